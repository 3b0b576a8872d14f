package d;

import android.content.Context;

import java.io.FileInputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;

/**
 * Stand-in for the library's app-locales storage: the language tags kept in the app's own file
 * FILE, or "" when there are none.
 */
public final class s_2 {
    public static final String FILE = "androidx.appcompat.app.AppCompatDelegate.application_locales_record_file";

    public static String b(Context context) {
        try (FileInputStream input = context.openFileInput(FILE)) {
            return new String(input.readAllBytes(), StandardCharsets.UTF_8).trim();
        } catch (IOException e) {
            return "";
        }
    }
}
