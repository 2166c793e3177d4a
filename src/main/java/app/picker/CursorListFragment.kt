/*
 * Shows a selectable list of cursor images and saves the one chosen. onCreateView inflates the
 * layout, finds the list view and calls setUp, which loads the models before building the adapter
 * because the adapter is given that same list. Selecting an item marks only that model, stores its
 * resource id under "cursorId", refreshes the list and asks the overlay service to redraw the
 * cursor.
 */
package app.picker

import android.content.res.TypedArray
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import app.adapter.CursorListAdapter
import app.listener.ItemSelectionListener
import app.resources.ArrayIds
import app.resources.DimenIds
import app.resources.LayoutIds
import app.resources.ViewIds
import com.common.module.storage.AppPref
import com.common.module.view.CustomRecyclerView
import com.lorsaria.bigphonemousepad.datalayers.model.CursorAndMousePadModel
import com.lorsaria.bigphonemousepad.services.OverlayService

class CursorListFragment : Fragment(), ItemSelectionListener {

    private lateinit var cursorDrawables: TypedArray
    private lateinit var rvCursorList: CustomRecyclerView
    private var cursorModels: MutableList<CursorAndMousePadModel> = mutableListOf()
    private lateinit var cursorAdapter: CursorListAdapter

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(LayoutIds.fragmentCursorList, container, false)

        rvCursorList = view.findViewById(ViewIds.rvCursorList)
        setUp()

        return view
    }

    private fun setUp() {

        loadCursors()
        setupAdapter()
    }

    private fun setupAdapter() {
        cursorAdapter = CursorListAdapter(requireActivity(), cursorModels, this)
        rvCursorList.adapter = cursorAdapter
    }

    private fun loadCursors() {
        cursorModels.clear()
        cursorDrawables =
            resources.obtainTypedArray(ArrayIds.cursors)
        // Reads a fixed 30 entries from the cursor array; an entry that is not a resource gives 0.
        for (i in 0 until 30) {
            val cursorId = cursorDrawables.getResourceId(i, 0)
            // Falls back to DimenIds.defaultCursor when nothing is saved; a model is marked
            // selected when its id equals this value, e.g. entry 5 is selected if its id matches.
            val savedCursorId =
                AppPref.getInstance().sharedPreferences.getInt(
                    "cursorId",
                    DimenIds.defaultCursor
                )
            cursorModels.add(CursorAndMousePadModel(cursorId, cursorId == savedCursorId))
        }
        // Releases the typed array once all ids are read; it must not be used after this.
        cursorDrawables.recycle()
    }

    override fun onItemSelected(
        cursorAndMousePadModel: CursorAndMousePadModel,
        position: Int
    ) {
        // Clears every flag first so only the tapped row remains selected; position indexes the
        // same list the adapter shows.
        for (m in cursorModels) {
            m.setSelected(false)
        }
        cursorModels[position].setSelected(true)

        AppPref.getInstance().setValue("cursorId", cursorAndMousePadModel.resourceId)

        // Redraws all rows, since both the old and new selection changed.
        cursorAdapter.notifyDataSetChanged()
        // The call is skipped when getInstance returns null, leaving only the saved preference.
        OverlayService.getInstance()?.updateCursorImage()
    }
}
