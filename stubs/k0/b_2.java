package k0;

import android.view.View;

import androidx.viewbinding.ViewBindings;

/**
 * Stand-in for the obfuscated name of AndroidX's ViewBindings; hands on to
 * androidx.viewbinding.ViewBindings.
 */
public final class b_2 {
    private b_2() {
    }

    public static <T extends View> T a(View rootView, int id) {
        return ViewBindings.findChildViewById(rootView, id);
    }
}
