/*
 * DrawableListAdapter calls this with the tapped model and its current adapter position.
 */
package app.listener

import com.lorsaria.bigphonemousepad.datalayers.model.CursorAndMousePadModel

interface ItemSelectionListener {
    fun onItemSelected(cursorAndMousePadModel: CursorAndMousePadModel, position: Int)
}
