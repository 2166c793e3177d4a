/*
 * Binds layoutSettings. bind finds eight LinearLayout sections, the included body, four panels
 * (one of them a ComparativeRelativeLayout), two SwitchCompat toggles and the included footer, in
 * that order, and keeps them in final fields. inflate creates the layout and hands its root to
 * bind. A missing view stops bind at that lookup, and bind throws a NullPointerException naming
 * the view's resource; otherwise the root must be a RelativeLayout. The two included views are
 * wrapped in IncludedBinding and IncludedFooterBinding as they are found.
 */
package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources.LayoutIds;
import app.resources.ViewIds;
import com.lorsaria.bigphonemousepad.views.ComparativeRelativeLayout;

public final class SettingsBinding implements ViewBinding {
    private final RelativeLayout root;

    /**
     * sectionOne to sectionEight hold rowFirst to rowEighth in order; for example, sectionFive is
     * rowFifth.
     */
    public final LinearLayout sectionOne;

    public final LinearLayout sectionTwo;

    public final LinearLayout sectionThree;

    public final LinearLayout sectionFour;

    public final LinearLayout sectionFive;

    public final LinearLayout sectionSix;

    public final LinearLayout sectionSeven;

    public final LinearLayout sectionEight;

    /**
     * Binding of the view with id includedBody.
     */
    public final IncludedBinding includedHeader;

    /**
     * Holds the view with id comparativePanel. Because the field is typed as
     * ComparativeRelativeLayout, the view under that id must be that class.
     */
    public final ComparativeRelativeLayout comparativeLayout;

    /**
     * panelOne, panelTwo and panelThree hold panelNine, panelTen and panelEleven; the numbers in
     * the field names and id names do not match.
     */
    public final RelativeLayout panelOne;

    public final RelativeLayout panelTwo;

    public final RelativeLayout panelThree;

    public final SwitchCompat switchFirst;

    public final SwitchCompat switchSecond;

    public final IncludedFooterBinding includedFooter;

    /**
     * The parameter order is rows, body, panelNine, comparativePanel, panelTen, panelEleven,
     * switches, footer. This differs from the field order, where comparativeLayout comes before
     * panelOne, and bind's call must follow the parameters.
     */
    private SettingsBinding(
            RelativeLayout rootView,
            LinearLayout rowFirst,
            LinearLayout rowSecond,
            LinearLayout rowThird,
            LinearLayout rowFourth,
            LinearLayout rowFifth,
            LinearLayout rowSixth,
            LinearLayout rowSeventh,
            LinearLayout rowEighth,
            IncludedBinding includedBody,
            RelativeLayout panelNine,
            ComparativeRelativeLayout comparativePanel,
            RelativeLayout panelTen,
            RelativeLayout panelEleven,
            SwitchCompat switchFirst,
            SwitchCompat switchSecond,
            IncludedFooterBinding includedFooter
    ) {
        this.root = rootView;
        this.sectionOne = rowFirst;
        this.sectionTwo = rowSecond;
        this.sectionThree = rowThird;
        this.sectionFour = rowFourth;
        this.sectionFive = rowFifth;
        this.sectionSix = rowSixth;
        this.sectionSeven = rowSeventh;
        this.sectionEight = rowEighth;
        this.includedHeader = includedBody;
        this.comparativeLayout = comparativePanel;
        this.panelOne = panelNine;
        this.panelTwo = panelTen;
        this.panelThree = panelEleven;
        this.switchFirst = switchFirst;
        this.switchSecond = switchSecond;
        this.includedFooter = includedFooter;
    }

    @Override
    public RelativeLayout getRoot() {
        return root;
    }

    public static SettingsBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static SettingsBinding inflate(
            LayoutInflater inflater,
            ViewGroup parent,
            boolean attachToParent
    ) {
        // attachToRoot false makes inflate return the layout root for bind. parent, if not null,
        // still supplies layout params, and addView below does the attaching.
        View root = inflater.inflate(LayoutIds.layoutSettings, parent, false);
        // A null parent here throws NullPointerException; only the three-argument form can reach
        // this line with true.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static SettingsBinding bind(View rootView) {
        int id;
        // id is set before each lookup, so a break leaves it on the first missing view. If
        // rowThird and switchSecond are both missing, only rowThird is reported.
        missingId:
        {
            id = ViewIds.rowFirst;
            LinearLayout rowFirst = ViewBindings.findChildViewById(rootView, id);
            if (rowFirst == null) {
                break missingId;
            }

            id = ViewIds.rowSecond;
            LinearLayout rowSecond = ViewBindings.findChildViewById(rootView, id);
            if (rowSecond == null) {
                break missingId;
            }

            id = ViewIds.rowThird;
            LinearLayout rowThird = ViewBindings.findChildViewById(rootView, id);
            if (rowThird == null) {
                break missingId;
            }

            id = ViewIds.rowFourth;
            LinearLayout rowFourth = ViewBindings.findChildViewById(rootView, id);
            if (rowFourth == null) {
                break missingId;
            }

            id = ViewIds.rowFifth;
            LinearLayout rowFifth = ViewBindings.findChildViewById(rootView, id);
            if (rowFifth == null) {
                break missingId;
            }

            id = ViewIds.rowSixth;
            LinearLayout rowSixth = ViewBindings.findChildViewById(rootView, id);
            if (rowSixth == null) {
                break missingId;
            }

            id = ViewIds.rowSeventh;
            LinearLayout rowSeventh = ViewBindings.findChildViewById(rootView, id);
            if (rowSeventh == null) {
                break missingId;
            }

            id = ViewIds.rowEighth;
            LinearLayout rowEighth = ViewBindings.findChildViewById(rootView, id);
            if (rowEighth == null) {
                break missingId;
            }

            id = ViewIds.includedBody;
            View includedBody = ViewBindings.findChildViewById(rootView, id);
            if (includedBody == null) {
                break missingId;
            }
            // IncludedBinding.bind runs as soon as the body is found, before the panels and
            // switches are checked.
            IncludedBinding binding0 = IncludedBinding.bind(includedBody);

            id = ViewIds.panelNine;
            RelativeLayout panelNine = ViewBindings.findChildViewById(rootView, id);
            if (panelNine == null) {
                break missingId;
            }

            id = ViewIds.comparativePanel;
            // The generic lookup is assigned to ComparativeRelativeLayout, so a view of another
            // class under this id throws ClassCastException here rather than a missing-view error.
            ComparativeRelativeLayout comparativePanel = ViewBindings.findChildViewById(rootView, id);
            if (comparativePanel == null) {
                break missingId;
            }

            id = ViewIds.panelTen;
            RelativeLayout panelTen = ViewBindings.findChildViewById(rootView, id);
            if (panelTen == null) {
                break missingId;
            }

            id = ViewIds.panelEleven;
            RelativeLayout panelEleven = ViewBindings.findChildViewById(rootView, id);
            if (panelEleven == null) {
                break missingId;
            }

            id = ViewIds.switchFirst;
            SwitchCompat switchFirst = ViewBindings.findChildViewById(rootView, id);
            if (switchFirst == null) {
                break missingId;
            }

            id = ViewIds.switchSecond;
            SwitchCompat switchSecond = ViewBindings.findChildViewById(rootView, id);
            if (switchSecond == null) {
                break missingId;
            }

            id = ViewIds.includedFooter;
            View includedFooter = ViewBindings.findChildViewById(rootView, id);
            if (includedFooter == null) {
                break missingId;
            }
            IncludedFooterBinding binding1 = IncludedFooterBinding.bind(includedFooter);

            // The cast to RelativeLayout happens only after all sixteen lookups succeed, and the
            // arguments follow the constructor's parameter order.
            return new SettingsBinding((RelativeLayout) rootView, rowFirst, rowSecond, rowThird,
                    rowFourth, rowFifth, rowSixth, rowSeventh, rowEighth, binding0, panelNine,
                    comparativePanel, panelTen, panelEleven, switchFirst,
                    switchSecond, binding1);
        }
        // Turns the int id into its resource name for the message. If the id is unknown,
        // Resources.NotFoundException is thrown instead.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
