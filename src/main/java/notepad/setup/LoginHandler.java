/*
 * Reports a failed login. It copies the message's isNetError flag into the activity and dismisses
 * any progress dialog. It then shows a short toast whose wording depends on whether the failure
 * was a network error.
 */
package notepad.setup;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

class LoginHandler extends Handler {
	final SetupActivity activity;

	LoginHandler(SetupActivity activity) {
		super();
		this.activity = activity;

	}

	public void handleMessage(Message msg) {
		activity.netError = msg.getData().getBoolean("isNetError");
		if (activity.progressDialog != null)
			activity.progressDialog.dismiss();
		if (activity.netError) {
			Toast.makeText(activity, "登陆失败:\n1.请检查您网络连接.\n2.请联系我们.!", Toast.LENGTH_SHORT).show();
		} else {
			Toast.makeText(activity, "登陆失败,请输入正确的用户名和密码!", Toast.LENGTH_SHORT).show();
		}

	}
}
