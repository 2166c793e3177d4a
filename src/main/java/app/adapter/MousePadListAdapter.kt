/*
 * Passes its activity, models and listener unchanged to DrawableListAdapter and adds no behaviour,
 * giving the mouse-pad list a type of its own.
 */
package app.adapter

import android.app.Activity
import app.listener.ItemSelectionListener
import com.lorsaria.bigphonemousepad.datalayers.model.CursorAndMousePadModel

class MousePadListAdapter(
    activity: Activity,
    models: List<CursorAndMousePadModel>,
    listener: ItemSelectionListener
) : DrawableListAdapter(activity, models, listener)
