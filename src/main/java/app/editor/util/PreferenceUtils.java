package app.editor.util;

import android.content.SharedPreferences;
import android.os.Build;

public class PreferenceUtils {
    static final String SEEK_TEST = "seek_test_result";

    /**
     * Whether the media player can seek to an exact millisecond (MediaPlayer.SEEK_CLOSEST, from
     * API 26). The result is worked out once and kept in prefs.
     */
    public static boolean runSeekTest(SharedPreferences prefs) {
        if (!prefs.contains(SEEK_TEST)) {
            prefs.edit().putBoolean(SEEK_TEST, Build.VERSION.SDK_INT >= Build.VERSION_CODES.O).apply();
        }
        return prefs.getBoolean(SEEK_TEST, false);
    }
}
