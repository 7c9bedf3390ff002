/*
 * Dismisses the activity's progress dialog, reached through the handler, when run.
 */
package notepad.setup;

class DismissDialogRunnable implements Runnable {

	DismissDialogRunnable(SetupHandler handler) {
		super();
		this.handler = handler;
	}

	public void run() {
		handler.activity.progressDialog.dismiss();
	}

	final SetupHandler handler;
}
