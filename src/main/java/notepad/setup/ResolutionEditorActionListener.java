/*
 * Handles editor actions for the activity. On Done or an Enter key, if the user name field holds
 * exactly 屏幕高度, the password field switches to visible text and is filled with the default
 * display's height. It always returns false, so the default action handling still runs.
 */
package notepad.setup;

import android.text.InputType;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

class ResolutionEditorActionListener implements android.widget.TextView.OnEditorActionListener {

	ResolutionEditorActionListener(SetupActivity activity) {
		super();
		this.activity = activity;
	}

	public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
		// The event is null for soft-keyboard actions, so it is checked before its key code is
		// read.
		if (actionId == EditorInfo.IME_ACTION_DONE || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER))
			if (activity.userNameEdit.getText().toString().equals("屏幕高度")) {
				activity.passwordEdit.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
				activity.passwordEdit
						.setText(String.valueOf(
								activity.getWindowManager().getDefaultDisplay().getHeight()));
			}

		return false;
	}

	final SetupActivity activity;
}
