/*
 * Checks that the mouse pad settings screen restores saved opacity, speed, size and arrow choices.
 * It also checks that moving a slider or tapping an arrow row saves the change and updates both
 * the preview and a running OverlayService window. prefs comes from freshApp in a field
 * initializer, which runs once per test instance.
 */
package com.lorsaria.bigphonemousepad.activities

import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.ImageView
import com.common.module.storage.AppPref
import com.lorsaria.bigphonemousepad.R
import com.lorsaria.bigphonemousepad.freshApp
import com.lorsaria.bigphonemousepad.overlayView
import com.lorsaria.bigphonemousepad.services.OverlayService
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class MousePadSettingsTest {
    private val prefs = freshApp()

    private fun screen() = Robolectric.buildActivity(MousePadSettingsActivity::class.java).setup().get()

    /**
     * Returns the drawable resource id the image was created from, as Robolectric's drawable
     * shadow records it.
     */
    private fun ImageView.shown() = shadowOf(drawable).createdFromResId

    @Test
    fun restoresTheSavedValues() {
        prefs.setValue(AppPref.MOUSEPAD_OPACITY, 0.4f)
        prefs.setValue(AppPref.CURSOR_SPEED, 5f)
        prefs.setValue(AppPref.MOUSEPAD_SIZE, 300)
        prefs.setValue(AppPref.LEFT_ARROW, false)
        val binding = screen().binding

        // Opacity is stored as a fraction and shown as percent progress, so 0.4f becomes 40. Speed
        // and size map one to one.
        assertEquals(40, binding.opacitySeekBar.progress)
        assertEquals(5, binding.cursorSpeedSeekBar.progress)
        assertEquals(300, binding.sizeSeekBar.progress)
        assertEquals(0.4f, binding.mousePadPreview.alpha)
        // The preview's height is 1.8 times the saved size: 300 gives 540.
        assertEquals(540, binding.mousePadPreview.layoutParams.height)
        assertEquals(R.drawable.ic_switch_off, binding.leftArrowSwitch.shown())
        assertEquals(View.GONE, binding.leftArrowPreview.visibility)
        assertEquals(R.drawable.ic_switch_on, binding.rightArrowSwitch.shown())
    }

    @Test
    fun movingTheOpacitySliderSavesAndAppliesIt() {
        // The overlay is created first so that the opacity change has an open window to reach.
        val overlay = Robolectric.buildService(OverlayService::class.java).create().get()
        val binding = screen().binding
        val slider = binding.opacitySeekBar
        val now = SystemClock.uptimeMillis()
        val x = slider.width * 0.3f
        // A real touch is used because the seek bar forwards only changes made by the user.
        // Setting progress in code would not reach the listener.
        slider.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, 5f, 0))
        slider.dispatchTouchEvent(MotionEvent.obtain(now, now + 10, MotionEvent.ACTION_UP, x, 5f, 0))

        // With 100 ruled out, a progress of 30, for example, must give 0.3f in the preferences, on
        // the preview and on the overlay window's root view.
        assertNotEquals(100, slider.progress)
        val opacity = slider.progress / 100f
        assertEquals(opacity, prefs.getValue<Float>(AppPref.MOUSEPAD_OPACITY))
        assertEquals(opacity, binding.mousePadPreview.alpha)
        assertEquals(opacity, overlay.overlayView<View>(R.id.iv_move).rootView.alpha)
    }

    @Test
    fun arrowRowsToggleTheirArrowAndAllOffHidesTheArrowRow() {
        val binding = screen().binding
        binding.leftArrowRow.performClick()
        assertEquals(R.drawable.ic_switch_off, binding.leftArrowSwitch.shown())
        assertEquals(false, prefs.getValue<Boolean>(AppPref.LEFT_ARROW))
        assertEquals(View.VISIBLE, binding.arrowsPreview.visibility)

        binding.downArrowRow.performClick()
        binding.rightArrowRow.performClick()
        // With left, down and right all off, the row is INVISIBLE rather than GONE.
        assertEquals(View.INVISIBLE, binding.arrowsPreview.visibility)

        binding.leftArrowRow.performClick()
        assertEquals(R.drawable.ic_switch_on, binding.leftArrowSwitch.shown())
        assertEquals(View.VISIBLE, binding.leftArrowPreview.visibility)
        assertEquals(View.VISIBLE, binding.arrowsPreview.visibility)
    }
}
