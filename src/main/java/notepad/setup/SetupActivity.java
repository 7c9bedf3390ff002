/*
 * Login screen whose widgets are placed by scaling a 640×480 design to the real screen, with
 * credentials checked against a remote MySQL database by typed name and password or by Wi-Fi
 * SSID/BSSID. checkAndIncrementSetup, authenticate and isAdminLogin share dbConnection,
 * dbStatement, permissions and recordId. checkAndIncrementSetup must run before authenticate,
 * because it sets recordId and leaves the connection open for reuse. Settings, the registration
 * code and encrypted permissions are stored as title/note rows through the NotePad content
 * provider, and NotePadProvider.cachedCursor holds whichever query ran last.
 */
package notepad.setup;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Rect;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.telephony.TelephonyManager;
import android.util.TypedValue;
import android.view.Menu;
import android.view.MenuItem;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;

import com.mysql.jdbc.Connection;
import com.mysql.jdbc.Statement;

import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.UUID;

public class SetupActivity extends Activity {

	/**
	 * Start as the display size and may be replaced by stored rows in loadScreenSize; every margin
	 * and size in onCreate is scaled by them.
	 */
	public static int screenWidth;
	public static int screenHeight;

	boolean busy;
	Button loadButton;
	EditText userNameEdit;
	EditText passwordEdit;
	Rect margins = new Rect();
	String userName;
	String password;
	/**
	 * UUID string from getDeviceUuid, set in onCreate; it is the plaintext the registration code
	 * is encrypted from.
	 */
	static String deviceId;
	ProgressDialog progressDialog;
	Thread loginThread = null;
	Button exitButton;
	private final String prefsTag = "MAP_SHARE_LOGIN_TAG";
	private String usernameKey = "MAP_LOGIN_USERNAME";
	private String passwordKey = "MAP_LOGIN_PASSWORD";
	Handler messageHandler = new LoginHandler(this);
	/**
	 * 0 makes authenticate query the users table, and 1 makes it query the wifi table; LoginTask
	 * sets it before each attempt.
	 */
	int loginMode = 0;
	String registrationCode = "";
	/**
	 * Id of this device's row in the setup table, or 0 when there is none; authenticate reads it
	 * as this.recordId because its own local recordId holds the account row.
	 */
	int recordId;
	/**
	 * Overwritten by both checkAndIncrementSetup and authenticate from the permissions column, and
	 * saved encrypted by saveSettingsRecords.
	 */
	String permissions = "";

	Connection dbConnection = null;
	Statement dbStatement = null;
	/**
	 * Owner value of the last row isAdminLogin inspected; 3 or more unlocks the registration-code
	 * menu item.
	 */
	int ownerLevel = 0;
	boolean netError;
	
	/**
	 * Each candidate is written as its own path row by saveSettingsRecords, followed by the
	 * platform's external storage directory.
	 */
	String[] sdCardPaths = { "/mnt/sdcard", "/mnt/external_sd", "/mnt/sdcard2",
			"/storage/sdcard1", "/sdcard", "/mnt/extSdCard",
			"/mnt/sdcard/external_sd", "/mnt/external1", "/mnt/sdcard-ext",
			"/sdcard/_ExternalSD", "/sdcard2", "/mnt/ext_card",
			"/storage/extSdCard", "/emmc", "/sdcard/external_sd", "/mnt/emmc",
			"/storage/sdcard0", "/mnt/sdcard/external_storage/sdcard1",
			"/mnt/extsd", "/mnt/sdcard/external_sdcard", "/mnt/local",
			"/mnt/sd-ext", "/mnt/udisk", "/mnt/sdcardEx" };

	/**
	 * Worker threads post numeric codes here (100 success, 105 device already counted, 106 refused
	 * trial).
	 */
	final Handler uiHandler = new SetupHandler(this);

	/**
	 * Delete-then-insert leaves a single row with this title, with the camera id stored as decimal
	 * text in note.
	 */
	void saveCameraSetting(int cameraId) {
		String where = "title='摄像头'";
		getContentResolver().delete(NotePadColumns.CONTENT_URI, where, null);
		ContentValues cv = new ContentValues();
		cv.put("title", "摄像头");

		cv.put("note", "" + cameraId);
		getContentResolver().insert(NotePadColumns.CONTENT_URI, cv);
	}

	/**
	 * Same single-row pattern; loadScreenSize reads this row back to replace the display height.
	 */
	void saveScreenHeightSetting(int height) {
		String where = "title='屏幕高度'";
		getContentResolver().delete(NotePadColumns.CONTENT_URI, where, null);
		ContentValues cv = new ContentValues();
		cv.put("title", "屏幕高度");
		cv.put("note", "" + height);

		getContentResolver().insert(NotePadColumns.CONTENT_URI, cv);
	}

	/**
	 * Wipes every row except the screen-height and camera settings, then writes three kinds of
	 * row. The first has the encrypted deviceId as its title, the second holds the encrypted
	 * permissions, and the rest are path rows.
	 */
	final void saveSettingsRecords() {
		String where = "title!='屏幕高度' and title!='摄像头'";
		getContentResolver().delete(NotePadColumns.CONTENT_URI, where, null);
		ContentValues cv = new ContentValues();
		try {
			// If encryption throws, registrationCode keeps its earlier value and that is what gets
			// stored.
			registrationCode = CryptoUtil.encrypt("mb", deviceId);
		} catch (Exception localException) {
			localException.printStackTrace();
		}
		cv.put("title", registrationCode);
		cv.put("note", "mb");
		getContentResolver().insert(NotePadColumns.CONTENT_URI, cv);

		// cv is reused, so put replaces the title and note keys and each insert carries only the
		// latest pair.
		cv.put("title", "权限");
		String encryptedPermissions = "";
		// A null permissions value, or a failed encryption, stores an empty note.
		if (permissions != null) {
			try {
				encryptedPermissions = CryptoUtil.encrypt("mb", permissions);
			} catch (Exception localException) {
				localException.printStackTrace();
			}
		}
		cv.put("note", encryptedPermissions);
		getContentResolver().insert(NotePadColumns.CONTENT_URI, cv);

		cv.put("title", "路径");

		for (int i = 0; i < sdCardPaths.length; ++i) {
			cv.put("note", sdCardPaths[i]);
			getContentResolver().insert(NotePadColumns.CONTENT_URI, cv);
		}

		cv.put("note", Environment.getExternalStorageDirectory()
				.getAbsolutePath());
		getContentResolver().insert(NotePadColumns.CONTENT_URI, cv);
	}

	/**
	 * Relies on cachedCursor still holding the registration-code query from loadRegistrationCode.
	 * No row returns false without calling isTrialPermission, and a row with trial permissions
	 * also returns false, so only a non-trial row gives true.
	 */
	final boolean hasRecordNotTrial() {
		boolean res = NotePadProvider.cachedCursor.moveToFirst();
		return (res) && (isTrialPermission()) ? false : res;
	}

	/**
	 * Returns 1 on success and 2 when a trial account logs in on a device whose stored permissions
	 * are already trial. Any database error, no usable account, or an update that changes no row
	 * returns 0.
	 */
	final int authenticate() {
		try {
			Class.forName("com.mysql.jdbc.Driver");
		} catch (Exception e) {
			e.printStackTrace();
		}

		ResultSet rs = null;
		int remainCount = 0;
		int recordId = 0;
		boolean res = false;
		
		// Reuses the connection and statement that checkAndIncrementSetup left open, opening new
		// ones only when none exist.
		try {
			if (dbConnection == null)
				dbConnection = (Connection) DriverManager
						.getConnection("jdbc:mysql://vdata-server.example:3306/vdata?user=test&password=YOUR_DB_PASSWORD");
			if (dbStatement == null)
				dbStatement = (com.mysql.jdbc.Statement) dbConnection
						.createStatement(
								ResultSet.TYPE_SCROLL_SENSITIVE,
								ResultSet.CONCUR_UPDATABLE);

			String strSql;
			if (loginMode == 0) {
				strSql = "select * from users where name = ? and  pwd = ?";
			} else {
				strSql = "select * from wifi  where name = ? and  pwd = ?";
			}
			PreparedStatement query = dbConnection.prepareStatement(strSql,
					ResultSet.TYPE_SCROLL_SENSITIVE,
					ResultSet.CONCUR_UPDATABLE);
			query.setString(1, userName);
			query.setString(2, password);
			rs = query.executeQuery();

			// Rows with no uses left are skipped and the first remaining one is taken, for example
			// count 5 becomes remainCount 4 and is written back later.
			while (rs.next()) {
				if (rs.getInt("count") == 0)
					continue;
				remainCount = rs.getInt("count");
				--remainCount;
				recordId = rs.getInt("id");
				permissions = rs.getString("permissions");
				res = true;
				break;
			}
		} catch (Exception e) {
			e.printStackTrace();
			return 0;
		}

		if (res) {
			// A trial account already recorded on this device is refused;
			// any other trial login skips the setup record
			boolean trialAccount;
			try {
				trialAccount = (permissions != null)
						&& (permissions.contains("试用"));
				if (trialAccount && (isTrialPermission()))
					return 2;
			} catch (Exception e) {
				e.printStackTrace();
				return 1;
			}

			// A non-trial login records the device in setup. A new row starts with max 8 and count
			// 0 when this.recordId is 0, otherwise the existing row's count is reset to 0; a trial
			// login skips this step.
			if (!trialAccount) {
				try {
					SimpleDateFormat sdfDateTime = new SimpleDateFormat(
							"yyyy-MM-dd HH:mm:ss");
					String nowDateTime = sdfDateTime
							.format(Calendar.getInstance().getTime());
					PreparedStatement update;
					if (this.recordId == 0) {
						update = dbConnection
								.prepareStatement("insert into setup(name,riqi,newriqi,max,count,usr,sdk,product,permissions) values(?,?,?,8,0,?,?,?,?)");
						update.setString(1, getMacOrDeviceId(this));
						update.setString(2, nowDateTime);
						update.setString(3, nowDateTime);
						update.setString(4, userName);
						update.setInt(5, getSdkVersion());
						update.setString(6, Build.PRODUCT);
						update.setString(7, permissions);
					} else {
						update = dbConnection
								.prepareStatement("update setup set newriqi = ?, count = ? , sdk = ? , product = ?, permissions = ?  where id = ?");
						update.setString(1, nowDateTime);
						update.setInt(2, 0);
						update.setInt(3, getSdkVersion());
						update.setString(4, Build.PRODUCT);
						update.setString(5, permissions);
						update.setInt(6, this.recordId);
					}
					// If no row changed, res turns false, so the decrement below is skipped and 0
					// is returned.
					res = update.executeUpdate() != 0;
				} catch (Exception e) {
					e.printStackTrace();
					return 0;
				}
			}

			// Writes the decremented count to the matching account row in users or wifi, according
			// to loginMode.
			if (res) {
				try {
					StringBuffer sqlBuffer;
					if (loginMode == 0)
						sqlBuffer = new StringBuffer(
								String.format(
										"update users set count = '%d' where id = '%d'",
										new Object[] { Integer.valueOf(remainCount),
												Integer.valueOf(recordId) }));
					else
						sqlBuffer = new StringBuffer(
								String.format(
										"update  wifi set count = '%d' where id = '%d'",
										new Object[] { Integer.valueOf(remainCount),
												Integer.valueOf(recordId) }));

					res = dbStatement.executeUpdate(sqlBuffer.toString()) != 0;
				} catch (Exception e) {
					e.printStackTrace();
					return 0;
				}
			}
		}

		try {
			rs.close();
			dbStatement.close();
			dbConnection.close();
		} catch (Exception e) {
			e.printStackTrace();
		}

		return res ? 1 : 0;
	}

	/**
	 * Finds this device's setup row by MAC or device id and, while count is below max, increments
	 * it and stamps time, SDK and product. Returns false when there is no row, the limit is
	 * reached or anything throws. It sets recordId and permissions as side effects and never
	 * closes the connection.
	 */
	final boolean checkAndIncrementSetup() {
		recordId = 0;
		try {
			Class.forName("com.mysql.jdbc.Driver");
		} catch (Exception e) {
			e.printStackTrace();
		}

		ResultSet rs = null;
		int newCount = 0;
		boolean res = false;

		try {
			dbConnection = (Connection) DriverManager
					.getConnection("jdbc:mysql://vdata-server.example:3306/vdata?user=test&password=YOUR_DB_PASSWORD");
			dbStatement = (com.mysql.jdbc.Statement) dbConnection
					.createStatement(
							ResultSet.TYPE_SCROLL_SENSITIVE,
							ResultSet.CONCUR_UPDATABLE);
			String macOrDeviceId = getMacOrDeviceId(this);
			PreparedStatement query = dbConnection.prepareStatement(
					"select * from setup where name = ?",
					ResultSet.TYPE_SCROLL_SENSITIVE,
					ResultSet.CONCUR_UPDATABLE);
			query.setString(1, macOrDeviceId);
			rs = query.executeQuery();
			SimpleDateFormat sdfDateTime = new SimpleDateFormat(
					"yyyy-MM-dd HH:mm:ss");
			String nowDateTime = sdfDateTime
					.format(Calendar.getInstance().getTime());

			if (rs.next()) {
				recordId = rs.getInt("id");
				newCount = rs.getInt("count");
				permissions = rs.getString("permissions");
				// Example: max 8 with count 8 gives false, while count 3 is written as 4 and the
				// call returns true if a row changed.
				if (rs.getInt("max") <= newCount)
					res = false;
				else {
					StringBuffer sqlBuffer = new StringBuffer(
							String.format(
									"update setup set newriqi = '%s',count = '%d', sdk = '%d', product = '%s' where id = '%d'",
									new Object[] { nowDateTime,
											Integer.valueOf(++newCount),
											Integer.valueOf(getSdkVersion()),
											Build.PRODUCT,
											Integer.valueOf(recordId) }));
					res = dbStatement.executeUpdate(sqlBuffer.toString()) != 0;
				}
			}

			rs.close();
		} catch (Exception e) {
			e.printStackTrace();
		}

		return res;
	}

	/**
	 * Matches the typed name and password in the users table, skipping rows with count 0 or owner
	 * below 3. ownerLevel is set from every row inspected, so it can be below 3 when the result is
	 * false.
	 */
	final boolean isAdminLogin() {
		try {
			Class.forName("com.mysql.jdbc.Driver");
		} catch (Exception e) {
			e.printStackTrace();
		}

		boolean res = false;

		try {
			if (dbConnection == null)
				dbConnection = (Connection) DriverManager
						.getConnection("jdbc:mysql://vdata-server.example:3306/vdata?user=test&password=YOUR_DB_PASSWORD");
			if (dbStatement == null)
				dbStatement = (com.mysql.jdbc.Statement) dbConnection
						.createStatement(
								ResultSet.TYPE_SCROLL_SENSITIVE,
								ResultSet.CONCUR_UPDATABLE);

			PreparedStatement query = dbConnection.prepareStatement(
					"select * from users where name = ? and pwd = ?",
					ResultSet.TYPE_SCROLL_SENSITIVE,
					ResultSet.CONCUR_UPDATABLE);
			query.setString(1, userName);
			query.setString(2, password);
			ResultSet rs = query.executeQuery();

			while (rs.next()) {
				if (rs.getInt("count") == 0)
					continue;
				ownerLevel = rs.getInt("owner");
				if (ownerLevel < 3)
					continue;
				res = true;
				break;
			}

			rs.close();
			dbStatement.close();
			dbConnection.close();
		} catch (Exception e) {
			e.printStackTrace();
		}

		return res;
	}

	public String getDeviceUuid(Context context) {
		TelephonyManager tm = (TelephonyManager) context
				.getSystemService(Context.TELEPHONY_SERVICE);
		// Concatenating with "" turns a null value into the text null, so hashCode never runs on
		// null.
		String tmDevice = "" + tm.getDeviceId();
		String tmSerial = "" + tm.getSimSerialNumber();
		String androidId = ""
				+ android.provider.Settings.Secure.getString(
						context.getContentResolver(),
						android.provider.Settings.Secure.ANDROID_ID);

		// The ANDROID_ID hash fills the high 64 bits, and the device-id hash, shifted up 32 bits
		// and OR'd with the SIM-serial hash, fills the low 64.
		UUID deviceUuid = new UUID(androidId.hashCode(),
				(long) tmDevice.hashCode() << 32 | tmSerial.hashCode());
		return deviceUuid.toString();
	}

	/**
	 * Display size is the default, and any failure (no stored row, a non-numeric note) keeps it
	 * without notice; each lookup also replaces cachedCursor.
	 */
	void loadScreenSize() {
		screenWidth = getWindowManager().getDefaultDisplay().getWidth();
		screenHeight = getWindowManager().getDefaultDisplay().getHeight();
		String[] cols = { "title", "note" };
		try {
			NotePadProvider.cachedCursor = managedQuery(
					NotePadColumns.CONTENT_URI, cols, "title=?",
					new String[] { "屏幕宽度" }, null);
			NotePadProvider.cachedCursor.moveToFirst();
			screenWidth = Integer.parseInt(NotePadProvider.cachedCursor
					.getString(NotePadProvider.cachedCursor
							.getColumnIndex("note")));
		} catch (Exception e) {
		}
		try {
			NotePadProvider.cachedCursor = managedQuery(
					NotePadColumns.CONTENT_URI, cols, "title=?",
					new String[] { "屏幕高度" }, null);
			NotePadProvider.cachedCursor.moveToFirst();
			screenHeight = Integer.parseInt(NotePadProvider.cachedCursor
					.getString(NotePadProvider.cachedCursor
							.getColumnIndex("note")));
		} catch (Exception e) {
		}
	}

	/**
	 * The Wi-Fi MAC is preferred, falling back to the telephony device id when it is null; this
	 * string is the name key of the setup table.
	 */
	public String getMacOrDeviceId(Context context) {
		WifiInfo wi = ((WifiManager) getSystemService(Context.WIFI_SERVICE))
				.getConnectionInfo();
		String macOrDeviceId = wi.getMacAddress();
		if (macOrDeviceId == null)
			macOrDeviceId = ((TelephonyManager) context
					.getSystemService(Context.TELEPHONY_SERVICE)).getDeviceId();
		return macOrDeviceId;
	}

	/**
	 * Finds the row saveSettingsRecords writes under the encrypted deviceId and leaves it in
	 * cachedCursor for hasRecordNotTrial.
	 */
	void loadRegistrationCode() {
		String[] cols = { "title", "note" };
		try {
			registrationCode = CryptoUtil.encrypt("mb", deviceId);
		} catch (Exception localException) {
			localException.printStackTrace();
		}
		NotePadProvider.cachedCursor = managedQuery(NotePadColumns.CONTENT_URI,
				cols, "title=?", new String[] { registrationCode }, null);
	}

	/**
	 * Decrypts the stored permissions row and checks it for the trial marker; no row or a null
	 * note means false. It also recomputes registrationCode as a side effect.
	 */
	boolean isTrialPermission() {
		String[] cols = { "title", "note" };
		try {
			registrationCode = CryptoUtil.encrypt("mb", deviceId);
		} catch (Exception localException) {
			localException.printStackTrace();
		}
		Cursor cursor = managedQuery(NotePadColumns.CONTENT_URI, cols,
				"title=?", new String[] { "权限" }, null);
		boolean isTrial = false;
		if (cursor.moveToFirst()) {
			String encryptedPermissions = cursor.getString(cursor
					.getColumnIndex("note"));
			if (encryptedPermissions != null) {
				try {
					// If decryption throws, the still-encrypted text is what gets searched.
					encryptedPermissions = CryptoUtil.decrypt("mb",
							encryptedPermissions);
				} catch (Exception localException1) {
					localException1.printStackTrace();
				}

				isTrial = encryptedPermissions.contains("试用");
			}
		}
		return isTrial;
	}

	int getSdkVersion() {
		int sdkVersion = 0;
		try {
			// Build.VERSION.SDK is a string; text that does not parse yields 0.
			sdkVersion = Integer.valueOf(Build.VERSION.SDK).intValue();
		} catch (NumberFormatException e) {
		}
		return sdkVersion;
	}

	/**
	 * Groups the first 32 characters 8-4-4-4-12 with hyphens, for example
	 * abcdefgh-ijkl-mnop-qrst-uvwxyz012345; a shorter code makes substring throw.
	 */
	String formatRegistrationCode() {
		StringBuilder builder = new StringBuilder();
		builder.append(new StringBuilder(String.valueOf(registrationCode
				.substring(0, 8))).append("-").toString());
		builder.append(new StringBuilder(String.valueOf(registrationCode
				.substring(8, 12))).append("-").toString());
		builder.append(new StringBuilder(String.valueOf(registrationCode
				.substring(12, 16))).append("-").toString());
		builder.append(new StringBuilder(String.valueOf(registrationCode
				.substring(16, 20))).append("-").toString());
		builder.append(registrationCode.substring(20, 32));

		return builder.toString();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);

		setContentView(R.layout.p000);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		loadScreenSize();

		userNameEdit = findViewById(R.id.editText1);
		passwordEdit = findViewById(R.id.editText2);

		// Text is 24 px on a 480-high display and scales with height, so a 720-high screen gets 36
		// px.
		userNameEdit.setTextSize(TypedValue.COMPLEX_UNIT_PX, 24 * getWindowManager().getDefaultDisplay()
				.getHeight() / 480);
		userNameEdit.setText(userName);
		// Design margins scale by ratio, for example a left of 208 on a 1280-wide screen becomes
		// 416.
		this.margins.left = (208 * screenWidth / 640);
		this.margins.right = (184 * screenWidth / 640);
		this.margins.top = (176 * screenHeight / 480);
		this.margins.bottom = (252 * screenHeight / 480);
		((ViewGroup.MarginLayoutParams) userNameEdit.getLayoutParams())
				.setMargins(this.margins.left, this.margins.top,
						this.margins.right, this.margins.bottom);

		passwordEdit.setTextSize(TypedValue.COMPLEX_UNIT_PX, 24 * getWindowManager().getDefaultDisplay()
				.getHeight() / 480);
		passwordEdit.setText(password);
		this.margins.left = (208 * screenWidth / 640);
		this.margins.right = (184 * screenWidth / 640);
		this.margins.top = (236 * screenHeight / 480);
		this.margins.bottom = (192 * screenHeight / 480);
		((ViewGroup.MarginLayoutParams) passwordEdit.getLayoutParams())
				.setMargins(this.margins.left, this.margins.top,
						this.margins.right, this.margins.bottom);

		this.margins.left = (200 * screenWidth / 640);
		this.margins.right = (376 * screenWidth / 640);
		this.margins.top = (256 * screenHeight / 480);
		this.margins.bottom = (176 * screenHeight / 480);

		// Must be set before loadRegistrationCode, which encrypts it.
		deviceId = getDeviceUuid(this);

		this.exitButton = findViewById(R.id.imageButton_exit);
		this.margins.left = (576 * screenWidth / 640);
		// Negative right and top margins let the exit button reach slightly past the top-right
		// corner.
		this.margins.right = (-2 * screenWidth / 640);
		this.margins.top = (-4 * screenHeight / 480);
		this.margins.bottom = (420 * screenHeight / 480);
		((ViewGroup.MarginLayoutParams) this.exitButton.getLayoutParams())
				.setMargins(this.margins.left, this.margins.top,
						this.margins.right, this.margins.bottom);
		this.exitButton.setOnTouchListener(new ExitButtonTouchListener(this));

		this.loadButton = findViewById(R.id.imageButton_load);
		this.margins.left = (240 * screenWidth / 640);
		this.margins.right = (224 * screenWidth / 640);
		this.margins.top = (304 * screenHeight / 480);
		this.margins.bottom = (112 * screenHeight / 480);
		((ViewGroup.MarginLayoutParams) this.loadButton.getLayoutParams())
				.setMargins(this.margins.left, this.margins.top,
						this.margins.right, this.margins.bottom);
		this.loadButton.setOnClickListener(new LoadButtonClickListener(this));

		userNameEdit
				.setOnEditorActionListener(new ResolutionEditorActionListener(
						this));

		// Runs last so cachedCursor ends on the registration-code query rather than the
		// screen-size ones.
		loadRegistrationCode();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Item ids 0–4 are the values onOptionsItemSelected switches on.
		menu.add(Menu.NONE, 0, 1, "WIFI-SSID");
		menu.add(Menu.NONE, 1, 2, "WIFI-BSSID");

		menu.add(Menu.NONE, 2, 3, "本机信息");
		menu.add(Menu.NONE, 3, 4, "管理员登陆");
		menu.add(Menu.NONE, 4, 5, "用户注册码");

		return super.onCreateOptionsMenu(menu);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		WifiManager wm = (WifiManager) getSystemService(Context.WIFI_SERVICE);

		WifiInfo wi = wm.getConnectionInfo();
		// default is written first, but the switch still matches each case by id.
		switch (item.getItemId()) {
		default:
			break;
		case 0:
			userNameEdit.setText(wi.getSSID());
			break;
		case 1:
			userNameEdit.setText(wi.getBSSID());
			break;
		case 2:
			userNameEdit.setText(deviceId);
			break;
		case 3:
			// The dialog is shown before the worker thread starts, so it is already up while the
			// network call runs.
			progressDialog = ProgressDialog.show(this, null, "网络连接中..请稍候....");
			this.loginThread = new Thread(new AdminLoginRunnable(this));
			this.loginThread.start();
			break;
		case 4:
			// Requires an earlier admin login that set ownerLevel to 3 or more. The code is made
			// from the typed user name, not from deviceId, and it overwrites registrationCode.
			if (ownerLevel < 3) {
				new AlertDialog.Builder(this).setTitle("未登陆").show();
			} else {
				userName = userNameEdit.getText().toString();

				try {
					registrationCode = CryptoUtil.encrypt("mb", userName);
				} catch (Exception localException) {
					localException.printStackTrace();
				}

				new AlertDialog.Builder(this).setTitle("用户注册码")
						.setMessage(formatRegistrationCode()).show();
			}
		}

		// Returning true consumes every item, including ids the switch ignores.
		return true;
	}
}
