/*
 * Fills a RecyclerView with one ImageView per CursorAndMousePadModel, built in code rather than
 * inflated. Binding reads the model's resourceId and isSelected(). A tap looks the model up again
 * by its current adapter position and hands it to the ItemSelectionListener, which owns any change
 * of selection. The adapter keeps the list it was given, so changed models show only after the
 * RecyclerView is notified.
 */
package app.adapter

import android.app.Activity
import android.view.ViewGroup
import android.widget.ImageView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.listener.ItemSelectionListener
import com.lorsaria.bigphonemousepad.R
import com.lorsaria.bigphonemousepad.datalayers.model.CursorAndMousePadModel

/**
 * Shows each model's drawable, the selected one on a coloured background, and reports a tapped
 * item to the listener.
 */
open class DrawableListAdapter(
    private val activity: Activity,
    private val models: List<CursorAndMousePadModel>,
    private val listener: ItemSelectionListener
) : RecyclerView.Adapter<DrawableListAdapter.ViewHolder>() {

    class ViewHolder(val image: ImageView) : RecyclerView.ViewHolder(image)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val image = ImageView(activity)
        /**
         * The same item_padding goes on all four sides. adjustViewBounds then keeps the drawable's
         * aspect ratio while the view fills the list's width and wraps its height.
         */
        val padding = activity.resources.getDimensionPixelSize(R.dimen.item_padding)
        image.setPadding(padding, padding, padding, padding)
        image.adjustViewBounds = true
        image.layoutParams = RecyclerView.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        return ViewHolder(image)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val model = models[position]
        holder.image.setImageResource(model.resourceId)
        // Both branches set a colour because holders are recycled. Without the 0 (transparent)
        // case, a row once bound to the selected model would keep its highlight.
        holder.image.setBackgroundColor(
            if (model.isSelected()) ContextCompat.getColor(activity, R.color.selected_item) else 0
        )
        holder.image.setOnClickListener {
            // The position is read at tap time rather than captured at bind time, because rows can
            // move after binding. NO_POSITION, during a removal or a pending update, makes the tap
            // do nothing.
            val at = holder.bindingAdapterPosition
            if (at != RecyclerView.NO_POSITION) listener.onItemSelected(models[at], at)
        }
    }

    override fun getItemCount(): Int = models.size
}
