package com.lorsaria.bigphonemousepad

import com.common.module.storage.AppPref
import com.lorsaria.bigphonemousepad.services.AccessibilityClickService
import com.lorsaria.bigphonemousepad.services.OverlayService
import org.robolectric.RuntimeEnvironment

/**
 * Robolectric keeps statics between tests: the running services are forgotten and AppPref starts
 * again on this test's context.
 */
fun freshApp(): AppPref {
    for (holder in listOf(AppPref::class.java, OverlayService::class.java, AccessibilityClickService::class.java)) {
        holder.getDeclaredField("instance").apply { isAccessible = true }.set(null, null)
    }
    AppPref.initialize(RuntimeEnvironment.getApplication())
    return AppPref.getInstance()
}
