/*
 * Starts OverlayService under Robolectric and checks its windows against the saved settings,
 * cursor movement from drags, taps and arrow swipes sent through a connected
 * AccessibilityClickService, and the endSession shutdown. Touches go straight to the pad view as
 * MotionEvents. Gestures are read back from the accessibility service's shadow.
 */
package com.lorsaria.bigphonemousepad.services

import android.content.Intent
import android.graphics.RectF
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import com.common.module.storage.AppPref
import com.lorsaria.bigphonemousepad.R
import com.lorsaria.bigphonemousepad.freshApp
import com.lorsaria.bigphonemousepad.overlayView
import com.lorsaria.bigphonemousepad.overlayWindows
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowAccessibilityService
import org.robolectric.util.ReflectionHelpers
import utils.ScreenSize

@RunWith(RobolectricTestRunner::class)
class OverlayServiceTest {
    private lateinit var prefs: AppPref

    @Before
    fun setUp() {
        prefs = freshApp()
    }

    /**
     * Only create() runs, which is enough for the windows to appear; onStartCommand is called by
     * hand where a test needs it.
     */
    private fun start() = Robolectric.buildService(OverlayService::class.java).create()

    private fun touch(view: View, action: Int, x: Float, y: Float) {
        val now = SystemClock.uptimeMillis()
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0))
    }

    private fun connectedClicker(): ShadowAccessibilityService {
        val clicker = Robolectric.setupService(AccessibilityClickService::class.java)
        // onServiceConnected is protected, so reflection connects the clicker, whose shadow then
        // records the gestures the overlay sends.
        ReflectionHelpers.callInstanceMethod<Unit>(clicker, "onServiceConnected")
        return Shadow.extract(clicker)
    }

    /**
     * Takes the bounds of the first stroke of the latest gesture; left and top are the smallest x
     * and y on its path.
     */
    private fun bounds(shadow: ShadowAccessibilityService): RectF =
        RectF().also { shadow.gesturesDispatched.last().description().getStroke(0).path.computeBounds(it, true) }

    @Test
    fun showsPadAndCursorWithTheSavedSettings() {
        val cursor = R.drawable.ic_cursor_5
        prefs.setValue(AppPref.CURSOR_ID, cursor)
        prefs.setValue(AppPref.MOUSE_PAD_ID, R.drawable.img_mouse_pad_3)
        prefs.setValue(AppPref.MOUSEPAD_OPACITY, 0.5f)
        prefs.setValue(AppPref.MOUSEPAD_SIZE, 300)
        prefs.setValue(AppPref.LEFT_ARROW, false)
        val service = start().get()

        assertNotNull(shadowOf(service).lastForegroundNotification)
        assertEquals(2, service.overlayWindows().size)
        assertEquals(cursor, shadowOf(service.overlayView<ImageView>(R.id.iv_cursor).drawable).createdFromResId)
        val pad = service.overlayView<ImageView>(R.id.iv_mouse_pad)
        assertEquals(R.drawable.img_mouse_pad_3, shadowOf(pad.drawable).createdFromResId)
        assertEquals(0.5f, (pad.rootView).alpha)
        val padLayout = service.overlayView<View>(R.id.ll_mouse_pad).layoutParams
        assertEquals(300, padLayout.width)
        // The width takes the saved size of 300 as is, while the height is 1.8 times it, 540.
        assertEquals(540, padLayout.height)
        assertEquals(View.GONE, service.overlayView<View>(R.id.iv_left_arrow).visibility)
        assertEquals(View.VISIBLE, service.overlayView<View>(R.id.iv_right_arrow).visibility)
    }

    @Test
    fun dragOnThePadMovesTheCursorBySpeedAndStaysOnScreen() {
        prefs.setValue(AppPref.CURSOR_SPEED, 3f)
        val service = start().get()
        val pad = service.overlayView<View>(R.id.cv_touch_pad)
        val cursor = service.overlayView<View>(R.id.iv_cursor).rootView
        touch(pad, MotionEvent.ACTION_DOWN, 100f, 100f)
        touch(pad, MotionEvent.ACTION_MOVE, 130f, 120f)
        val params = cursor.layoutParams as WindowManager.LayoutParams
        // A drag of 30 by 20 pixels at speed 3 moves the cursor's window by 90 and 60.
        assertEquals(90, params.x)
        assertEquals(60, params.y)
        // An oversized drag is clamped: x stops at the screen width and y stops at 0.
        touch(pad, MotionEvent.ACTION_MOVE, 100_000f, -500f)
        assertEquals(ScreenSize.getScreenWidth(), params.x)
        assertEquals(0, params.y)
    }

    @Test
    fun tapOnThePadTapsAtTheCursor() {
        val clicker = connectedClicker()
        val service = start().get()
        val pad = service.overlayView<View>(R.id.cv_touch_pad)
        // The first down, move and up only move the cursor. The second down and up, with no
        // movement, is the tap, and idling for a second lets any work delayed up to then run.
        touch(pad, MotionEvent.ACTION_DOWN, 10f, 10f)
        touch(pad, MotionEvent.ACTION_MOVE, 50f, 30f)
        touch(pad, MotionEvent.ACTION_UP, 50f, 30f)
        touch(pad, MotionEvent.ACTION_DOWN, 50f, 30f)
        touch(pad, MotionEvent.ACTION_UP, 50f, 30f)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))

        // Exactly one gesture shows that the drag itself sent no tap.
        assertEquals(1, clicker.gesturesDispatched.size)
        val at = bounds(clicker)
        assertEquals(service.lastX.toFloat(), at.left)
        assertEquals(service.lastY + 60f, at.top)
        // The 40-pixel horizontal drag gives a lastX of 80, twice the drag.
        assertEquals(80, service.lastX)
    }

    @Test
    fun leftArrowSwipesLeft() {
        val clicker = connectedClicker()
        start().get().overlayView<View>(R.id.iv_left_arrow).performClick()
        val path = clicker.gesturesDispatched.single().description().getStroke(0).path
        // approximate returns flat triples of fraction, x and y, so index 1 is the first x and
        // size minus 2 is the last.
        val points = path.approximate(1f)
        assertTrue("starts right of where it ends", points[1] > points[points.size - 2])
        // The swipe spans 60 percent of the screen width.
        assertEquals(ScreenSize.getScreenWidth() * 0.6f, bounds(clicker).width())
    }

    @Test
    fun endSessionBroadcastsServiceStoppedAndRemovesTheWindows() {
        val controller = start()
        val service = controller.get()
        // Sends the endSession action straight to onStartCommand.
        service.onStartCommand(Intent(service, OverlayService::class.java).setAction("endSession"), 0, 1)

        val sent = shadowOf(RuntimeEnvironment.getApplication()).broadcastIntents.single()
        assertEquals("serviceStopped", sent.action)
        // The broadcast is scoped to this package, like the serviceStopped broadcast HomeTest
        // sends to turn its switch off.
        assertEquals(service.packageName, sent.`package`)
        assertTrue(shadowOf(service).isStoppedBySelf)
        // isStoppedBySelf only records stopSelf. destroy() is still needed to run onDestroy, after
        // which no window and no instance should remain.
        controller.destroy()
        assertEquals(0, service.overlayWindows().size)
        assertNull(OverlayService.getInstance())
    }
}
