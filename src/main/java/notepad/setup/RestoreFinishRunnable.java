/*
 * Closes the activity held by the given setup handler whenever run.
 */
package notepad.setup;

class RestoreFinishRunnable implements Runnable {

	RestoreFinishRunnable(SetupHandler handler) {
		super();
		this.handler = handler;
	}

	public void run() {
		handler.activity.finish();
	}

	final SetupHandler handler;
}
