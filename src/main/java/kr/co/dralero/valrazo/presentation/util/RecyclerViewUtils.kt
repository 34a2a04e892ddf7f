/*
 * Swaps the whole item list of a RecyclerView's adapter and redraws it. Each helper checks the
 * adapter's type, clears that adapter's backing list, adds the given items through an unchecked
 * cast (hence the file-wide suppression), then calls notifyDataSetChanged. A null item list
 * empties the adapter, and an adapter of another type keeps its data. replaceCommonItems still
 * notifies any attached adapter, and replaceLorleZoItemsObservable requires a LorleZoListAdapter.
 */
@file:Suppress("UNCHECKED_CAST")

package kr.co.dralero.valrazo.presentation.util

import androidx.databinding.ObservableList
import androidx.recyclerview.widget.RecyclerView
import app.dto3.ProductPrediction
import app.lorlezo.LorleZoPreview
import kr.co.dralero.valrazo.data.lorlezo.model.Editor
import kr.co.dralero.valrazo.presentation.common.adapter.ReviewImageAdapter
import kr.co.dralero.valrazo.presentation.lorlezo.view.LorleZoCollectionAdapter
import kr.co.dralero.valrazo.presentation.lorlezo.view.LorleZoListAdapter
import kr.co.dralero.valrazo.presentation.mypage.mypage.view.adaptor.EditorAdapter
import kr.co.dralero.valrazo.presentation.search.view.SearchPredictionAdapter
import review3.ReviewImage

fun replaceCommonItems(recyclerView: RecyclerView, items: List<Any>?) {
    val adapter = recyclerView.adapter
    if (adapter is ReviewImageAdapter) {
        adapter.reviewImageUrlList.clear()
        if (items != null) {
            // The cast is unchecked, so a list of another element type is added here without error
            // and fails only when the adapter reads an element.
            adapter.reviewImageUrlList.addAll(items as List<ReviewImage>)
        }
    }
    // This runs for any attached adapter, even one that is not a ReviewImageAdapter and whose data
    // was not changed above.
    adapter?.notifyDataSetChanged()
}

fun replaceLorleZoItemsObservable(recyclerView: RecyclerView, items: ObservableList<LorleZoPreview>) {
    // An empty list leaves the adapter's current items and display as they were, unlike the other
    // helpers, which clear their list when given null.
    if (items.size > 0) {
        // This cast throws unless the attached adapter is a LorleZoListAdapter.
        val adapter = recyclerView.adapter as LorleZoListAdapter
        adapter.clearItems()
        for (article in items) {
            adapter.addItem(article)
        }
        adapter.notifyDataSetChanged()
    }
}

fun replaceLorleZoItems(recyclerView: RecyclerView, items: List<Any>?) {
    // With no adapter attached there is nothing to update, so the view is left alone.
    val adapter = recyclerView.adapter ?: return
    if (adapter is LorleZoCollectionAdapter) {
        adapter.collectionInfos.clear()
        if (items != null) {
            adapter.collectionInfos.addAll(items as List<LorleZoCollectionAdapter.CollectionInfo>)
        }
        adapter.notifyDataSetChanged()
    }
}

fun replaceSearchItems(recyclerView: RecyclerView, items: List<Any>?) {
    val adapter = recyclerView.adapter ?: return
    if (adapter is SearchPredictionAdapter) {
        adapter.predictions.clear()
        if (items != null) {
            adapter.predictions.addAll(items as List<ProductPrediction>)
        }
        adapter.notifyDataSetChanged()
    }
}

fun replaceMyPageItems(recyclerView: RecyclerView, items: List<Any>?) {
    val adapter = recyclerView.adapter ?: return
    if (adapter is EditorAdapter) {
        adapter.editors.clear()
        if (items != null) {
            adapter.editors.addAll(items as List<Editor>)
        }
        adapter.notifyDataSetChanged()
    }
}
