/*
 * Shows a centered, dimmed popup that lists collections in a two-column grid. A heading row goes
 * before the first theme collection and another before the first editor collection. The
 * constructor inflates the layout, wires the close button to the listener, attaches the adapter
 * and grid manager, and then passes the initial collections to setItems. The nested lookup sets
 * span sizes by reading whatever adapter the RecyclerView holds, and showPopup must be called to
 * put the window on screen.
 */
package kr.co.dralero.valrazo.presentation.lorlezo.view

import android.app.Activity
import android.graphics.Color
import android.graphics.Rect
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.LayoutInflater

import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import app.databinding.PopupCollectionSelectedBinding

import app.res.LayoutIds
import app.res.StringRes

import kr.co.dralero.valrazo.data.lorlezo.model.EditorCollection
import kr.co.dralero.valrazo.data.lorlezo.model.LorleZoCollection
import kr.co.dralero.valrazo.data.lorlezo.model.ThemeCollection
import kr.co.dralero.valrazo.presentation.util.DimmedPopupWindow
import kr.co.dralero.valrazo.presentation.util.dpToPixels

class CollectionPopup(private val activity: Activity, private val collections: ArrayList<LorleZoCollection>, private val listener: LorleZoActivity.FilterPopupListener)
    : DimmedPopupWindow(activity) {

    private val recyclerView: RecyclerView
    private val binding: PopupCollectionSelectedBinding
    private val adapter = LorleZoCollectionAdapter(ArrayList(), listener)

    init {
        // Touches outside the popup dismiss it, and the transparent drawable gives the window a
        // background without painting one.
        isFocusable = true
        isOutsideTouchable = true
        setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        // Inflated with a null parent, so the popup's own width and height, set in showPopup,
        // decide the size.
        binding = DataBindingUtil.inflate(LayoutInflater.from(activity), LayoutIds.popup_valrazo_plus_collection_selected, null, false)

        contentView = binding.root

        recyclerView = binding.collectionRecyclerView
        // The close button does not dismiss the window here; it only tells the listener.
        binding.closeButton.setOnClickListener { listener.onDismiss() }

        setupRecyclerView()
        setItems(collections)
    }

    /**
     * Builds one collection row per item in input order, then inserts a title row before the first
     * ThemeCollection and before the first EditorCollection. Example: [E1, T1, T2] becomes [E1,
     * theme title, T1, T2], then [editor title, E1, theme title, T1, T2].
     */
    fun setItems(items: List<LorleZoCollection>) {
        val infos = items.map { LorleZoCollectionAdapter.CollectionInfo(LorleZoCollectionAdapter.VIEW_TYPE_COLLECTION, collection = it) }
            .toMutableList()

        // Add title to the first theme collection
        var firstThemeIndex = infos.indexOfFirst { it.collection is ThemeCollection }
        if (firstThemeIndex != -1) {
            infos.add(firstThemeIndex, LorleZoCollectionAdapter.CollectionInfo(
                    itemViewType = LorleZoCollectionAdapter.VIEW_TYPE_TITLE,
                    headerTitle = activity.getString(StringRes.hwahaepluscollectionpopup_theme_title)
            ))
        }

        // This search runs after the theme title is inserted, so the index already accounts for
        // that shift.
        var firstEditorCollectionIndex = infos.indexOfFirst { it.collection is EditorCollection }
        if (firstEditorCollectionIndex != -1) {
            infos.add(firstEditorCollectionIndex, LorleZoCollectionAdapter.CollectionInfo(
                    itemViewType = LorleZoCollectionAdapter.VIEW_TYPE_TITLE,
                    headerTitle = activity.getString(StringRes.hwahaepluscollectionpopup_editor_title)
            ))
        }

        // The finished list goes to the layout binding's items variable, not to the adapter field.
        binding.setItems(infos)
    }

    fun clearSelection() {
        adapter.clearSelection()
    }


    private fun setupRecyclerView() {
        recyclerView.adapter = adapter

        val layoutManager = GridLayoutManager(recyclerView.context, SPAN_SIZE)
        layoutManager.spanSizeLookup = CollectionSpanSizeLookup(recyclerView)

        recyclerView.layoutManager = layoutManager
    }

    fun showPopup() {
        if (contentView == null) return

        val parent = activity.window.decorView
        val rect = Rect()
        parent.getWindowVisibleDisplayFrame(rect)

        // set popup dimension
        width = parent.width - activity.dpToPixels(32)
        // The width is the decor view's width minus 32dp, and the height is a fixed 494dp whatever
        // the screen size.
        height = activity.dpToPixels(494)

        showAtLocation(parent, Gravity.CENTER, 0, 0)

    }

    // Titles and the last theme collection take the full row
    private class CollectionSpanSizeLookup(private val recyclerView: RecyclerView) : GridLayoutManager.SpanSizeLookup() {
        override fun getSpanSize(position: Int): Int {
            // Read on every call, so the attached adapter must be a LorleZoCollectionAdapter or
            // the cast throws ClassCastException.
            val adapter = recyclerView.adapter as LorleZoCollectionAdapter
            return spanSizeLookup(adapter, position)
        }
    }

    companion object {
        const val SPAN_SIZE = 2

        fun spanSizeLookup(adapter: LorleZoCollectionAdapter, position: Int): Int {
            return computeSpanSize(adapter, position)
        }

        /**
         * Title rows, and the last theme row when isLastThemeAt accepts it, span both columns, and
         * every other row spans one. Positions count title rows too.
         */
        private fun computeSpanSize(adapter: LorleZoCollectionAdapter, position: Int): Int {
            return when {
                adapter.getItemViewType(position) == LorleZoCollectionAdapter.VIEW_TYPE_TITLE -> SPAN_SIZE
                adapter.isLastThemeAt(position) -> SPAN_SIZE
                else -> 1
            }
        }

    }
}
