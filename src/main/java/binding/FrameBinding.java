/*
 * Binds the views of layoutFrame into typed fields. inflate builds the layout and passes its root
 * to bind. bind finds the frame container and the included body and footer by id, and wraps the
 * two included views in their own bindings. bind either returns a complete binding or throws,
 * naming the first id it could not find. getRoot returns the inflated RelativeLayout.
 */
package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources.LayoutIds;
import app.resources.ViewIds;

public final class FrameBinding implements ViewBinding {
    private final RelativeLayout root;

    public final FrameLayout frameLayout;

    /**
     * Holds the binding of the view with id includedBody, despite the field's name.
     */
    public final IncludedBinding includedHeader;

    public final IncludedFooterBinding includedFooter;

    private FrameBinding(
            RelativeLayout rootView,
            FrameLayout frameContainer,
            IncludedBinding includedBody,
            IncludedFooterBinding includedFooter
    ) {
        this.root = rootView;
        this.frameLayout = frameContainer;
        this.includedHeader = includedBody;
        this.includedFooter = includedFooter;
    }

    @Override
    public RelativeLayout getRoot() {
        return root;
    }

    public static FrameBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FrameBinding inflate(
            LayoutInflater inflater,
            ViewGroup parent,
            boolean attachToParent
    ) {
        // Inflates with attach set to false even when attaching, so the returned view is the
        // layout root rather than parent, and bind receives that root. parent still supplies the
        // layout params.
        View root = inflater.inflate(LayoutIds.layoutFrame, parent, false);
        if (attachToParent) {
            // parent must be non-null when attachToParent is true, or this throws
            // NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    public static FrameBinding bind(View rootView) {
        int id;
        // Each step stores its id before the lookup, so breaking out leaves id set to the first
        // view that was not found.
        missingId:
        {
            id = ViewIds.frameContainer;
            FrameLayout frameContainer = ViewBindings.findChildViewById(rootView, id);
            if (frameContainer == null) {
                break missingId;
            }

            id = ViewIds.includedBody;
            View includedBody = ViewBindings.findChildViewById(rootView, id);
            if (includedBody == null) {
                break missingId;
            }
            IncludedBinding binding0 = IncludedBinding.bind(includedBody);

            id = ViewIds.includedFooter;
            View includedFooter = ViewBindings.findChildViewById(rootView, id);
            if (includedFooter == null) {
                break missingId;
            }
            IncludedFooterBinding binding1 = IncludedFooterBinding.bind(includedFooter);

            return new FrameBinding((RelativeLayout) rootView, frameContainer, binding0, binding1);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
