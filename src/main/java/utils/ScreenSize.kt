/*
 * Reads the size from the system Resources' display metrics, so no Context is needed.
 * AccessibilityClickService places its swipes with it.
 */
package utils

import android.content.res.Resources

/** The screen's size in pixels. */
object ScreenSize {
    fun getScreenWidth(): Int = Resources.getSystem().displayMetrics.widthPixels

    fun getScreenHeight(): Int = Resources.getSystem().displayMetrics.heightPixels
}
