package com.common.module.databinding;

import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import com.common.module.R;
import k0.a_2;

/**
 * Root of comman_activity_webview_all; PrivacyPolicyActivity looks its views up by id.
 */
public final class CommanActivityWebviewAllBinding implements a_2 {
    private final RelativeLayout root;

    private CommanActivityWebviewAllBinding(RelativeLayout rootView) {
        this.root = rootView;
    }

    @Override
    public RelativeLayout getRoot() {
        return root;
    }

    public static CommanActivityWebviewAllBinding inflate(LayoutInflater inflater) {
        return new CommanActivityWebviewAllBinding(
                (RelativeLayout) inflater.inflate(R.layout.comman_activity_webview_all, null, false));
    }
}
