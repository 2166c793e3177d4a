/*
 * Binds layoutStats. bind looks up one image view and four text views by id, in order, and keeps
 * them in final fields; inflate creates the layout and passes its root to bind. Unlike the other
 * bindings, it has no included header or footer. A missing view makes bind throw a
 * NullPointerException naming that id, and the root must be a RelativeLayout.
 */
package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources.LayoutIds;
import app.resources.ViewIds;

public final class StatsBinding implements ViewBinding {
    private final RelativeLayout root;

    public final AppCompatImageView icon;

    /**
     * titleText, subtitleText, valueText and unitText hold textFirst, textThird, textFourth and
     * textFifth. The field names, not the ids, give each view's use, and the ids skip from
     * textFirst to textThird.
     */
    public final AppCompatTextView titleText;

    public final AppCompatTextView subtitleText;

    public final AppCompatTextView valueText;

    public final AppCompatTextView unitText;

    private StatsBinding(
            RelativeLayout rootView,
            AppCompatImageView imageIcon,
            AppCompatTextView textFirst,
            AppCompatTextView textThird,
            AppCompatTextView textFourth,
            AppCompatTextView textFifth
    ) {
        this.root = rootView;
        this.icon = imageIcon;
        this.titleText = textFirst;
        this.subtitleText = textThird;
        this.valueText = textFourth;
        this.unitText = textFifth;
    }

    @Override
    public RelativeLayout getRoot() {
        return root;
    }

    public static StatsBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static StatsBinding inflate(
            LayoutInflater inflater,
            ViewGroup parent,
            boolean attachToParent
    ) {
        // attachToRoot false returns the inflated root for bind. parent, when given, supplies
        // layout params, and attaching happens below.
        View root = inflater.inflate(LayoutIds.layoutStats, parent, false);
        // Needs a non-null parent, or addView throws NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static StatsBinding bind(View rootView) {
        int id;
        // id tracks the lookup in progress, so after a break it names the first missing view. For
        // example, with imageIcon found and textFirst missing, the message names textFirst.
        missingId:
        {
            id = ViewIds.imageIcon;
            AppCompatImageView imageIcon = ViewBindings.findChildViewById(rootView, id);
            if (imageIcon == null) {
                break missingId;
            }

            id = ViewIds.textFirst;
            AppCompatTextView textFirst = ViewBindings.findChildViewById(rootView, id);
            if (textFirst == null) {
                break missingId;
            }

            id = ViewIds.textThird;
            AppCompatTextView textThird = ViewBindings.findChildViewById(rootView, id);
            if (textThird == null) {
                break missingId;
            }

            id = ViewIds.textFourth;
            AppCompatTextView textFourth = ViewBindings.findChildViewById(rootView, id);
            if (textFourth == null) {
                break missingId;
            }

            id = ViewIds.textFifth;
            AppCompatTextView textFifth = ViewBindings.findChildViewById(rootView, id);
            if (textFifth == null) {
                break missingId;
            }

            // The cast runs only after all five lookups succeed; a root that is not a
            // RelativeLayout throws ClassCastException here.
            return new StatsBinding((RelativeLayout) rootView, imageIcon, textFirst, textThird,
                    textFourth, textFifth);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
