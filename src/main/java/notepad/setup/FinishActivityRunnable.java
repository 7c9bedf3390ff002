/*
 * Finishes the handler's activity when run. SetupHandler posts it for message 100.
 */
package notepad.setup;

class FinishActivityRunnable implements Runnable {

	FinishActivityRunnable(SetupHandler handler) {
		super();
		this.handler = handler;
	}

	public void run() {
		handler.activity.finish();
	}

	final SetupHandler handler;
}
