/*
 * Routes setup results to the activity by message code. Codes 100 and 105 save settings records
 * first, and they, along with 104, set a dialog message and finish the activity 1080 ms later.
 * Code 106 sets a message and then dismisses the dialog. Codes 102 and 103 write a status into the
 * user name field. Code 101 only finishes after the delay, and other codes are ignored.
 */
package notepad.setup;

import android.os.Handler;
import android.os.Message;

class SetupHandler extends Handler {
	final SetupActivity activity;

	SetupHandler(SetupActivity activity) {
		super();
		this.activity = activity;

	}
	@Override
	public void handleMessage(Message msg) {
		// A new Handler tied to the current thread's looper schedules the delayed runnables.
		Handler handler = new Handler();
		switch (msg.what) {
		case 104:
			activity.progressDialog.setMessage("设置成功!!!");
			handler.postDelayed(new FinishAfterSettingRunnable(this), 1080L);
			break;

		case 102:
			activity.userNameEdit.setText("管理员登陆成功!!!");
			break;

		case 103:
			activity.userNameEdit.setText("管理员登陆失败!!!");
			break;

		case 100:
			activity.saveSettingsRecords();
			activity.progressDialog.setMessage("注册成功!!!");
			handler.postDelayed(new FinishActivityRunnable(this), 1080L);
			break;

		case 106:
			activity.progressDialog.setMessage("已试用过!!!");
			handler.postDelayed(new DismissDialogRunnable(this), 1080L);
			break;

		case 105:
			activity.saveSettingsRecords();
			activity.progressDialog.setMessage("恢复注册!!!");
			handler.postDelayed(new RestoreFinishRunnable(this), 1080L);
			break;

		case 101:
			handler.postDelayed(new FinishAfterLoginRunnable(this), 1080L);
			break;
		}
		
	}
}
