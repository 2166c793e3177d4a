/*
 * Pairs a drawable resource id with a mutable selected flag, which DrawableListAdapter reads each
 * time a row is bound.
 */
package com.lorsaria.bigphonemousepad.datalayers.model

/** One drawable in a picker and whether it is the chosen one. */
class CursorAndMousePadModel(val resourceId: Int, private var selected: Boolean) {
    fun isSelected(): Boolean = selected

    fun setSelected(selected: Boolean) {
        this.selected = selected
    }
}
