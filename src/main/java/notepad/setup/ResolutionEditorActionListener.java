package notepad.setup;

import android.view.KeyEvent;
import android.widget.TextView;

class ResolutionEditorActionListener implements android.widget.TextView.OnEditorActionListener {

	ResolutionEditorActionListener(SetupActivity activity) {
		super();
		this.activity = activity;
	}

	public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
		if (actionId == 6 || (event != null && event.getKeyCode() == 66))
			if (activity.userNameEdit.getText().toString().equals("屏幕高度")) {
				activity.passwordEdit.setInputType(0x90);
				activity.passwordEdit
						.setText((new StringBuilder()).append(
								activity.getWindowManager().getDefaultDisplay().getHeight()).toString());
			}

		return false;
	}

	final SetupActivity activity;
}
