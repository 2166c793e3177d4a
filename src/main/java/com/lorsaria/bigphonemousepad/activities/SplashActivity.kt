/*
 * On creation it records whether the store app installed the app, shows the toolbar and banner,
 * and sets both switches from whether the two services have live instances. The overlay switch
 * starts or stops OverlayService, asking for the overlay permission first when it is missing. The
 * accessibility switch only opens the system settings, and onResume re-reads the service's state
 * on return. A local serviceStopped broadcast turns the overlay switch off.
 */
package com.lorsaria.bigphonemousepad.activities

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import androidx.core.content.ContextCompat
import binding.SettingsBinding
import com.common.module.storage.AppPref
import com.lorsaria.bigphonemousepad.R
import com.lorsaria.bigphonemousepad.services.AccessibilityClickService
import com.lorsaria.bigphonemousepad.services.OverlayService
import utils.AdHelper

/**
 * The launcher and home screen: the overlay and accessibility switches and the ways to the
 * pickers and the settings screens.
 */
class SplashActivity : BaseActivity<SettingsBinding>(SettingsBinding::inflate) {

    /**
     * Unchecking the switch runs its change listener, so a stop broadcast also calls stopService
     * for the overlay.
     */
    private val stopReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            binding.switchFirst.isChecked = false
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // True only when the recorded installer package equals STORE_PACKAGE. A null installer
        // stores false.
        AppPref.getInstance().setValue(AppPref.IS_FROM_PLAY_STORE, installer() == STORE_PACKAGE)
        prepareToolbar()
        binding.includedFooter.tvToolbarTitle.text = getString(R.string.app_name)
        AdHelper.showBanner(this, binding.includedHeader.bannerContainer)

        // Set before the listener is attached, so showing the current state does not start or stop
        // the service.
        binding.switchFirst.isChecked = OverlayService.getInstance() != null
        binding.switchFirst.setOnCheckedChangeListener { _, isChecked -> onOverlaySwitch(isChecked) }
        binding.switchSecond.setOnClickListener {
            // The click has already toggled the switch. This puts it back to the service's real
            // state, because only the system settings turn the service on or off.
            binding.switchSecond.isChecked = AccessibilityClickService.getInstance() != null
            startActivity(Intent(Settings.ACTION_ACCESSIBILITY_SETTINGS))
        }
        binding.sectionOne.setOnClickListener { openPicker(true) }
        binding.sectionTwo.setOnClickListener { openPicker(false) }
        binding.sectionThree.setOnClickListener {
            startNewActivity(Intent(this, MousePadSettingsActivity::class.java))
        }
        binding.sectionFour.setOnClickListener {
            startNewActivity(Intent(this, SettingActivity::class.java))
        }
        // RECEIVER_NOT_EXPORTED keeps other apps' broadcasts out. The receiver is removed in
        // onDestroy.
        ContextCompat.registerReceiver(
            this, stopReceiver, IntentFilter("serviceStopped"), ContextCompat.RECEIVER_NOT_EXPORTED
        )
    }

    override fun onResume() {
        super.onResume()
        // Refreshes the switch after the user returns from the accessibility settings.
        binding.switchSecond.isChecked = AccessibilityClickService.getInstance() != null
    }

    override fun onDestroy() {
        unregisterReceiver(stopReceiver)
        super.onDestroy()
    }

    /**
     * Without the overlay permission, the switch is turned back off, which re-enters this method
     * with false and calls stopService. Then the permission screen for this package opens. After
     * granting, the user must flip the switch again, because nothing re-checks the permission on
     * return.
     */
    private fun onOverlaySwitch(on: Boolean) {
        val overlay = Intent(this, OverlayService::class.java)
        when {
            !on -> stopService(overlay)
            Settings.canDrawOverlays(this) -> ContextCompat.startForegroundService(this, overlay)
            else -> {
                binding.switchFirst.isChecked = false
                startActivity(
                    Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:$packageName"))
                )
            }
        }
    }

    /**
     * PickerActivity shows cursors for true and mouse pads for false.
     */
    private fun openPicker(cursors: Boolean) {
        startNewActivity(
            Intent(this, PickerActivity::class.java).putExtra(PickerActivity.EXTRA_CURSORS, cursors)
        )
    }

    @Suppress("DEPRECATION")
    private fun installer(): String? = packageManager.getInstallerPackageName(packageName)

    private companion object {
        const val STORE_PACKAGE = "com.android.vending"
    }
}
