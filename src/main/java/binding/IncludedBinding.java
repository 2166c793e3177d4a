/*
 * Wraps an inflated include whose root is a FrameLayout and holds its bannerContainer child.
 * PickerActivity and SplashActivity pass that child to AdHelper.showBanner.
 */
package binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorsaria.bigphonemousepad.R;

/**
 * Views of the include with id includedBody: the banner container.
 */
public final class IncludedBinding implements ViewBinding {
    private final FrameLayout root;

    public final FrameLayout bannerContainer;

    private IncludedBinding(FrameLayout rootView, FrameLayout bannerContainer) {
        this.root = rootView;
        this.bannerContainer = bannerContainer;
    }

    @Override
    public FrameLayout getRoot() {
        return root;
    }

    /**
     * The labelled block lets a failed lookup break out with id still naming the missing view.
     * That view's resource name goes into the NullPointerException. rootView must be a
     * FrameLayout, or the cast throws ClassCastException.
     */
    public static IncludedBinding bind(View rootView) {
        int id;
        missingId:
        {
            id = R.id.bannerContainer;
            FrameLayout bannerContainer = ViewBindings.findChildViewById(rootView, id);
            if (bannerContainer == null) {
                break missingId;
            }

            return new IncludedBinding((FrameLayout) rootView, bannerContainer);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
