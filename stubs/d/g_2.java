package d;

import android.app.Activity;
import android.app.LocaleManager;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.LocaleList;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.collection.ArraySet;
import androidx.core.os.LocaleListCompat;

import java.lang.ref.WeakReference;

/**
 * Stand-in for the library's activity delegate: it hands the work on to the real
 * AppCompatDelegate, and keeps the requested app locales and the live delegates that d.f_2 syncs.
 */
public final class g_2 {
    public static Context i;
    public static LocaleListCompat d_4;
    public static final ArraySet<WeakReference<g_2>> j = new ArraySet<>();
    public static final Object k = new Object();
    public static boolean g;

    public final Activity activity;
    public final AppCompatDelegate delegate;

    public g_2(Activity activity) {
        this.activity = activity;
        this.delegate = AppCompatDelegate.create(activity, null);
        synchronized (k) {
            j.add(new WeakReference<>(this));
        }
    }

    /** The LocaleManager service of the app context, or null. */
    public static Object i() {
        return i == null ? null : i.getSystemService(LocaleManager.class);
    }

    public void k() {
        delegate.installViewFactory();
    }

    public void o() {
        delegate.onCreate(null);
    }

    /** Applies the requested locales to the activity's resources again. */
    public void d() {
        Resources resources = activity.getResources();
        Configuration configuration = new Configuration(resources.getConfiguration());
        configuration.setLocales((LocaleList) d_4.unwrap());
        resources.updateConfiguration(configuration, resources.getDisplayMetrics());
    }

    public static final class a_2 {
        public static LocaleList a(String tags) {
            return LocaleList.forLanguageTags(tags);
        }
    }

    public static final class b_2 {
        public static LocaleList a(Object localeManager) {
            return ((LocaleManager) localeManager).getApplicationLocales();
        }

        public static void b(Object localeManager, LocaleList locales) {
            ((LocaleManager) localeManager).setApplicationLocales(locales);
        }
    }
}
