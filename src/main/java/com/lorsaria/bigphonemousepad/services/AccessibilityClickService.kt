/*
 * Other code reaches the running service through getInstance and calls its gesture methods with
 * screen coordinates in pixels. Each method builds Path strokes, and dispatch sends them as one
 * GestureDescription. The static instance is set on connection and cleared both on unbind and on
 * destroy.
 */
package com.lorsaria.bigphonemousepad.services

import android.accessibilityservice.AccessibilityService
import android.accessibilityservice.GestureDescription
import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.Path
import android.view.accessibility.AccessibilityEvent
import utils.ScreenSize

/**
 * Performs the pad's taps, presses and swipes on the screen as gestures. getInstance() returns the
 * service while the system has it connected.
 */
class AccessibilityClickService : AccessibilityService() {

    override fun onServiceConnected() {
        super.onServiceConnected()
        instance = this
    }

    /**
     * Clearing here as well as in onDestroy means SplashActivity's switch and other callers see
     * null as soon as the system unbinds the service.
     */
    override fun onUnbind(intent: Intent?): Boolean {
        instance = null
        return super.onUnbind(intent)
    }

    override fun onDestroy() {
        instance = null
        super.onDestroy()
    }

    override fun onAccessibilityEvent(event: AccessibilityEvent?) {}

    override fun onInterrupt() {}

    fun tapAt(x: Float, y: Float) {
        // A one-point path held for TAP_MS, 50 ms.
        dispatch(GestureDescription.StrokeDescription(point(x, y), 0, TAP_MS))
    }

    fun doubleTapAt(x: Float, y: Float) {
        // Two taps in one gesture: the second starts at 50 + 100 = 150 ms and ends at 200 ms,
        // leaving a 100 ms gap.
        dispatch(
            GestureDescription.StrokeDescription(point(x, y), 0, TAP_MS),
            GestureDescription.StrokeDescription(point(x, y), TAP_MS + DOUBLE_TAP_GAP_MS, TAP_MS)
        )
    }

    fun longPressAt(x: Float, y: Float) {
        // A stroke held at one point for LONG_PRESS_MS, 800 ms.
        dispatch(GestureDescription.StrokeDescription(point(x, y), 0, LONG_PRESS_MS))
    }

    /** The finger moves from right to left across the middle of the screen. */
    fun swipeLeft() {
        val y = ScreenSize.getScreenHeight() / 2f
        // On a screen 1080 pixels wide, the stroke runs from x = 864 to x = 216 over SWIPE_MS, 300
        // ms.
        swipe(ScreenSize.getScreenWidth() * 0.8f, y, ScreenSize.getScreenWidth() * 0.2f, y)
    }

    fun swipeRight() {
        val y = ScreenSize.getScreenHeight() / 2f
        // The mirror of swipeLeft, from 20% to 80% of the width.
        swipe(ScreenSize.getScreenWidth() * 0.2f, y, ScreenSize.getScreenWidth() * 0.8f, y)
    }

    /** The finger moves from top to bottom down the middle of the screen. */
    fun swipeDown() {
        val x = ScreenSize.getScreenWidth() / 2f
        // From 20% to 80% of the height; on a screen 2400 pixels tall, y runs from 480 to 1920.
        swipe(x, ScreenSize.getScreenHeight() * 0.2f, x, ScreenSize.getScreenHeight() * 0.8f)
    }

    private fun swipe(fromX: Float, fromY: Float, toX: Float, toY: Float) {
        val path = point(fromX, fromY).apply { lineTo(toX, toY) }
        dispatch(GestureDescription.StrokeDescription(path, 0, SWIPE_MS))
    }

    /**
     * moveTo alone gives a stroke that stays at one point, and swipe extends it with lineTo.
     */
    private fun point(x: Float, y: Float) = Path().apply { moveTo(x, y) }

    private fun dispatch(vararg strokes: GestureDescription.StrokeDescription) {
        val gesture = GestureDescription.Builder()
        strokes.forEach { gesture.addStroke(it) }
        // With a null callback and handler, whether the gesture completed or was cancelled is
        // never reported.
        dispatchGesture(gesture.build(), null, null)
    }

    companion object {
        private const val TAP_MS = 50L
        private const val DOUBLE_TAP_GAP_MS = 100L
        private const val LONG_PRESS_MS = 800L
        private const val SWIPE_MS = 300L

        @SuppressLint("StaticFieldLeak")
        private var instance: AccessibilityClickService? = null

        fun getInstance(): AccessibilityClickService? = instance
    }
}
