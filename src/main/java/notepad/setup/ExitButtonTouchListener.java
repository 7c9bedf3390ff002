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
		if ((event.getAction() & 255) == 0) {
			activity.exitButton.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.k000_001));
		} else if ((event.getAction() & 255) == 1)
			activity.finish();
		return false;
	}
}
