package k0;

import androidx.viewbinding.ViewBinding;

/**
 * Stand-in for the obfuscated name of AndroidX's ViewBinding, which the bindings implement; it
 * hands on to androidx.viewbinding.ViewBinding.
 */
public interface a_2 extends ViewBinding {
}
