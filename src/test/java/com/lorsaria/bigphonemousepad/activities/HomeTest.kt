/*
 * Drives the home screen, launched as SplashActivity, and checks what its two switches and four
 * sections open. freshApp runs before each test so that preferences and service instances from
 * earlier tests don't leak in. Robolectric's shadows record the activities, services and
 * broadcasts that each tap produces.
 */
package com.lorsaria.bigphonemousepad.activities

import android.content.Intent
import android.provider.Settings
import com.common.module.storage.AppPref
import com.lorsaria.bigphonemousepad.freshApp
import com.lorsaria.bigphonemousepad.services.AccessibilityClickService
import com.lorsaria.bigphonemousepad.services.OverlayService
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowSettings
import org.robolectric.util.ReflectionHelpers

@RunWith(RobolectricTestRunner::class)
class HomeTest {
    private val app = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        freshApp()
    }

    /**
     * setup() takes the activity through create, start and resume, so the switches already show
     * the state read at launch.
     */
    private fun home() = Robolectric.buildActivity(SplashActivity::class.java).setup().get()

    @Test
    fun overlaySwitchWithoutPermissionOpensItsSettingsAndStaysOff() {
        ShadowSettings.setCanDrawOverlays(false)
        val home = home()
        home.binding.switchFirst.performClick()

        assertFalse(home.binding.switchFirst.isChecked)
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, shadowOf(home).nextStartedActivity.action)
        assertNull(shadowOf(app).nextStartedService)
    }

    @Test
    fun overlaySwitchStartsAndStopsTheOverlayAndGoesOffWhenItStops() {
        ShadowSettings.setCanDrawOverlays(true)
        val home = home()
        home.binding.switchFirst.performClick()
        assertEquals(OverlayService::class.java.name, shadowOf(app).nextStartedService.component!!.className)

        home.binding.switchFirst.performClick()
        assertEquals(OverlayService::class.java.name, shadowOf(app).nextStoppedService.component!!.className)

        // The switch is set on directly so that the broadcast, not the stop tap, is what turns it
        // off. The receiver runs on the main looper, hence the idle before the check.
        home.binding.switchFirst.isChecked = true
        app.sendBroadcast(Intent("serviceStopped").setPackage(app.packageName))
        org.robolectric.shadows.ShadowLooper.idleMainLooper()
        assertFalse(home.binding.switchFirst.isChecked)
    }

    @Test
    fun accessibilitySwitchShowsTheConnectedServiceAndOpensItsSettings() {
        assertFalse(home().binding.switchSecond.isChecked)
        val clicker = Robolectric.setupService(AccessibilityClickService::class.java)
        // onServiceConnected is protected in AccessibilityService, so it is called by reflection.
        // This marks the clicker connected before the screen that reads it is built.
        ReflectionHelpers.callInstanceMethod<Unit>(clicker, "onServiceConnected")
        val home = home()
        assertTrue(home.binding.switchSecond.isChecked)

        home.binding.switchSecond.performClick()
        // Tapping does not toggle this switch: it stays on and only opens the system accessibility
        // settings.
        assertTrue(home.binding.switchSecond.isChecked)
        assertEquals(Settings.ACTION_ACCESSIBILITY_SETTINGS, shadowOf(home).nextStartedActivity.action)
    }

    @Test
    fun installFromTheStoreIsRemembered() {
        home()
        assertFalse(AppPref.getInstance().getValue<Boolean>(AppPref.IS_FROM_PLAY_STORE)!!)
        // com.android.vending is the Play Store's installer package. The flag is read when the
        // screen is created, so a second launch is needed to see it go from false to true.
        app.packageManager.setInstallerPackageName(app.packageName, "com.android.vending")
        home()
        assertTrue(AppPref.getInstance().getValue<Boolean>(AppPref.IS_FROM_PLAY_STORE)!!)
    }

    @Test
    fun sectionsOpenThePickersAndTheSettingsScreens() {
        val home = home()
        val opened = listOf(home.binding.sectionOne, home.binding.sectionTwo, home.binding.sectionThree, home.binding.sectionFour)
            .map { it.performClick(); shadowOf(home).nextStartedActivity }

        assertEquals(PickerActivity::class.java.name, opened[0].component!!.className)
        assertTrue(opened[0].getBooleanExtra(PickerActivity.EXTRA_CURSORS, false))
        // The default of true makes this fail if the extra is missing, so it proves that section
        // two sends EXTRA_CURSORS explicitly as false.
        assertFalse(opened[1].getBooleanExtra(PickerActivity.EXTRA_CURSORS, true))
        assertEquals(MousePadSettingsActivity::class.java.name, opened[2].component!!.className)
        assertEquals(SettingActivity::class.java.name, opened[3].component!!.className)
    }
}
