/*
 * Shows the licence text in a padded, scrolling view below the toolbar, and the back icon closes
 * the screen.
 */
package com.lorsaria.bigphonemousepad.activities

import android.os.Bundle
import android.view.View
import android.widget.ScrollView
import android.widget.TextView
import binding.FrameBinding
import com.lorsaria.bigphonemousepad.R

/** The licences of the libraries that the app ships. */
class LicenseDetailActivity : BaseActivity<FrameBinding>(FrameBinding::inflate) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        prepareToolbar()
        binding.includedFooter.tvToolbarTitle.setText(R.string.licence_detail)
        binding.includedFooter.ivBack.visibility = View.VISIBLE
        binding.includedFooter.ivBack.setOnClickListener { onBackPressed() }
        // Twice item_padding, so the text sits further from the edges than picker items do.
        val padding = resources.getDimensionPixelSize(R.dimen.item_padding) * 2
        val text = TextView(this).apply {
            setText(R.string.licences)
            setPadding(padding, padding, padding, padding)
        }
        // The ScrollView is the frame's one added child and holds the single TextView. Long
        // licence text therefore scrolls instead of being cut off at the frame's bottom.
        binding.frameLayout.addView(ScrollView(this).apply { addView(text) })
    }
}
