/*
 * Inflates comman_activity_webview_all and keeps only its root, with no fields for child views.
 */
package com.common.module.databinding;

import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import androidx.viewbinding.ViewBinding;

import com.common.module.R;

/**
 * Root of comman_activity_webview_all; PrivacyPolicyActivity looks its views up by id.
 */
public final class CommanActivityWebviewAllBinding implements ViewBinding {
    private final RelativeLayout root;

    private CommanActivityWebviewAllBinding(RelativeLayout rootView) {
        this.root = rootView;
    }

    @Override
    public RelativeLayout getRoot() {
        return root;
    }

    /**
     * Inflated with no parent and not attached, so the caller must add the root to a window or
     * view itself. The layout's root element must be a RelativeLayout, or the cast throws.
     */
    public static CommanActivityWebviewAllBinding inflate(LayoutInflater inflater) {
        return new CommanActivityWebviewAllBinding(
                (RelativeLayout) inflater.inflate(R.layout.comman_activity_webview_all, null, false));
    }
}
