/*
 * Drives SetupActivity under Robolectric through its start-up layout, exit button, load button
 * paths, login handler and options menu. The helpers fill the fields, click load, wait for any
 * login thread and then drain the main looper. That way, messages the activity or its thread
 * posted are handled before each assertion.
 */
package notepad.setup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.database.Cursor;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWifiInfo;

@RunWith(RobolectricTestRunner.class)
public class SetupActivityTest {

	/**
	 * Toast text the activity shows when the licence server refuses a login.
	 */
	static final String WRONG_LOGIN = "登陆失败,请输入正确的用户名和密码!";

	SetupActivity start() {
		return Robolectric.buildActivity(SetupActivity.class).setup().get();
	}

	void load(SetupActivity activity, String name, String password) throws Exception {
		activity.userNameEdit.setText(name);
		activity.passwordEdit.setText(password);
		activity.loadButton.performClick();
		waitForLogin(activity);
	}

	/**
	 * The join comes first so that messages the login thread posts are already queued when the
	 * looper is drained. The 60 s cap keeps a hung server from blocking the run.
	 */
	void waitForLogin(SetupActivity activity) throws Exception {
		if (activity.loginThread != null)
			activity.loginThread.join(60000);
		shadowOf(Looper.getMainLooper()).idle();
	}

	/**
	 * Success does not close the activity at once. Advancing the main looper's clock by 1080 ms
	 * reaches the delayed step, after which the tests expect the activity to be finishing.
	 */
	void wait1080(SetupActivity activity) {
		assertFalse(activity.isFinishing());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1080));
	}

	/**
	 * Fails unless exactly one row has this title, so it also proves that a setting replaced its
	 * row rather than adding one.
	 */
	String note(SetupActivity activity, String title) {
		Cursor c = activity.getContentResolver().query(NotePadColumns.CONTENT_URI, null, "title=?",
				new String[] { title }, null);
		assertEquals(1, c.getCount());
		c.moveToFirst();
		return c.getString(c.getColumnIndex("note"));
	}

	/**
	 * Fakes the connection info the activity reads from WifiManager.
	 */
	void connectWifi(SetupActivity activity, String bssid) {
		WifiInfo wifi = ShadowWifiInfo.newInstance();
		shadowOf(wifi).setSSID("office");
		shadowOf(wifi).setBSSID(bssid);
		shadowOf((WifiManager) activity.getSystemService(Context.WIFI_SERVICE)).setConnectionInfo(wifi);
	}

	int rows(SetupActivity activity) {
		return activity.getContentResolver().query(NotePadColumns.CONTENT_URI, null, null, null, null).getCount();
	}

	@Test
	public void startScalesTheFieldsAndMakesTheDeviceCodes() {
		SetupActivity activity = start();
		assertEquals(R.id.p000, ((ViewGroup) activity.userNameEdit.getParent()).getId());
		ViewGroup.MarginLayoutParams name = (ViewGroup.MarginLayoutParams) activity.userNameEdit.getLayoutParams();
		// Margins are scaled from a 640 by 480 layout: on a screen 1280 pixels wide, the left
		// margin is 208 * 1280 / 640 = 416.
		assertEquals(208 * SetupActivity.screenWidth / 640, name.leftMargin);
		assertEquals(176 * SetupActivity.screenHeight / 480, name.topMargin);
		ViewGroup.MarginLayoutParams load = (ViewGroup.MarginLayoutParams) activity.loadButton.getLayoutParams();
		assertEquals(304 * SetupActivity.screenHeight / 480, load.topMargin);
		assertEquals(activity.getDeviceUuid(activity), SetupActivity.deviceId);
		assertTrue(activity.registrationCode.matches("[0-9A-F]{64,}"));
	}

	@Test
	public void exitShowsThePressedLookThenCloses() {
		SetupActivity activity = start();
		long now = SystemClock.uptimeMillis();
		activity.exitButton.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0));
		assertEquals(R.drawable.k000_001, shadowOf(activity.exitButton.getBackground()).getCreatedFromResId());
		assertFalse(activity.isFinishing());
		activity.exitButton.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 1, 1, 0));
		assertTrue(activity.isFinishing());
	}

	@Test
	public void cameraSettingReplacesItsRowAndCloses() throws Exception {
		SetupActivity first = start();
		// An empty password fails to parse, so the dialog is dismissed and no row is written.
		load(first, "摄像头", "");
		assertFalse(first.progressDialog.isShowing());
		assertEquals(0, rows(first));
		load(first, "摄像头", "1");
		// A fresh activity overwrites the row the first one saved with 1, and the 104 handling
		// turns the dialog message into the success text.
		SetupActivity activity = start();
		load(activity, "摄像头", "2");
		assertEquals("2", note(activity, "摄像头"));
		assertEquals("设置成功!!!", shadowOf(activity.progressDialog).getMessage().toString());
		wait1080(activity);
		assertTrue(activity.isFinishing());
	}

	@Test
	public void screenHeightIsFilledInSavedAndReadBackAtTheNextStart() throws Exception {
		SetupActivity activity = start();
		activity.userNameEdit.setText("屏幕高度");
		// Pressing Done on the name field with the screen-height keyword fills the password field
		// with the display height.
		activity.userNameEdit.onEditorAction(EditorInfo.IME_ACTION_DONE);
		assertEquals("" + activity.getWindowManager().getDefaultDisplay().getHeight(),
				activity.passwordEdit.getText().toString());
		load(activity, "屏幕高度", "高");
		assertFalse(activity.progressDialog.isShowing());
		load(activity, "屏幕高度", "400");
		assertEquals("400", note(activity, "屏幕高度"));
		wait1080(activity);
		assertTrue(activity.isFinishing());
		// A new start reads the saved 400 back into the static screenHeight.
		start();
		assertEquals(400, SetupActivity.screenHeight);
	}

	@Test
	public void registerIsRefusedByTheLicenceServer() throws Exception {
		SetupActivity activity = start();
		// Any other name goes to the login thread: the refusal toast appears, the dialog closes
		// and no row is stored.
		load(activity, "user", "password");
		assertFalse(activity.progressDialog.isShowing());
		assertEquals(WRONG_LOGIN, ShadowToast.getTextOfLatestToast());
		assertEquals(0, rows(activity));
	}

	@Test
	public void registerWithEmptyFieldsLogsInWithTheWifi() throws Exception {
		SetupActivity activity = start();
		// The BSSID is given quoted. With both fields empty, the activity switches to loginMode 1
		// and logs in with the SSID and with the BSSID stripped of its quotes.
		connectWifi(activity, "\"aa:bb:cc:dd:ee:ff\"");
		load(activity, "", "");
		assertEquals(1, activity.loginMode);
		assertEquals("office", activity.userName);
		assertEquals("aa:bb:cc:dd:ee:ff", activity.password);
		assertEquals(WRONG_LOGIN, ShadowToast.getTextOfLatestToast());
		assertEquals(0, rows(activity));
	}

	@Test
	public void loginHandlerTellsANetworkErrorApart() {
		SetupActivity activity = start();
		// A message whose data carries isNetError makes the handler set netError and show the
		// network toast instead of WRONG_LOGIN.
		Message msg = activity.messageHandler.obtainMessage();
		msg.getData().putBoolean("isNetError", true);
		msg.sendToTarget();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(activity.netError);
		assertEquals("登陆失败:\n1.请检查您网络连接.\n2.请联系我们.!", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void menuPutsWifiAndDeviceInfoInTheNameField() {
		SetupActivity activity = start();
		connectWifi(activity, "aa:bb:cc:dd:ee:ff");
		// Menu items 0, 1 and 2 put into the name field the SSID as the Wi-Fi info returns it,
		// then the BSSID, then deviceId.
		shadowOf(activity).clickMenuItem(0);
		assertEquals("\"office\"", activity.userNameEdit.getText().toString());
		shadowOf(activity).clickMenuItem(1);
		assertEquals("aa:bb:cc:dd:ee:ff", activity.userNameEdit.getText().toString());
		shadowOf(activity).clickMenuItem(2);
		assertEquals(SetupActivity.deviceId, activity.userNameEdit.getText().toString());
	}

	@Test
	public void adminLoginIsRefusedByTheLicenceServer() throws Exception {
		SetupActivity activity = start();
		activity.userNameEdit.setText("admin");
		activity.passwordEdit.setText("password");
		// Menu item 3 runs the admin login, and a refusal is written into the name field rather
		// than shown as a toast.
		shadowOf(activity).clickMenuItem(3);
		waitForLogin(activity);
		assertEquals("管理员登陆失败!!!", activity.userNameEdit.getText().toString());
		assertFalse(activity.progressDialog.isShowing());
	}

	@Test
	public void userCodeNeedsAnAdminLogin() {
		SetupActivity activity = start();
		// Menu item 4 without a prior admin login shows the 未登陆 dialog instead of a user code.
		shadowOf(activity).clickMenuItem(4);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("未登陆", shadowOf(dialog).getTitle().toString());
	}
}
