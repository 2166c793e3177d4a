/*
 * Binds layoutSeekBars. bind looks up seven image views, five LinearLayout rows, three
 * IndicatorSeekBar controls and the included body and footer, then stores them in final fields.
 * inflate creates the layout and hands its root to bind; getRoot returns that root as a
 * RelativeLayout. Lookups run in a fixed order and stop at the first null, after which bind throws
 * a NullPointerException naming that view's resource. The binding only holds references; it sets
 * no values on the seek bars or images.
 */
package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources.LayoutIds;
import app.resources.ViewIds;
import com.warkiz.widget.IndicatorSeekBar;

/**
 * Views of layoutSeekBars. Field names say what each view is, not its id: the rows take
 * linearFirst, linearSecond, linearFour, linearSix and linearNine, skipping the other linear ids.
 */
public final class SeekBarsBinding implements ViewBinding {
    private final RelativeLayout root;

    /**
     * The seven image fields take imageFirst to imageSeventh in order: imageFirst and imageSecond
     * go to the down arrow pair, imageThird and imageFourth to the left pair, imageFifth to
     * iconFive, and imageSixth and imageSeventh to the right pair.
     */
    public final AppCompatImageView downArrowPreview;

    public final AppCompatImageView downArrowSwitch;

    public final AppCompatImageView leftArrowPreview;

    public final AppCompatImageView leftArrowSwitch;

    public final AppCompatImageView iconFive;

    public final AppCompatImageView rightArrowPreview;

    public final AppCompatImageView rightArrowSwitch;

    public final LinearLayout arrowsPreview;

    public final LinearLayout downArrowRow;

    public final LinearLayout leftArrowRow;

    public final LinearLayout mousePadPreview;

    public final LinearLayout rightArrowRow;

    /**
     * Binding of the view with id includedBody.
     */
    public final IncludedBinding includedHeader;

    /**
     * The three seek bar fields take seekBarFirst, seekBarSecond and seekBarThird in that order:
     * speed, opacity, then size.
     */
    public final IndicatorSeekBar cursorSpeedSeekBar;

    public final IndicatorSeekBar opacitySeekBar;

    public final IndicatorSeekBar sizeSeekBar;

    public final IncludedFooterBinding includedFooter;

    /**
     * Private: instances come only from bind, which passes each looked-up view only after its null
     * check.
     */
    private SeekBarsBinding(
            RelativeLayout rootView,
            AppCompatImageView imageFirst,
            AppCompatImageView imageSecond,
            AppCompatImageView imageThird,
            AppCompatImageView imageFourth,
            AppCompatImageView imageFifth,
            AppCompatImageView imageSixth,
            AppCompatImageView imageSeventh,
            LinearLayout linearFirst,
            LinearLayout linearSecond,
            LinearLayout linearFour,
            LinearLayout linearSix,
            LinearLayout linearNine,
            IncludedBinding includedBody,
            IndicatorSeekBar seekBarFirst,
            IndicatorSeekBar seekBarSecond,
            IndicatorSeekBar seekBarThird,
            IncludedFooterBinding includedFooter
    ) {
        this.root = rootView;
        this.downArrowPreview = imageFirst;
        this.downArrowSwitch = imageSecond;
        this.leftArrowPreview = imageThird;
        this.leftArrowSwitch = imageFourth;
        this.iconFive = imageFifth;
        this.rightArrowPreview = imageSixth;
        this.rightArrowSwitch = imageSeventh;
        this.arrowsPreview = linearFirst;
        this.downArrowRow = linearSecond;
        this.leftArrowRow = linearFour;
        this.mousePadPreview = linearSix;
        this.rightArrowRow = linearNine;
        this.includedHeader = includedBody;
        this.cursorSpeedSeekBar = seekBarFirst;
        this.opacitySeekBar = seekBarSecond;
        this.sizeSeekBar = seekBarThird;
        this.includedFooter = includedFooter;
    }

    @Override
    public RelativeLayout getRoot() {
        return root;
    }

    public static SeekBarsBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static SeekBarsBinding inflate(
            LayoutInflater inflater,
            ViewGroup parent,
            boolean attachToParent
    ) {
        // inflate with attachToRoot false returns the layout's own root, which bind needs. Passing
        // parent still gives that root its layout params, and attaching is done separately below.
        View root = inflater.inflate(LayoutIds.layoutSeekBars, parent, false);
        // Needs a non-null parent. The one-argument inflate passes null with false, so it never
        // reaches addView.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static SeekBarsBinding bind(View rootView) {
        int id;
        // id is set to each view's id before that view's lookup, so after a break it names the
        // view that failed. Example: if imageFirst through linearNine are found but includedBody
        // is not, id is includedBody when control reaches the throw below.
        missingId:
        {
            id = ViewIds.imageFirst;
            AppCompatImageView imageFirst = ViewBindings.findChildViewById(rootView, id);
            if (imageFirst == null) {
                break missingId;
            }

            id = ViewIds.imageSecond;
            AppCompatImageView imageSecond = ViewBindings.findChildViewById(rootView, id);
            if (imageSecond == null) {
                break missingId;
            }

            id = ViewIds.imageThird;
            AppCompatImageView imageThird = ViewBindings.findChildViewById(rootView, id);
            if (imageThird == null) {
                break missingId;
            }

            id = ViewIds.imageFourth;
            AppCompatImageView imageFourth = ViewBindings.findChildViewById(rootView, id);
            if (imageFourth == null) {
                break missingId;
            }

            id = ViewIds.imageFifth;
            AppCompatImageView imageFifth = ViewBindings.findChildViewById(rootView, id);
            if (imageFifth == null) {
                break missingId;
            }

            id = ViewIds.imageSixth;
            AppCompatImageView imageSixth = ViewBindings.findChildViewById(rootView, id);
            if (imageSixth == null) {
                break missingId;
            }

            id = ViewIds.imageSeventh;
            AppCompatImageView imageSeventh = ViewBindings.findChildViewById(rootView, id);
            if (imageSeventh == null) {
                break missingId;
            }

            id = ViewIds.linearFirst;
            LinearLayout linearFirst = ViewBindings.findChildViewById(rootView, id);
            if (linearFirst == null) {
                break missingId;
            }

            id = ViewIds.linearSecond;
            LinearLayout linearSecond = ViewBindings.findChildViewById(rootView, id);
            if (linearSecond == null) {
                break missingId;
            }

            id = ViewIds.linearFour;
            LinearLayout linearFour = ViewBindings.findChildViewById(rootView, id);
            if (linearFour == null) {
                break missingId;
            }

            id = ViewIds.linearSix;
            LinearLayout linearSix = ViewBindings.findChildViewById(rootView, id);
            if (linearSix == null) {
                break missingId;
            }

            id = ViewIds.linearNine;
            LinearLayout linearNine = ViewBindings.findChildViewById(rootView, id);
            if (linearNine == null) {
                break missingId;
            }

            id = ViewIds.includedBody;
            View includedBody = ViewBindings.findChildViewById(rootView, id);
            if (includedBody == null) {
                break missingId;
            }
            // Wrapped right away, before the seek bars are looked up, so a later missing seek bar
            // still throws after this call has run.
            IncludedBinding binding0 = IncludedBinding.bind(includedBody);

            id = ViewIds.seekBarFirst;
            // findChildViewById is generic, so its result is assigned as IndicatorSeekBar without
            // an explicit cast. A view of another type under this id fails with ClassCastException
            // at this assignment.
            IndicatorSeekBar seekBarFirst = ViewBindings.findChildViewById(rootView, id);
            if (seekBarFirst == null) {
                break missingId;
            }

            id = ViewIds.seekBarSecond;
            IndicatorSeekBar seekBarSecond = ViewBindings.findChildViewById(rootView, id);
            if (seekBarSecond == null) {
                break missingId;
            }

            id = ViewIds.seekBarThird;
            IndicatorSeekBar seekBarThird = ViewBindings.findChildViewById(rootView, id);
            if (seekBarThird == null) {
                break missingId;
            }

            id = ViewIds.includedFooter;
            View includedFooter = ViewBindings.findChildViewById(rootView, id);
            if (includedFooter == null) {
                break missingId;
            }
            IncludedFooterBinding binding1 = IncludedFooterBinding.bind(includedFooter);

            // The root cast happens only here, after all seventeen lookups pass. Arguments must
            // match the constructor parameters one to one; swapping two of the same type compiles
            // but binds the wrong view.
            return new SeekBarsBinding((RelativeLayout) rootView, imageFirst, imageSecond,
                    imageThird, imageFourth, imageFifth, imageSixth, imageSeventh, linearFirst,
                    linearSecond, linearFour, linearSix, linearNine, binding0, seekBarFirst,
                    seekBarSecond, seekBarThird, binding1);
        }
        // Resolves the int id to a resource name for the message. If the id is unknown to the
        // resources, getResourceName throws Resources.NotFoundException instead.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
