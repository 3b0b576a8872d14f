package d0;

import android.os.LocaleList;

/**
 * Stand-in for the library's wrapper of a platform LocaleList.
 */
public final class h_2 {
    public final LocaleList a;

    public h_2(LocaleList localeList) {
        this.a = localeList;
    }

    public boolean isEmpty() {
        return a.isEmpty();
    }

    /** The language tags, comma-separated. */
    public String b() {
        return a.toLanguageTags();
    }
}
