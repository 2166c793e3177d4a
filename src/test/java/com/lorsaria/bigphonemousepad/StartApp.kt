/*
 * Starts the real launcher activity under Robolectric with native graphics, so drawing the window
 * gives actual pixels. The launch intent comes from the manifest and must name SplashActivity, and
 * setup drives it through creation to resumed and visible. texts walks the view tree to print what
 * a user would read. The last check ties the first visible text to the toolbar title.
 */
package com.lorsaria.bigphonemousepad

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import org.robolectric.RuntimeEnvironment
import com.lorsaria.bigphonemousepad.activities.SplashActivity
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

/**
 * The start: launches the app as a launcher does, prints the texts on screen and saves a picture
 * of the screen to target/home.png.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartApp {
    @Test
    fun launch() {
        freshApp()
        val app = RuntimeEnvironment.getApplication()
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        // Fails if the manifest's launcher activity is anything other than SplashActivity.
        assertEquals(SplashActivity::class.java.name, launch.component!!.className)
        val activity = Robolectric.buildActivity<SplashActivity>(SplashActivity::class.java, launch)
            .setup().get()
        val root = activity.window.decorView
        texts(root).forEach { println(it) }
        // setup has laid out the decor view, so its width and height give the size to draw at.
        val picture = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(picture))
        // The path is relative to the test's working directory, and the target directory must
        // exist or opening the stream throws. PNG ignores the quality value of 100.
        File("target/home.png").outputStream().use { picture.compress(Bitmap.CompressFormat.PNG, 100, it) }
        // The toolbar title that SplashActivity sets must come before any other visible text in
        // tree order.
        assertEquals(activity.getString(R.string.app_name), texts(root).first())
    }

    /**
     * Depth-first in child order: invisible or gone views hide their whole subtree. TextView
     * subclasses such as switches and buttons count as text, and empty texts are dropped.
     */
    private fun texts(view: View): List<String> = when {
        view.visibility != View.VISIBLE -> emptyList()
        view is TextView -> listOf(view.text.toString()).filter { it.isNotEmpty() }
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }
}
