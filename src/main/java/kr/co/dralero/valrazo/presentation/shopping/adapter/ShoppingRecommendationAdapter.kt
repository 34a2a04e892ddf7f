/*
 * Feeds a RecyclerView from a list of recommendation items of several kinds, picking a row layout
 * for each item subtype and binding each row with its item's data. getItemViewType maps each item
 * to a ViewType, and that ViewType's ordinal travels as the int view type into onCreateViewHolder,
 * which inflates the matching binding. onBindViewHolder goes through bindHolder, which casts the
 * item back to the subtype that chose that holder. The dispatchEvent callback from the constructor
 * is handed down to the list and product holders, so their events reach the caller. List diffing
 * defers to the items' own sameness checks.
 */
package kr.co.dralero.valrazo.presentation.shopping.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

import databinding.AiRecommendGoodsBinding
import databinding.AiRecommendTitleBinding
import databinding.RecommendationListBinding

import app.model.more.RecommendationItem as ShoppingRecommendationItem

class ShoppingRecommendationAdapter(
    private val dispatchEvent: (Any) -> Unit
) : ListAdapter<ShoppingRecommendationItem, ShoppingRecommendationAdapter.ViewHolder>(diffUtilCallback()) {

    /**
     * Common base type, so the adapter can declare one holder type while onCreateViewHolder
     * returns several concrete holders; bindHolder tells them apart with is-checks.
     */
    abstract class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    /** The placeholder row of an unknown view type; nothing is bound to it. */
    class EmptyViewHolder(itemView: View) : ViewHolder(itemView)

    override fun getItemViewType(position: Int): Int {
        return getViewType(position).value
    }

    /**
     * Any item subtype not listed here falls back to None, which yields an EmptyViewHolder and no
     * binding.
     */
    fun getViewType(position: Int): ViewType {
        return when(getItem(position)) {
            is ShoppingRecommendationItem.RecommendationSectionList -> ViewType.RecommendationList
            is ShoppingRecommendationItem.AIRecommendGoodsTitle -> ViewType.AIRecommendTitle
            is ShoppingRecommendationItem.AIRecommendGoods -> ViewType.AIRecommendGoods
            else -> ViewType.None
        }
    }

    // Not named bindViewHolder: RecyclerView.Adapter has a final member of that name.
    fun bindHolder(holder: ViewHolder, position: Int) {
        // EmptyViewHolder matches no branch, so rows of unknown type stay unbound. Each cast below
        // holds because getViewType chose the holder from the same item subtype at that position.
        when (holder) {
            is RecommendationListViewHolder -> {
                val item = getItem(position) as ShoppingRecommendationItem.RecommendationSectionList
                holder.bindRecommendations(
                    item.personalizedRecommendation,
                    item.mdRecommendation,
                    item.onlyStoreRecommendation,
                    item.realtimeBestRecommendation,
                    item.frugalRecommendation,
                    item.telviVexRecommendation,
                    item.onePlusOneRecommendation,
                    item.hotRankingRecommendation,
                    item.marketing1Recommendation,
                    item.marketing2Recommendation,
                    dispatchEvent
                )
            }
            is AiRecommendationTitleViewHolder -> {
                val item = getItem(position) as ShoppingRecommendationItem.AIRecommendGoodsTitle
                holder.bindNickname(item.nickname)
            }
            is ShoppingProductViewHolder -> {
                val item = getItem(position) as ShoppingRecommendationItem.AIRecommendGoods
                // The index counts only AIRecommendGoods items and skips title and list rows. For
                // example, in [list, title, goodsA, goodsB], goodsB gets 1, not 3. indexOfFirst
                // compares with equals, so when two goods are equal both get the index of the
                // first one.
                val listCount = currentList
                    .filterIsInstance<ShoppingRecommendationItem.AIRecommendGoods>()
                val index = listCount.indexOfFirst { it == item }
                holder.bindItem(index, item, dispatchEvent)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return when (viewType) {
            ViewType.RecommendationList.value -> {
                val binding = RecommendationListBinding.inflate(
                    LayoutInflater.from(parent.context), parent, false
                )
                RecommendationListViewHolder(binding)
            }
            ViewType.AIRecommendTitle.value -> {
                val binding = AiRecommendTitleBinding.inflate(
                    LayoutInflater.from(parent.context), parent, false
                )
                AiRecommendationTitleViewHolder(binding)
            }
            ViewType.AIRecommendGoods.value -> {
                val binding = AiRecommendGoodsBinding.inflate(
                    LayoutInflater.from(parent.context), parent, false
                )
                ShoppingProductViewHolder(binding)
            }
            else -> {
                // A bare View fills the slot so that RecyclerView still gets a holder for an
                // unmapped type.
                EmptyViewHolder(View(parent.context))
            }
        }
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        bindHolder(holder, position)
    }

    /**
     * Values are the ordinals 0 to 3 in declaration order, so reordering these entries changes the
     * ints that getItemViewType emits and onCreateViewHolder matches. Both sides read the same
     * property, so they stay in step.
     */
    enum class ViewType {
        None,
        RecommendationList,
        AIRecommendTitle,
        AIRecommendGoods;

        val value: Int get() = ordinal
    }

    companion object {
        /**
         * areItemsTheSame decides whether two rows are the same entry, so the row can be moved or
         * updated in place. areContentsTheSame is asked only for such pairs and decides whether
         * the row is rebound. Both defer to methods on the item model.
         */
        private fun diffUtilCallback(): DiffUtil.ItemCallback<ShoppingRecommendationItem> {
            return object : DiffUtil.ItemCallback<ShoppingRecommendationItem>() {
                override fun areItemsTheSame(
                    oldItem: ShoppingRecommendationItem,
                    newItem: ShoppingRecommendationItem
                ): Boolean {
                    return oldItem.isSameItem(newItem)
                }

                override fun areContentsTheSame(
                    oldItem: ShoppingRecommendationItem,
                    newItem: ShoppingRecommendationItem
                ): Boolean {
                    return oldItem.isSameContent(newItem)
                }

            }
        }
    }
}
