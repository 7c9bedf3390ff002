/*
 * Copies the typed name and password into the activity, posts 102 to uiHandler when isAdminLogin
 * passes or 103 when it does not, then dismisses progressDialog, which must already exist.
 */
package notepad.setup;

class AdminLoginRunnable implements Runnable {

	AdminLoginRunnable(SetupActivity activity) {
		super();
		this.activity = activity;
	}

	public void run() {
		activity.userName = activity.userNameEdit.getText().toString();
		activity.password = activity.passwordEdit.getText().toString();
		if (activity.isAdminLogin())
			activity.uiHandler.sendMessage(activity.uiHandler.obtainMessage(102));
		else
			activity.uiHandler.sendMessage(activity.uiHandler.obtainMessage(103));
		activity.progressDialog.dismiss();
	}

	final SetupActivity activity;
}
