/*
 * Finishes the handler's activity when run. SetupHandler posts it, delayed, for message 104.
 */
package notepad.setup;

class FinishAfterSettingRunnable implements Runnable {

	FinishAfterSettingRunnable(SetupHandler handler) {
		super();
		this.handler = handler;
	}

	public void run() {
		handler.activity.finish();
	}

	final SetupHandler handler;
}
