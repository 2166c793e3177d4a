package utils

import android.app.Activity
import android.view.View
import android.widget.FrameLayout

/**
 * Stand-in for the ad network (ads are not rebuilt here). No ad is ever loaded: isAdLoaded() is
 * false, interstitials never show, and the banner container is left empty and hidden.
 */
object AdHelper {
    fun init(activity: Activity) {}

    fun showBanner(activity: Activity, container: FrameLayout) {
        container.removeAllViews()
        container.visibility = View.GONE
    }

    fun preloadInterstitial(activity: Activity) {}

    fun showInterstitial(activity: Activity) {}

    fun onBackPressed(activity: Activity) {}

    fun isAdLoaded(): Boolean = false
}
