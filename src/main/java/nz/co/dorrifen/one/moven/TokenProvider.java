/*
 * Content provider through which another app reads and writes two stored settings by key. query
 * takes the key as its single selection argument and returns a one-column cursor named value.
 * insert and update take the key and value from ContentValues, and delete clears the key given as
 * its single selection argument. Every read and write goes through readValue or writeValue, which
 * consult the caller check.
 */
package nz.co.dorrifen.one.moven;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Binder;

import text.Charsets;

import nz.co.dorrifen.one.App;
import nz.co.dorrifen.one.AppState;

import app.logging.AppLogger;

/**
 * Light-weight IPC for sharing the stored token and bank app version with a single allowed
 * caller package.
 */
public class TokenProvider extends ContentProvider {

	public static final String LOG_TAG = "TokenProvider";

	@Override
	public int delete(Uri uri, String s, String[] strings) {
		int result = 0;
		// Needs exactly one selection argument, the key. Writing null to BankAppVersion fails
		// integer parsing, so an allowed caller gets 0 there.
		if (strings != null && strings.length == 1) {
			if (writeValue(strings[0], null)) {
				result = 1;
			}
		}
		return result;
	}

	@Override
	public String getType(Uri uri) {
		return null;
	}

	@Override
	public Uri insert(Uri uri, ContentValues contentValues) {
		// Insert shares update's handling and returns no row URI.
		update(uri, contentValues, null, null);
		return null;
	}

	@Override
	public boolean onCreate() {
		return true;
	}

	@Override
	public Cursor query(Uri uri, String[] strings, String s, String[] s2, String s3) {
		Cursor result = null;
		// A null or empty key, an unknown key or a refused caller all give a null cursor, not an
		// empty one.
		if (s2 != null && s2.length == 1 && !Charsets.isEmpty(s2[0])) {
			Object o = readValue(s2[0]);
			if (o != null) {
				MatrixCursor cursor = new MatrixCursor(new String[]{"value"});
				cursor.addRow(new Object[]{o});
				result = cursor;
			}
		}
		return result;
	}

	@Override
	public int update(Uri uri, ContentValues contentValues, String s, String[] strings) {
		int result = 0;
		String key = contentValues.getAsString("key");
		String value = contentValues.getAsString("value");
		if (key == null || value == null) {
			// The value may be a token, so only whether it is present is logged
			AppLogger.logInfo(LOG_TAG, "update, key=" + key + ", value=" + (value == null ? null : "<hidden>"));
		}
		else if (writeValue(key, value)) {
			result = 1;
		}
		return result;
	}

	private String getCallerPackage() {
		// Binder.getCallingUid gives the process behind the current IPC call, so this is valid
		// only on that call's thread.
		return App.getInstance().getPackageManager().getNameForUid(Binder.getCallingUid());
	}

	private boolean isCallerAllowed() {
		return "nz.co.dorrifen.cashnav".equals(getCallerPackage());
	}

	private Object readValue(String key) {
		Object result = null;
		try {
			AppState settings = App.getInstance().getSettings();
			// Keys other than these two fall through and leave null; exceptions are logged and
			// also yield null.
			switch (key) {
				case "MovenToken":
					result = isCallerAllowed() ? settings.getSharedToken() : null;
					break;
				case "BankAppVersion":
					result = isCallerAllowed() ? settings.getBankAppVersion() : null;
					break;
			}
		}
		catch (Exception e) {
			AppLogger.logError(LOG_TAG, e, "Failed to fetch " + key);
		}
		return result;
	}

	private boolean writeValue(String key, String value) {
		boolean result = false;
		try {
			AppState settings = App.getInstance().getSettings();
			switch (key) {
				case "MovenToken":
					if (isCallerAllowed()) {
						settings.setSharedToken(value);
					}
					result = true;
					break;
				case "BankAppVersion":
					if (isCallerAllowed()) {
						// A non-numeric value makes Integer.valueOf throw, and the catch below
						// then returns false.
						settings.setBankAppVersion(Integer.valueOf(value));
					}
					result = true;
					break;
			}
		}
		catch (Exception e) {
			AppLogger.logError(LOG_TAG, e, "Failed to update");
		}
		return result;
	}
}
