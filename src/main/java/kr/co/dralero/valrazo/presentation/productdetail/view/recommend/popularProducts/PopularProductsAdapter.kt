/*
 * A RecyclerView ListAdapter that draws product cards from ProductCardEntity items and hands
 * clicks and impressions to the two lambdas its owner supplies. submitList runs DiffUtil with
 * DIFF_CALLBACK, so only added, moved or changed cards are rebound. Each bind wires both callbacks
 * to the item and position, sets the product on the data binding and loads a resized thumbnail.
 * View holders adjust Flexbox layout params once, when they are created.
 */
package kr.co.dralero.valrazo.presentation.productdetail.view.recommend.popularProducts

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.google.android.flexbox.AlignItems
import com.google.android.flexbox.FlexboxLayoutManager
import app.databinding.ProductCardBinding
import image.ImageUrlResizer
import app.image2.ImageLoader
import image2.ImageSize
import kr.co.dralero.valrazo.presentation.impression.setImpressionListener
import app.product4.ProductCardEntity

open class PopularProductsAdapter(
    private val itemClickEvent: (ProductCardEntity, Int) -> Unit,
    private val onImpressionEvent: (View, Int, ProductCardEntity) -> Unit
) : ListAdapter<ProductCardEntity, PopularProductsAdapter.PopularProductViewHolder>(DIFF_CALLBACK) {

    companion object {
        /**
         * Items are matched by productId. Contents are compared by equality, so a card whose id
         * stays the same but whose other fields change, for example a new imageUrl, is rebound.
         */
        val DIFF_CALLBACK = object : DiffUtil.ItemCallback<ProductCardEntity>() {
            override fun areItemsTheSame(
                oldItem: ProductCardEntity,
                newItem: ProductCardEntity
            ): Boolean {
                return oldItem.productId == newItem.productId
            }

            override fun areContentsTheSame(
                oldItem: ProductCardEntity,
                newItem: ProductCardEntity
            ): Boolean {
                return oldItem == newItem
            }
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): PopularProductViewHolder {
        // Passing the parent gives the card layout params from the RecyclerView, while
        // attachToRoot false leaves attaching to the RecyclerView.
        val binding = ProductCardBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return PopularProductViewHolder(binding)
    }

    override fun onBindViewHolder(
        holder: PopularProductViewHolder,
        position: Int
    ) {
        val popularProduct = getItem(position)
        // Both callbacks capture the position from this bind, so the index they report is the
        // adapter position the card had when it was last bound.
        holder.binding.root.setImpressionListener {
            // The View passed on here must be the lambda's receiver, because onImpressionEvent
            // takes a View first.
            onImpressionEvent.invoke(this, position, popularProduct)
        }
        holder.binding.setProduct(popularProduct)
        holder.binding.setOnItemClick { itemClickEvent.invoke(popularProduct, position) }

        // A null imageUrl is replaced so buildResizedUrl always receives a non-null string; the M
        // size is applied to every card.
        val thumbnailUrlSource = popularProduct.imageUrl ?: ""
        val thumbnailUrl =
            ImageUrlResizer.buildResizedUrl(holder.binding.root.context, thumbnailUrlSource, ImageSize.M)
        ImageLoader.load(holder.binding.imageView, thumbnailUrl)

        // Applies the binding changes now rather than on the next frame, so a recycled card is not
        // drawn with the previous product's data.
        holder.binding.executePendingBindings()
    }

    class PopularProductViewHolder(val binding: ProductCardBinding) :
        RecyclerView.ViewHolder(binding.root) {

        /**
         * The params only change when the inflated ones are FlexboxLayoutManager.LayoutParams,
         * where cards are kept from shrinking and aligned to the start of the cross axis. With any
         * other layout manager the cast yields null and nothing happens.
         */
        init {
            itemView.layoutParams
                ?.let { layoutParams ->
                    (layoutParams as? FlexboxLayoutManager.LayoutParams)
                }
                ?.let { flexboxLayoutParam ->
                    flexboxLayoutParam.flexShrink = 0f
                    flexboxLayoutParam.alignSelf = AlignItems.FLEX_START
                }
        }
    }
}
