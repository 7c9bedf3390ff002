/*
 * Gives the exit button its pressed background when a touch goes down and finishes the activity
 * when it comes up; returning false leaves the event unconsumed.
 */
package notepad.setup;

import android.view.MotionEvent;
import android.view.View;

class ExitButtonTouchListener implements android.view.View.OnTouchListener {
	final SetupActivity activity;

	ExitButtonTouchListener(SetupActivity activity) {
		super();
		this.activity = activity;
	}
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// Masking drops the pointer index bits before comparing.
		if ((event.getAction() & MotionEvent.ACTION_MASK) == MotionEvent.ACTION_DOWN) {
			activity.exitButton.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.k000_001));
		} else if ((event.getAction() & MotionEvent.ACTION_MASK) == MotionEvent.ACTION_UP)
			activity.finish();
		return false;
	}
}
