/*
 * Routes a load click by the typed name. Two keywords save the password field as a number through
 * saveCameraSetting or saveScreenHeightSetting and then post 104; any other name is a
 * registration. A registration posts 101 when hasRecordNotTrial reports an existing record, or 100
 * when the name equals formatRegistrationCode. Otherwise it hands the check to LoginTask on a new
 * thread. Every branch shows progressDialog first, so a later step must dismiss it.
 */
package notepad.setup;

import android.app.ProgressDialog;
import android.view.View;

class LoadButtonClickListener implements android.view.View.OnClickListener {

	LoadButtonClickListener(SetupActivity activity) {
		super();
		this.activity = activity;
	}

	public void onClick(View v) {

		activity.userName = activity.userNameEdit.getText().toString();
		if (activity.userName.equals("摄像头")) {

			activity.progressDialog = ProgressDialog.show(activity, null, "摄像头设置中..请稍候....");
			// A non-numeric password, the empty one included, throws here. Nothing is saved, no
			// message is posted and only the dialog is closed.
			try {
				activity.saveCameraSetting(Integer.parseInt(activity.passwordEdit.getText().toString()));
				activity.uiHandler.sendMessage(activity.uiHandler.obtainMessage(104));
			} catch (NumberFormatException e) {
				activity.progressDialog.dismiss();
			}
		} else if (activity.userName.equals("屏幕高度")) {

			activity.progressDialog = ProgressDialog.show(activity, null, "高度设置中..请稍候....");
			try {
				activity.saveScreenHeightSetting(Integer.parseInt(activity.passwordEdit.getText().toString()));
				activity.uiHandler.sendMessage(activity.uiHandler.obtainMessage(104));
			} catch (NumberFormatException e) {
				activity.progressDialog.dismiss();
			}
		} else {
			try {
				if (!activity.hasRecordNotTrial()) {
					activity.progressDialog = ProgressDialog.show(activity, null, "网络连接中..请稍候....");
					if (activity.userName.equals(activity.formatRegistrationCode())) {
						activity.uiHandler.sendMessage(activity.uiHandler.obtainMessage(100));
					} else {
						activity.loginThread = new Thread(new LoginTask(activity));
						activity.loginThread.start();
					}
				} else {
					activity.progressDialog = ProgressDialog.show(activity, null, "已注册过......");
					activity.uiHandler.sendMessage(activity.uiHandler.obtainMessage(101));
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	final SetupActivity activity;
}
