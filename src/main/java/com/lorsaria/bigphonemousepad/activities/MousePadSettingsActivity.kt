/*
 * Lets the user tune the floating mouse pad's arrows, opacity, cursor speed and size, saving each
 * choice in AppPref's shared preferences and showing it on an on-screen preview. onCreate calls
 * init, which gets AppPref first, then restores stored values and only afterwards attaches the
 * change listeners. Each change writes its preference and then asks a running OverlayService, if
 * one exists, to reapply the settings so the live pad follows. Missing keys fall back to arrows
 * on, size 280, opacity 1.0 and cursor speed 2.
 */
package com.lorsaria.bigphonemousepad.activities

import android.os.Bundle
import android.view.View
import binding.SeekBarsBinding
import com.common.module.storage.AppPref
import com.lorsaria.bigphonemousepad.R
import com.lorsaria.bigphonemousepad.services.OverlayService
import com.warkiz.widget.IndicatorSeekBar
import com.warkiz.widget.OnSeekChangeListener
import com.warkiz.widget.SeekParams
import interfaces.PresenterContract
import utils.AdHelper

class MousePadSettingsActivity :
    BaseActivity<SeekBarsBinding>(SeekBarsBinding::inflate),
    PresenterContract {

    /**
     * Assigned only in init; every other method reads it, so none of them may run before init.
     */
    private lateinit var appPref: AppPref

    /**
     * Values are restored before setUpSeekBars runs, so the restoring setProgress calls happen
     * while no listener that writes preferences is attached yet.
     */
    private fun init() {
        appPref = AppPref.getInstance()
        setUpToolbar()
        setUpBanner()
        loadSettings()
        setUpClickListeners()
        setUpSeekBars()
    }

    private fun setUpToolbar() {
        prepareToolbar()
        binding.includedFooter.tvToolbarTitle.text = getString(R.string.mouse_pad_settings)
        binding.includedFooter.ivBack.setImageResource(R.drawable.ic_back)
        binding.includedFooter.ivBack.visibility = View.VISIBLE
    }

    private fun loadSettings() {
        updateArrowVisibility()
        restoreArrowStates()
        restoreSliderValues()
    }

    /**
     * Runs at creation and again from onComplete; it shows the banner and preloads the
     * interstitial that onBackPressed later shows.
     */
    private fun setUpBanner() {
        AdHelper.showBanner(
            this@MousePadSettingsActivity,
            binding.includedHeader.bannerContainer
        )
        AdHelper.preloadInterstitial(this@MousePadSettingsActivity)
    }

    // Hides the arrow row when every arrow is switched off
    private fun updateArrowVisibility() {
        // Each read defaults to true, so a missing key counts as on; the row hides only when all
        // three keys are stored as false. INVISIBLE keeps the row's space in the layout.
        if (
            !appPref.sharedPreferences.getBoolean("rightArrow", true) &&
            !appPref.sharedPreferences.getBoolean("leftArrow", true) &&
            !appPref.sharedPreferences.getBoolean("downArrow", true)
        ) {
            binding.arrowsPreview.visibility = View.INVISIBLE
        } else {
            binding.arrowsPreview.visibility = View.VISIBLE
        }
    }

    /**
     * Brings each switch icon and preview arrow in line with its stored flag; GONE removes a
     * hidden arrow's space. It also sizes the preview and the size slider from the stored
     * mousepadSize.
     */
    private fun restoreArrowStates() {
        if (appPref.sharedPreferences.getBoolean("leftArrow", true)) {
            binding.leftArrowSwitch.setImageResource(R.drawable.ic_switch_on)
            binding.leftArrowPreview.visibility = View.VISIBLE
        } else {
            binding.leftArrowSwitch.setImageResource(R.drawable.ic_switch_off)
            binding.leftArrowPreview.visibility = View.GONE
        }

        if (appPref.sharedPreferences.getBoolean("downArrow", true)) {
            binding.downArrowSwitch.setImageResource(R.drawable.ic_switch_on)
            binding.downArrowPreview.visibility = View.VISIBLE
        } else {
            binding.downArrowSwitch.setImageResource(R.drawable.ic_switch_off)
            binding.downArrowPreview.visibility = View.GONE
        }

        if (appPref.sharedPreferences.getBoolean("rightArrow", true)) {
            binding.rightArrowSwitch.setImageResource(R.drawable.ic_switch_on)
            binding.rightArrowPreview.visibility = View.VISIBLE
        } else {
            binding.rightArrowSwitch.setImageResource(R.drawable.ic_switch_off)
            binding.rightArrowPreview.visibility = View.GONE
        }

        // With the default of 280, the preview becomes 280 wide and 504 high, since 280 × 1.8 =
        // 504.
        val size: Int? = appPref.sharedPreferences.getInt("mousepadSize", 280)
        if (size != null) {
            // The mouse pad preview keeps a height of 1.8 times its width
            binding.mousePadPreview.layoutParams.height = (size * 1.8f).toInt()
            binding.mousePadPreview.layoutParams.width = size
            // No requestLayout is needed here because this runs during onCreate, before the first
            // layout pass.
            binding.sizeSeekBar.setProgress(size.toFloat())
        }
    }

    private fun setUpClickListeners() {
        binding.includedFooter.ivBack.setOnClickListener {
            onBackPressed()
        }

        binding.leftArrowRow.setOnClickListener { toggleLeftArrow() }
        binding.downArrowRow.setOnClickListener { toggleDownArrow() }
        binding.rightArrowRow.setOnClickListener { toggleRightArrow() }
    }

    /**
     * Opacity is stored as a fraction from 0 to 1, while the slider shows percent, so a stored
     * 0.75 puts the slider at 75.
     */
    private fun restoreSliderValues() {
        val opacity = appPref.sharedPreferences.getFloat("mousepadOpacity", 1.0f)
        binding.opacitySeekBar.setProgress(opacity * 100f)
        binding.mousePadPreview.setAlpha(opacity)

        // Cursor speed is stored in the same units the slider shows, with no scaling.
        val cursorSpeed: Float? = appPref.sharedPreferences.getFloat("cursorSpeed", 2f)
        if (cursorSpeed != null) {
            binding.cursorSpeedSeekBar.setProgress(cursorSpeed)
        }
    }

    /**
     * Each listener acts on every onSeeking callback, so a preference is written on each step of a
     * drag, not just when the drag ends.
     */
    private fun setUpSeekBars() {
        binding.opacitySeekBar.setOnSeekChangeListener(object : OnSeekChangeListener {
            override fun onSeeking(seekParams: SeekParams?) {
                // Progress 40 becomes opacity 0.4; a null seekParams throws here because of the
                // !!.
                val opacity = seekParams?.progress!! / 100f
                appPref.setValue("mousepadOpacity", opacity)
                binding.mousePadPreview.setAlpha(opacity)
                OverlayService.getInstance()?.applyMousepadSettings()
            }

            override fun onStartTrackingTouch(seekBar: IndicatorSeekBar?) {}
            override fun onStopTrackingTouch(seekBar: IndicatorSeekBar?) {}
        })

        binding.cursorSpeedSeekBar.setOnSeekChangeListener(object : OnSeekChangeListener {
            override fun onSeeking(seekParams: SeekParams?) {
                // The speed is only stored; this listener makes no OverlayService call.
                val speed = seekParams?.progress?.toFloat()
                appPref.setValue("cursorSpeed", speed)
            }

            override fun onStartTrackingTouch(seekBar: IndicatorSeekBar?) {}
            override fun onStopTrackingTouch(seekBar: IndicatorSeekBar?) {}
        })

        binding.sizeSeekBar.setOnSeekChangeListener(object : OnSeekChangeListener {
            override fun onSeeking(seekParams: SeekParams?) {
                // Progress is used directly as the preview width, and the height is kept at 1.8
                // times it. requestLayout is needed because the layout params change after the
                // view has been laid out.
                val size = seekParams?.progress!!
                appPref.setValue("mousepadSize", size)
                binding.mousePadPreview.layoutParams.height = (size * 1.8f).toInt()
                binding.mousePadPreview.layoutParams.width = size
                binding.mousePadPreview.requestLayout()
                OverlayService.getInstance()?.applyMousepadSettings()
            }

            override fun onStartTrackingTouch(seekBar: IndicatorSeekBar?) {}
            override fun onStopTrackingTouch(seekBar: IndicatorSeekBar?) {}
        })
    }

    /**
     * Reads the current stored flag, flips both the UI and the stored value, then recomputes the
     * row visibility. The write must come before updateArrowVisibility, because that method reads
     * the preferences.
     */
    private fun toggleDownArrow() {
        if (appPref.sharedPreferences.getBoolean("downArrow", true)) {
            binding.downArrowSwitch.setImageResource(R.drawable.ic_switch_off)
            binding.downArrowPreview.visibility = View.GONE
            appPref.setValue("downArrow", false)
        } else {
            binding.downArrowSwitch.setImageResource(R.drawable.ic_switch_on)
            binding.downArrowPreview.visibility = View.VISIBLE
            appPref.setValue("downArrow", true)
        }
        updateArrowVisibility()
        OverlayService.getInstance()?.applyMousepadSettings()
    }

    /**
     * Same flow as toggleDownArrow, using the leftArrow key and the left-arrow views.
     */
    private fun toggleLeftArrow() {
        if (appPref.sharedPreferences.getBoolean("leftArrow", true)) {
            binding.leftArrowSwitch.setImageResource(R.drawable.ic_switch_off)
            binding.leftArrowPreview.visibility = View.GONE
            appPref.setValue("leftArrow", false)
        } else {
            binding.leftArrowSwitch.setImageResource(R.drawable.ic_switch_on)
            binding.leftArrowPreview.visibility = View.VISIBLE
            appPref.setValue("leftArrow", true)
        }
        updateArrowVisibility()
        OverlayService.getInstance()?.applyMousepadSettings()
    }

    /**
     * Same flow as toggleDownArrow, using the rightArrow key and the right-arrow views.
     */
    private fun toggleRightArrow() {
        if (appPref.sharedPreferences.getBoolean("rightArrow", true)) {
            binding.rightArrowSwitch.setImageResource(R.drawable.ic_switch_off)
            binding.rightArrowPreview.visibility = View.GONE
            appPref.setValue("rightArrow", false)
        } else {
            binding.rightArrowSwitch.setImageResource(R.drawable.ic_switch_on)
            binding.rightArrowPreview.visibility = View.VISIBLE
            appPref.setValue("rightArrow", true)
        }
        updateArrowVisibility()
        OverlayService.getInstance()?.applyMousepadSettings()
    }

    /**
     * Hands back this activity as its own PresenterContract, so callbacks such as onComplete reach
     * it.
     */
    override fun getCallbacks(): PresenterContract {
        return this
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        init()
    }


    /**
     * Runs the normal back handling first, then shows the interstitial that setUpBanner preloaded.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        AdHelper.showInterstitial(this)
    }

    /**
     * Rebuilds the banner and preloads another interstitial by rerunning setUpBanner.
     */
    override fun onComplete() {
        setUpBanner()
    }


}
