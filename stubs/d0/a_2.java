package d0;

import android.os.Build;

/**
 * Stand-in for the library's version check: true from API 33, where LocaleManager keeps the app
 * locales.
 */
public final class a_2 {
    public static boolean a() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU;
    }
}
