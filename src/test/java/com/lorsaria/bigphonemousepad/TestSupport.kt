/*
 * Helpers that reset the app's static singletons between Robolectric tests and find views in the
 * windows OverlayService adds through the shadowed window manager.
 */
package com.lorsaria.bigphonemousepad

import android.app.Service
import android.content.Context
import android.view.View
import com.common.module.storage.AppPref
import com.lorsaria.bigphonemousepad.services.AccessibilityClickService
import com.lorsaria.bigphonemousepad.services.OverlayService
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowWindowManagerImpl

/**
 * Robolectric keeps statics between tests: the running services are forgotten and AppPref starts
 * again on this test's context.
 */
fun freshApp(): AppPref {
    for (holder in listOf(AppPref::class.java, OverlayService::class.java, AccessibilityClickService::class.java)) {
        // Each instance field is nulled before initialize runs, so AppPref is rebuilt on this
        // test's application.
        holder.getDeclaredField("instance").apply { isAccessible = true }.set(null, null)
    }
    AppPref.initialize(RuntimeEnvironment.getApplication())
    return AppPref.getInstance()
}

/** The windows that the overlay has added. */
fun Service.overlayWindows(): List<View> =
    Shadow.extract<ShadowWindowManagerImpl>(getSystemService(Context.WINDOW_SERVICE)).views

/**
 * Searches every overlay window and throws NoSuchElementException when none holds the id.
 */
fun <T : View> Service.overlayView(id: Int): T = overlayWindows().firstNotNullOf { it.findViewById<T>(id) }
