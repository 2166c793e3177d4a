/*
 * Runs the cursor picker and the mouse pad picker through one shared check. The saved item must be
 * highlighted, and tapping another item must save it and redraw the matching overlay image.
 * Rebuilding the picker fragment's view must not duplicate the list.
 */
package com.lorsaria.bigphonemousepad.activities

import android.content.Intent
import android.graphics.drawable.ColorDrawable
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import app.resources.ArrayIds
import app.resources.ViewIds
import com.common.module.storage.AppPref
import com.lorsaria.bigphonemousepad.R
import com.lorsaria.bigphonemousepad.freshApp
import com.lorsaria.bigphonemousepad.overlayView
import com.lorsaria.bigphonemousepad.services.OverlayService
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class PickersTest {

    private fun pick(cursors: Boolean, listId: Int, key: String, count: Int, shownId: Int) {
        val prefs = freshApp()
        val drawables = RuntimeEnvironment.getApplication().resources
            .obtainTypedArray(if (cursors) ArrayIds.cursors else ArrayIds.mousePads)
        // The item at index 2 is saved before launch, so the picker must highlight it when it
        // opens.
        prefs.setValue(key, drawables.getResourceId(2, 0))
        val overlay = Robolectric.buildService(OverlayService::class.java).create().get()
        val intent = Intent(RuntimeEnvironment.getApplication(), PickerActivity::class.java)
            .putExtra(PickerActivity.EXTRA_CURSORS, cursors)
        val activity = Robolectric.buildActivity<PickerActivity>(PickerActivity::class.java, intent)
            .setup().get()
        var list = activity.findViewById<RecyclerView>(listId)
        // Counts a row as selected when its background is the selected_item colour. As a local
        // function it reads the var list, so it follows the new list once the fragment is rebuilt.
        fun selected() = (0 until list.childCount).filter {
            (list.getChildAt(it).background as? ColorDrawable)?.color == list.context.getColor(R.color.selected_item)
        }

        assertEquals(count, list.adapter!!.itemCount)
        assertEquals(listOf(2), selected())

        list.getChildAt(4).performClick()
        // Idling lets any work the tap posted to the main looper finish before the saved value and
        // the highlight are read.
        ShadowLooper.idleMainLooper()
        assertEquals(drawables.getResourceId(4, 0), prefs.getValue<Int>(key))
        assertEquals(listOf(4), selected())
        val shown = overlay.overlayView<ImageView>(shownId)
        assertEquals(drawables.getResourceId(4, 0), shadowOf(shown.drawable).createdFromResId)

        // The same fragment's view made again lists each drawable once.
        val fragments = activity.supportFragmentManager
        val fragment = fragments.fragments.single()
        // commitNow applies each step at once, so the view is destroyed and rebuilt before the
        // list is looked up again.
        fragments.beginTransaction().detach(fragment).commitNow()
        fragments.beginTransaction().attach(fragment).commitNow()
        list = activity.findViewById(listId)
        assertEquals(count, list.adapter!!.itemCount)
    }

    @Test
    fun cursorPickerSavesTheTappedCursorAndRedrawsTheOverlay() {
        pick(true, ViewIds.rvCursorList, AppPref.CURSOR_ID, 30, R.id.iv_cursor)
    }

    @Test
    fun mousePadPickerSavesTheTappedPadAndRedrawsTheOverlay() {
        pick(false, ViewIds.rvMousePadList, AppPref.MOUSE_PAD_ID, 40, R.id.iv_mouse_pad)
    }
}
