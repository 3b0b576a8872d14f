package d;

import android.os.Bundle;

import androidx.activity.ComponentActivity;

/**
 * Stand-in for the library's activity: r() is its one delegate, and f.b its saved state, which it
 * hands on to the real SavedStateRegistry.
 */
public class d_2 extends ComponentActivity {
    public final Controller f = new Controller();
    private g_2 delegate;

    public g_2 r() {
        if (delegate == null) {
            delegate = new g_2(this);
        }
        return delegate;
    }

    public final class Controller {
        public final Registry b = new Registry();
    }

    public final class Registry {
        /** Takes the state saved under key, once; null when there is none. */
        public Bundle a(String key) {
            return getSavedStateRegistry().consumeRestoredStateForKey(key);
        }
    }
}
