/*
 * Shows a selectable list of mouse pad images and saves the one chosen. onCreateView inflates the
 * layout, finds the list view and calls setUp, which fills the model list before creating the
 * adapter, since the adapter holds that same list. Selecting an item leaves only that model
 * selected, stores its resource id under "mousePadId", refreshes every row and asks the overlay
 * service to apply the mouse pad settings.
 */
package app.picker

import android.content.res.TypedArray
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import app.adapter.MousePadListAdapter
import app.listener.ItemSelectionListener
import app.resources.ArrayIds
import app.resources.DimenIds
import app.resources.LayoutIds
import app.resources.ViewIds
import com.common.module.storage.AppPref
import com.common.module.view.CustomRecyclerView
import com.lorsaria.bigphonemousepad.datalayers.model.CursorAndMousePadModel
import com.lorsaria.bigphonemousepad.services.OverlayService

class MousePadListFragment : Fragment(), ItemSelectionListener {

    private lateinit var mousePadDrawables: TypedArray
    private lateinit var rvMousePadList: CustomRecyclerView
    private var mousePadModels: MutableList<CursorAndMousePadModel> = mutableListOf()
    private lateinit var mousePadAdapter: MousePadListAdapter

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(LayoutIds.fragmentMousePadList, container, false)

        rvMousePadList = view.findViewById(ViewIds.rvMousePadList)
        setUp()

        return view
    }

    private fun setUp() {

        loadMousePads()
        setupAdapter()
    }

    private fun setupAdapter() {
        mousePadAdapter = MousePadListAdapter(requireActivity(), mousePadModels, this)
        rvMousePadList.adapter = mousePadAdapter
    }

    private fun loadMousePads() {
        mousePadModels.clear()
        mousePadDrawables = resources.obtainTypedArray(ArrayIds.mousePads)
        // Reads a fixed 40 entries from the mouse pad array; an entry that is not a resource gives
        // 0.
        for (i in 0 until 40) {
            val mousePadId = mousePadDrawables.getResourceId(i, 0)
            // Uses DimenIds.defaultMousePad when nothing is saved; each model is flagged selected
            // when its id equals this value, so with nothing saved the default pad's entry starts
            // selected.
            val savedMousePadId =
                AppPref.getInstance().sharedPreferences.getInt(
                    "mousePadId",
                    DimenIds.defaultMousePad
                )
            mousePadModels.add(
                CursorAndMousePadModel(
                    mousePadId,
                    mousePadId == savedMousePadId
                )
            )
        }
        // Releases the typed array after the ids are copied into the models; it must not be read
        // again.
        mousePadDrawables.recycle()
    }

    override fun onItemSelected(
        cursorAndMousePadModel: CursorAndMousePadModel,
        position: Int
    ) {
        // Clears every flag before setting the tapped one, so at most one row stays selected;
        // position indexes the list the adapter displays.
        for (m in mousePadModels) {
            m.setSelected(false)
        }
        mousePadModels[position].setSelected(true)

        // The stored id is what loadMousePads compares against when the list is next built.
        AppPref.getInstance().setValue("mousePadId", cursorAndMousePadModel.resourceId)

        // Redraws all rows because the previously selected row also changed.
        mousePadAdapter.notifyDataSetChanged()
        // The call is skipped when getInstance returns null, so only the saved preference changes.
        OverlayService.getInstance()?.applyMousepadSettings()
    }
}
