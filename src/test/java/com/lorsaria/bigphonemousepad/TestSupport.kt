package com.lorsaria.bigphonemousepad

import org.robolectric.RuntimeEnvironment
import com.common.module.storage.AppPref

/** Robolectric keeps statics between tests: AppPref starts again on this test's context. */
fun freshPrefs(): AppPref {
    AppPref::class.java.getDeclaredField("instance").apply { isAccessible = true }.set(null, null)
    AppPref.initialize(RuntimeEnvironment.getApplication())
    return AppPref.getInstance()
}
