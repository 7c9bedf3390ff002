/*
 * Finishes the handler's activity when run. SetupHandler posts it for message 101.
 */
package notepad.setup;

class FinishAfterLoginRunnable implements Runnable {

	FinishAfterLoginRunnable(SetupHandler handler) {
		super();
		this.handler = handler;
	}

	public void run() {
		handler.activity.finish();
	}

	final SetupHandler handler;
}
