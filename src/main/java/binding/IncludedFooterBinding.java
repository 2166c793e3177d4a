/*
 * Wraps the toolbar include, a RelativeLayout, and holds its back icon and title. The activities
 * set the title text, make the icon visible and give it a click listener.
 */
package binding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorsaria.bigphonemousepad.R;

/**
 * Views of the include with id includedFooter, the toolbar: its back icon (id backButton) and its
 * title.
 */
public final class IncludedFooterBinding implements ViewBinding {
    private final RelativeLayout root;

    public final AppCompatImageView ivBack;

    public final AppCompatTextView tvToolbarTitle;

    /**
     * The view found under the id backButton is stored as ivBack, and callers reach it by that
     * field name.
     */
    private IncludedFooterBinding(
            RelativeLayout rootView,
            AppCompatImageView backButton,
            AppCompatTextView tvToolbarTitle
    ) {
        this.root = rootView;
        this.ivBack = backButton;
        this.tvToolbarTitle = tvToolbarTitle;
    }

    @Override
    public RelativeLayout getRoot() {
        return root;
    }

    /**
     * Lookups run in field order and stop at the first failure. When both views are absent, the
     * error therefore names backButton, with a message ending in id/backButton. The root must be a
     * RelativeLayout, or the cast throws.
     */
    public static IncludedFooterBinding bind(View rootView) {
        int id;
        missingId:
        {
            id = R.id.backButton;
            AppCompatImageView backButton = ViewBindings.findChildViewById(rootView, id);
            if (backButton == null) {
                break missingId;
            }

            id = R.id.tvToolbarTitle;
            AppCompatTextView tvToolbarTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvToolbarTitle == null) {
                break missingId;
            }

            return new IncludedFooterBinding((RelativeLayout) rootView, backButton, tvToolbarTitle);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
