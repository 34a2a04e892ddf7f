/*
 * Backs the collection grid with CollectionInfo rows, each either a title row carrying headerTitle
 * or a collection row carrying a LorleZoCollection. A row's itemViewType picks its holder. Title
 * holders bind a string, while collection holders bind the collection and pass clicks to the
 * FilterPopupListener with the row position. The popup's span lookup calls getItemViewType and
 * isLastThemeAt to size rows.
 */
package kr.co.dralero.valrazo.presentation.lorlezo.view

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView

import app.databinding.CollectionItemBinding
import app.databinding.CollectionTitleBinding

import app.res.LayoutIds

import kr.co.dralero.valrazo.data.lorlezo.model.LorleZoCollection
import kr.co.dralero.valrazo.data.lorlezo.model.ThemeCollection

class LorleZoCollectionAdapter(val collectionInfos: ArrayList<CollectionInfo>, val listener: LorleZoActivity.FilterPopupListener): RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    fun clearSelection() {
        // Title rows have no collection and are skipped, and every row is redrawn afterwards.
        collectionInfos.forEach {
            it.collection?.setSelected(false)
        }
        notifyDataSetChanged()
    }

    override fun getItemViewType(position: Int): Int {
        return collectionInfos[position].itemViewType
    }

    override fun getItemCount(): Int {
        return collectionInfos.size
    }

    // True only for the last theme collection, and only when it sits at an even index
    fun isLastThemeAt(position: Int): Boolean {
        // Rescans the whole list on every call. With no theme collections idx is -1, which never
        // equals a position.
        val idx = collectionInfos.indexOfLast { it.collection is ThemeCollection }
        // Example: rows [title, T1, T2, T3, T4] give idx 4, so position 4 returns true; with three
        // themes idx is 3 and the result is false.
        return position == idx && idx % 2 == 0
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            // Any view type other than the title type, unknown ones included, gets a collection
            // holder.
            VIEW_TYPE_TITLE -> TitleViewHolder(LayoutInflater.from(parent.context).inflate(LayoutIds.item_lorlezo_collection_title, parent, false))
            else -> CollectionViewHolder(LayoutInflater.from(parent.context).inflate(LayoutIds.item_lorlezo_collection, parent, false))
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is TitleViewHolder -> {
                holder.bind(collectionInfos[position].headerTitle)
            }
            is CollectionViewHolder -> {
                // A collection row with a null collection keeps whatever the recycled holder
                // showed before.
                collectionInfos[position].collection?.let { holder.bind(it, position) }
            }
        }
    }

    inner class TitleViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        /**
         * Throws if the inflated layout is not a data-binding layout.
         */
        private val binding: CollectionTitleBinding = DataBindingUtil.bind(itemView)!!

        fun bind(title: String?) {
            binding.setTitle(title)
        }

    }

    inner class CollectionViewHolder(itemView: View): RecyclerView.ViewHolder(itemView) {

        private val binding: CollectionItemBinding = DataBindingUtil.bind(itemView)!!

        fun bind(collection: LorleZoCollection, position: Int) {
            binding.setCollection(collection)

            // The position passed is the one at bind time, and the listener also receives the row
            // view.
            binding.collectionLayout.setOnClickListener { listener.onItemSelected(itemView, collection, position) }
        }

    }

    /**
     * A title row fills only headerTitle, and a collection row fills only collection.
     */
    data class CollectionInfo(
        val itemViewType: Int,
        val headerTitle: String? = null,
        val collection: LorleZoCollection? = null
    )

    companion object {
        const val VIEW_TYPE_TITLE = 1
        const val VIEW_TYPE_COLLECTION = 2
    }

}
