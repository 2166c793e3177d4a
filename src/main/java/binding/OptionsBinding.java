/*
 * Binds layoutOptions. inflate builds the layout; bind then looks up seven LinearLayout rows and
 * the included body and footer by id, in a fixed order, and keeps them in final fields. A lookup
 * that returns null stops bind at that point, and bind throws a NullPointerException naming that
 * id. Otherwise the root is cast to RelativeLayout and all views go into one binding.
 */
package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources.LayoutIds;
import app.resources.ViewIds;

public final class OptionsBinding implements ViewBinding {
    private final RelativeLayout root;

    /**
     * rowOne to rowSeven hold linearOne, linearTwo, linearThree, linearFive, linearSeven,
     * linearEight and linearTen in that order. From rowFour on, row numbers do not match id names;
     * for example, rowFour is linearFive.
     */
    public final LinearLayout rowOne;

    public final LinearLayout rowTwo;

    public final LinearLayout rowThree;

    public final LinearLayout rowFour;

    public final LinearLayout rowFive;

    public final LinearLayout rowSix;

    public final LinearLayout rowSeven;

    /**
     * Wraps the view with id includedBody.
     */
    public final IncludedBinding includedHeader;

    public final IncludedFooterBinding includedFooter;

    private OptionsBinding(
            RelativeLayout rootView,
            LinearLayout linearOne,
            LinearLayout linearTwo,
            LinearLayout linearThree,
            LinearLayout linearFive,
            LinearLayout linearSeven,
            LinearLayout linearEight,
            LinearLayout linearTen,
            IncludedBinding includedBody,
            IncludedFooterBinding includedFooter
    ) {
        this.root = rootView;
        this.rowOne = linearOne;
        this.rowTwo = linearTwo;
        this.rowThree = linearThree;
        this.rowFour = linearFive;
        this.rowFive = linearSeven;
        this.rowSix = linearEight;
        this.rowSeven = linearTen;
        this.includedHeader = includedBody;
        this.includedFooter = includedFooter;
    }

    @Override
    public RelativeLayout getRoot() {
        return root;
    }

    public static OptionsBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static OptionsBinding inflate(
            LayoutInflater inflater,
            ViewGroup parent,
            boolean attachToParent
    ) {
        // attachToRoot false makes inflate return the inflated root rather than parent. parent, if
        // given, still provides the layout params, and addView attaches the root when asked.
        View root = inflater.inflate(LayoutIds.layoutOptions, parent, false);
        // Requires a non-null parent; the one-argument inflate passes false and never reaches this
        // line.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static OptionsBinding bind(View rootView) {
        int id;
        // id is overwritten before each lookup. If both linearThree and linearTen are missing,
        // bind stops at linearThree and the message names only that id.
        missingId:
        {
            id = ViewIds.linearOne;
            LinearLayout linearOne = ViewBindings.findChildViewById(rootView, id);
            if (linearOne == null) {
                break missingId;
            }

            id = ViewIds.linearTwo;
            LinearLayout linearTwo = ViewBindings.findChildViewById(rootView, id);
            if (linearTwo == null) {
                break missingId;
            }

            id = ViewIds.linearThree;
            LinearLayout linearThree = ViewBindings.findChildViewById(rootView, id);
            if (linearThree == null) {
                break missingId;
            }

            id = ViewIds.linearFive;
            LinearLayout linearFive = ViewBindings.findChildViewById(rootView, id);
            if (linearFive == null) {
                break missingId;
            }

            id = ViewIds.linearSeven;
            LinearLayout linearSeven = ViewBindings.findChildViewById(rootView, id);
            if (linearSeven == null) {
                break missingId;
            }

            id = ViewIds.linearEight;
            LinearLayout linearEight = ViewBindings.findChildViewById(rootView, id);
            if (linearEight == null) {
                break missingId;
            }

            id = ViewIds.linearTen;
            LinearLayout linearTen = ViewBindings.findChildViewById(rootView, id);
            if (linearTen == null) {
                break missingId;
            }

            id = ViewIds.includedBody;
            View includedBody = ViewBindings.findChildViewById(rootView, id);
            if (includedBody == null) {
                break missingId;
            }
            // Built before the footer lookup, so IncludedBinding.bind runs even when the footer
            // turns out to be missing and bind then throws.
            IncludedBinding binding0 = IncludedBinding.bind(includedBody);

            id = ViewIds.includedFooter;
            View includedFooter = ViewBindings.findChildViewById(rootView, id);
            if (includedFooter == null) {
                break missingId;
            }
            IncludedFooterBinding binding1 = IncludedFooterBinding.bind(includedFooter);

            // The cast runs only after every lookup succeeds; a root that is not a RelativeLayout
            // fails here with ClassCastException.
            return new OptionsBinding((RelativeLayout) rootView, linearOne, linearTwo, linearThree,
                    linearFive, linearSeven, linearEight, linearTen, binding0, binding1);
        }
        // getResourceName turns the int id into its resource name for the message. It throws
        // Resources.NotFoundException if the id is unknown to the resources.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
