/*
 * A runnable that restores app locales. If the AppLocalesMetadataHolderService component is not
 * yet enabled, it reads the current locales. It takes them from a platform locale service when
 * d0.a_2.a() holds, and otherwise from g_2.d_4. When that list is empty, it applies the language
 * tags returned by s_2.b. It then enables the component so that later runs skip the restore, and
 * it sets g_2.g on every run.
 */
package d;

import android.content.ComponentName;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.LocaleList;

import androidx.core.os.LocaleListCompat;

import java.lang.ref.WeakReference;
import java.util.Iterator;
import java.util.Objects;

public final class f_2 implements Runnable {

    public final Context b;

    public f_2(Context context) {
        this.b = context;
    }

    @Override
    public final void run() {
        LocaleListCompat locales;
        Context context = this.b;
        ComponentName componentName = new ComponentName(context, "androidx.appcompat.app.AppLocalesMetadataHolderService");
        // The enabled state of this component marks that the restore has already run; enabling it
        // below with DONT_KILL_APP keeps the process alive.
        if (context.getPackageManager().getComponentEnabledSetting(componentName) != PackageManager.COMPONENT_ENABLED_STATE_ENABLED) {
            g_2.i = context;
            if (d0.a_2.a()) {
                Object localeService = g_2.i();
                if (localeService != null) {
                    LocaleList localeList = g_2.b_2.a(localeService);
                    locales = LocaleListCompat.wrap(localeList);
                } else {
                    locales = LocaleListCompat.getEmptyLocaleList();
                }
            } else {
                locales = g_2.d_4;
                if (locales == null) {
                    locales = LocaleListCompat.getEmptyLocaleList();
                }
            }
            // Only an empty current list is replaced, so locales that are already set are never
            // overwritten by the stored tags.
            if (locales.isEmpty()) {
                LocaleListCompat stored = LocaleListCompat.forLanguageTags(s_2.b(context));
                Objects.requireNonNull(stored);
                if (d0.a_2.a()) {
                    Object localeService2 = g_2.i();
                    if (localeService2 != null) {
                        g_2.b_2.b(localeService2, g_2.a_2.a(stored.toLanguageTags()));
                    }
                } else if (!stored.equals(g_2.d_4)) {
                    // Under the g_2.k lock, the stored list is published and d() is called on each
                    // g_2 still referenced in g_2.j. Cleared weak references are skipped.
                    synchronized (g_2.k) {
                        g_2.d_4 = stored;
                        Iterator<WeakReference<g_2>> iterator = g_2.j.iterator();
                        while (true) {
                            if (!iterator.hasNext()) {
                                break;
                            }
                            g_2 instance = iterator.next().get();
                            if (instance != null) {
                                instance.d();
                            }
                        }
                    }
                }
            }
            context.getPackageManager().setComponentEnabledSetting(componentName, PackageManager.COMPONENT_ENABLED_STATE_ENABLED, PackageManager.DONT_KILL_APP);
        }
        // Set on both paths, including when the component was already enabled.
        g_2.g = true;
    }
}
