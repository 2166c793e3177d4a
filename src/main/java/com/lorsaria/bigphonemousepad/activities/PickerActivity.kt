/*
 * Reads EXTRA_CURSORS from its intent, sets the toolbar title to match, shows the banner and puts
 * the matching list fragment in the frame.
 */
package com.lorsaria.bigphonemousepad.activities

import android.os.Bundle
import android.view.View
import app.picker.CursorListFragment
import app.picker.MousePadListFragment
import binding.FrameBinding
import com.lorsaria.bigphonemousepad.R
import utils.AdHelper

/** Hosts the cursor picker, or the mouse-pad picker when EXTRA_CURSORS is false. */
class PickerActivity : BaseActivity<FrameBinding>(FrameBinding::inflate) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Defaults to true, so an intent without the extra opens the cursor picker.
        val cursors = intent.getBooleanExtra(EXTRA_CURSORS, true)
        prepareToolbar()
        binding.includedFooter.tvToolbarTitle.setText(
            if (cursors) R.string.choose_cursor else R.string.choose_mouse_pad
        )
        binding.includedFooter.ivBack.visibility = View.VISIBLE
        binding.includedFooter.ivBack.setOnClickListener { onBackPressed() }
        AdHelper.showBanner(this, binding.includedHeader.bannerContainer)
        // On recreation the fragment manager restores the earlier fragment. Replacing it again
        // would swap in a fresh fragment instance.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .replace(
                    binding.frameLayout.id,
                    if (cursors) CursorListFragment() else MousePadListFragment()
                )
                .commit()
        }
    }

    companion object {
        /**
         * The key that SplashActivity.openPicker sets: true selects cursors, false selects mouse
         * pads.
         */
        const val EXTRA_CURSORS = "cursors"
    }
}
