/*
 * Stores two string values under fixed keys in a private preferences file named session. Each
 * setter writes one key through apply, and nothing here reads them back.
 */
package info.dalmedor.navvp.config;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Keeps the session values in the app's SharedPreferences.
 */
public class SessionManager {

    private static final String PREF_NAME = "session";
    private static final String KEY_FIRST_ENCR_AFEN = "firstencr_afen";
    private static final String KEY_SEC_ENCR_AFEN = "secencr_afen";

    private final SharedPreferences pref;

    public SessionManager(Context context) {
        // MODE_PRIVATE keeps the preferences file readable only by this app.
        pref = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
    }

    public void setfirstencr_afen(String value) {
        // apply updates the in-memory copy at once and writes to disk in the background.
        pref.edit().putString(KEY_FIRST_ENCR_AFEN, value).apply();
    }

    public void setsecencr_afen(String value) {
        pref.edit().putString(KEY_SEC_ENCR_AFEN, value).apply();
    }
}
