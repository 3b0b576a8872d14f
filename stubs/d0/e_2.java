package d0;

import android.os.LocaleList;

/**
 * Stand-in for the library's locale list: b is the empty list and b(tags) parses language tags.
 */
public final class e_2 {
    public static final e_2 b = new e_2(new h_2(LocaleList.getEmptyLocaleList()));

    public final h_2 a;

    public e_2(h_2 locales) {
        this.a = locales;
    }

    public static e_2 b(String tags) {
        return new e_2(new h_2(LocaleList.forLanguageTags(tags)));
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof e_2 && a.a.equals(((e_2) other).a.a);
    }

    @Override
    public int hashCode() {
        return a.a.hashCode();
    }
}
