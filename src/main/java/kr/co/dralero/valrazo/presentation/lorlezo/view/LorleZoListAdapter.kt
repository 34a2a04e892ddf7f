/*
 * Feeds preview items into a RecyclerView whose rows are rendered by a Compose item inside a
 * data-bound layout. Each bind converts the preview into a `LorleZo` and relays clicks to the
 * activity's content listener. Impressions go to an optional listener with the index and content
 * id.
 */
package kr.co.dralero.valrazo.presentation.lorlezo.view

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.databinding.DataBindingUtil
import androidx.databinding.ObservableArrayList
import androidx.recyclerview.widget.RecyclerView
import app.databinding.LorleZoItemBinding
import kr.co.dralero.valrazo.presentation.home.view.beauty_on.BeautyOnItem
import app.lorlezo.LorleZo
import app.lorlezo.LorleZoPreview
import app.res.LayoutIds

class LorleZoListAdapter(
    val listener: LorleZoActivity.ContentClickListener,
    private val impressionListener: OnItemImpressionListener?
) : RecyclerView.Adapter<LorleZoListAdapter.LorleZoViewHolder>() {
    /**
     * Previews in display order; `addItem` appends and `clearItems` empties it.
     */
    private var items: MutableList<LorleZoPreview> = ObservableArrayList()

    fun addItem(model: LorleZoPreview) {
        items.add(model)
    }

    override fun getItemCount(): Int {
        return items.size
    }

    fun clearItems() {
        items.clear()
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): LorleZoViewHolder {
        // The layout must be a data-binding layout, because the holder's `bind(...)!!` throws
        // otherwise.
        val itemView = LayoutInflater.from(parent.context)
            .inflate(LayoutIds.item_beauty_on, parent, false)
        return LorleZoViewHolder(itemView)
    }

    override fun onBindViewHolder(holder: LorleZoViewHolder, position: Int) {
        bindItem(holder, position)
    }

    inner class LorleZoViewHolder(itemView: View) :
        RecyclerView.ViewHolder(itemView) {
        /**
         * Binding happens once per holder, when the holder is created.
         */
        val binding: LorleZoItemBinding = DataBindingUtil.bind<LorleZoItemBinding>(itemView)!!
        init {
            // The composition is disposed when the view tree's lifecycle is destroyed, not on
            // detach, so recycled rows keep their composition between binds.
            binding.composeView.setViewCompositionStrategy(
                ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed
            )
        }

        fun bindView(
            lorleZoPreview: LorleZoPreview,
            position: Int,
            onItemClick: (LorleZo, Int) -> Unit,
            onItemImpression: (LorleZo, Int) -> Unit
        ) {
            // Replaces the row's content on every bind, so a recycled holder shows the new preview
            // and position.
            binding.composeView.setContent {
                BeautyOnItem(
                    index = position,
                    beautyOn = {
                        LorleZo(
                            lorleZoPreview.index,
                            lorleZoPreview.image,
                            lorleZoPreview.title,
                            lorleZoPreview.editorName
                        )
                    },
                    onItemClick = { item: LorleZo -> onItemClick(item, position) },
                    onItemImpression = onItemImpression
                )
            }
        }
    }

    /**
     * The click handler ignores its own index argument and uses the position captured at bind
     * time. With no impression listener, impressions are dropped.
     */
    fun bindItem(viewHolder: LorleZoViewHolder, position: Int) {
        viewHolder.bindView(
            items[position],
            position,
            { item, _ ->
                listener.onItemClick(item, position)
            },
            { item, index ->
                impressionListener?.onItemImpression(index, item.contentId)
            }
        )
    }

    /**
     * Receives the row index reported by the Compose item and the item's content id.
     */
    interface OnItemImpressionListener {
        fun onItemImpression(position: Int, contentId: Int)
    }
}
