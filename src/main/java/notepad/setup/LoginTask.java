/*
 * Runs one login attempt on a worker thread. It first asks the activity to count a use of this
 * device's setup record, and if that succeeds it only posts code 105. Otherwise it takes
 * credentials from the two fields, or from the current Wi-Fi when either field is empty. It then
 * calls authenticate and turns the result into a message for one of the activity's handlers.
 */
package notepad.setup;

import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Message;

class LoginTask implements Runnable {
	final SetupActivity activity;

	LoginTask(SetupActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		// checkAndIncrementSetup checks and consumes one use in the same call, so true means this
		// device was already counted and no account login runs.
		if (activity.checkAndIncrementSetup()) {
			activity.uiHandler
					.sendMessage(activity.uiHandler
							.obtainMessage(105));
		} else {
			activity.userName = activity.userNameEdit.getText().toString();
			activity.password = activity.passwordEdit.getText().toString();

			if ((activity.userName.length() != 0)
					&& (activity.password.length() != 0))
				activity.loginMode = 0;
			else {
				// Without typed credentials, log in with the current Wi-Fi SSID and BSSID
				WifiInfo wifiInfo = ((WifiManager) activity
						.getSystemService(Context.WIFI_SERVICE))
						.getConnectionInfo();

				activity.userName = wifiInfo.getSSID();
				// getSSID can wrap the name in double quotes, so one pair is removed only when
				// both ends are quotes: "home" becomes home.
				if ((activity.userName.charAt(0) == '"')
						&& (activity.userName
								.charAt(activity.userName.length() - 1) == '"'))
					activity.userName = activity.userName.substring(1,
							activity.userName.length() - 1);
				activity.password = wifiInfo.getBSSID();
				if ((activity.password.charAt(0) == '"')
						&& (activity.password
								.charAt(activity.password.length() - 1) == '"'))
					activity.password = activity.password.substring(1,
							activity.password.length() - 1);
				activity.loginMode = 1;
			}
			// 0 covers both a database failure and no usable account, and isNetError only tells
			// whether a connection was ever opened; 1 posts 100 and a refused trial account (2)
			// posts 106.
			switch (activity.authenticate()) {
			case 0:
				Message msg = activity.messageHandler.obtainMessage();
				msg.getData().putBoolean("isNetError", activity.dbConnection == null);
				activity.messageHandler.sendMessage(msg);
				break;
			case 1:
				activity.uiHandler
						.sendMessage(activity.uiHandler
								.obtainMessage(100));
				break;
			case 2:
				activity.uiHandler
						.sendMessage(activity.uiHandler
								.obtainMessage(106));
				break;
			default:
				break;
			}
		}
	}
}
