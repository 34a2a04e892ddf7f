/*
 * Lays out an award's product list as one flat RecyclerView list: a top banner image at row 0, a
 * category label at row 1, product cards, and a rule banner (the divider) placed after at most
 * three products. setAwardProducts stores the header info and products, computes where the divider
 * sits and refreshes everything. getItemViewType and toDataIndex both rely on that divider
 * position to tell rows apart and to map rows back to product indices. Clicks go to the single
 * AwardProductListener, and product impressions go to the callback set through
 * setOnItemImpression.
 */
package kr.co.dralero.valrazo.presentation.award.view

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import app.award.AwardMetaInfoEntity
import app.award.AwardProductsEntity
import app.databinding.AwardCategorySelectItemBinding
import app.databinding.AwardProductItemBinding
import image.ImageUrlResizer
import app.image2.ImageLoader
import image2.ImageSize
import kr.co.dralero.valrazo.presentation.impression.setImpressionListener
import app.product4.ProductCardEntity

class AwardProductAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    companion object {
        /**
         * Only the banner and label rows have fixed positions; the divider's position is computed
         * from the product count and kept in dividerPosition.
         */
        const val POS_HEADER = 0
        const val POS_LABEL = 1

        const val TYPE_HEADER = 0
        const val TYPE_LABEL = 1
        const val TYPE_DIVIDER = 2
        const val TYPE_PRODUCT = 3
    }

    /**
     * The label holder copies this listener when it is created, so setProductListener must be
     * called before the first layout pass. The product and divider click handlers read the field
     * at click time instead.
     */
    private var listener: AwardProductListener? = null
    private var products: List<ProductCardEntity> = emptyList()
    private var headerInfo: AwardMetaInfoEntity? = null
    private var code: String? = null
    /**
     * Starts at -1 and is set in setAwardProducts; while no products are set, the count is 0, so
     * this value is never used to lay out rows.
     */
    private var dividerPosition: Int = -1
    private var recyclerView: RecyclerView? = null
    private var itemImpressionListener: (Int, String) -> Unit = { _, _ -> }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            TYPE_HEADER -> {
                val view =
                    ImageView(parent.context).apply {
                        layoutParams =
                            RecyclerView.LayoutParams(
                                ViewGroup.LayoutParams.MATCH_PARENT,
                                ViewGroup.LayoutParams.WRAP_CONTENT,
                            )
                        adjustViewBounds = true
                    }
                TopImageViewHolder(view)
            }

            TYPE_LABEL -> {
                val binding =
                    AwardCategorySelectItemBinding
                        .inflate(LayoutInflater.from(parent.context), parent, false)
                AwardHeaderViewHolder(binding, listener)
            }

            TYPE_DIVIDER -> {
                val view =
                    ImageView(parent.context).apply {
                        layoutParams =
                            RecyclerView.LayoutParams(
                                ViewGroup.LayoutParams.MATCH_PARENT,
                                ViewGroup.LayoutParams.WRAP_CONTENT,
                            )
                        adjustViewBounds = true
                        // headerInfo is read when the click happens, so the newest data's rule
                        // link is used. Without a link, the click does nothing.
                        setOnClickListener {
                            headerInfo?.ruleDetailLink?.let { link ->
                                listener?.onRuleDetailClick(link)
                            }
                        }
                    }
                BottomImageViewHolder(view)
            }

            else -> {
                val productViewBinding =
                    AwardProductItemBinding
                        .inflate(LayoutInflater.from(parent.context), parent, false)
                AwardProductViewHolder(productViewBinding).apply {
                    itemView.setOnClickListener {
                        // The position is read at click time instead of being captured, so the
                        // right product is used after data changes. NO_POSITION or a non-product
                        // row makes toDataIndex return null, and the click is ignored.
                        val currentPosition = bindingAdapterPosition
                        val dataPosition = toDataIndex(currentPosition) ?: return@setOnClickListener
                        listener?.onProductClick(products[dataPosition], currentPosition)
                    }
                }
            }
        }
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        this.recyclerView = recyclerView
    }

    /**
     * The three extra rows are the banner, the label and the divider. Example: 10 products give 13
     * rows. With no products the list is empty, with no banners either.
     */
    override fun getItemCount(): Int = if (products.isEmpty()) 0 else 3 + products.size

    override fun getItemViewType(position: Int): Int =
        when (position) {
            POS_HEADER -> TYPE_HEADER
            POS_LABEL -> TYPE_LABEL
            // This branch is checked after the fixed positions, so it can only match a position of
            // 2 or more.
            dividerPosition -> TYPE_DIVIDER
            else -> TYPE_PRODUCT
        }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int,
    ) {
        when (getItemViewType(holder.bindingAdapterPosition)) {
            TYPE_HEADER -> (holder as TopImageViewHolder).bindImage(headerInfo?.topBannerImage)
            TYPE_LABEL -> (holder as AwardHeaderViewHolder).bindHeader(headerInfo, code, headerInfo?.type)
            TYPE_DIVIDER -> (holder as BottomImageViewHolder).bindImage(headerInfo?.ruleBannerImage)
            else -> {
                val dataPosition = toDataIndex(holder.bindingAdapterPosition) ?: return
                val product = products[dataPosition]
                (holder as AwardProductViewHolder).bindProduct(product, headerInfo?.type)
                // The callback receives the adapter position, not the index into products, along
                // with the product id as a string.
                holder.itemView.setImpressionListener {
                    itemImpressionListener.invoke(position, product.productId.toString())
                }
            }
        }
    }

    /**
     * Used with products.size + 2, this puts the divider at position 5 when there are four or more
     * products, and right after the last product otherwise. For example, 10 products give a
     * divider at 5, and 2 products give a divider at 4.
     */
    fun clampCount(count: Int): Int = if ((count - 1) >= 5) 5 else count

    // Maps an adapter position to an index in products, skipping the two top rows and the divider.
    fun toDataIndex(position: Int): Int? {
        return if (products.isEmpty() || position == RecyclerView.NO_POSITION) {
            null
        } else if (position in 2.until(dividerPosition)) {
            position - 2
        } else if (position > dividerPosition) {
            position - 3
        } else {
            null
        }
    }

    fun setAwardProducts(awardProductsEntity: AwardProductsEntity) {
        this.headerInfo = awardProductsEntity.awardMetaInfo
        // Only ProductCardEntity items are kept, so the count, the divider position and the
        // indices all refer to this filtered list.
        this.products = awardProductsEntity.products.filterIsInstance<ProductCardEntity>()
        this.dividerPosition = clampCount(products.size + 2)
        // A full refresh is needed because the divider can move and the row types can change with
        // the count.
        notifyDataSetChanged()
    }

    fun setAwardCode(code: String) {
        // This triggers no refresh. The code only shows up when the label row is next bound, for
        // example by calling this before setAwardProducts.
        this.code = code
    }

    fun setProductListener(listener: AwardProductListener) {
        this.listener = listener
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        super.onDetachedFromRecyclerView(recyclerView)
        this.recyclerView = null
    }

    fun setOnItemImpression(onItemImpression: (Int, String) -> Unit) {
        this.itemImpressionListener = onItemImpression
    }

    class TopImageViewHolder(val imageView: ImageView) : RecyclerView.ViewHolder(imageView) {
        fun bindImage(url: String?) {
            imageView.context.let {
                ImageLoader.load(
                    view = imageView,
                    imageUrl = ImageUrlResizer.buildResizedUrl(it, url ?: "", ImageSize.ORIGINAL),
                )
            }
        }
    }

    class BottomImageViewHolder(val imageView: ImageView) : RecyclerView.ViewHolder(imageView) {
        fun bindImage(url: String?) {
            imageView.context.let {
                ImageLoader.load(
                    view = imageView,
                    imageUrl = ImageUrlResizer.buildResizedUrl(it, url ?: "", ImageSize.ORIGINAL),
                )
            }
        }
    }

    class AwardHeaderViewHolder(
        val binding: AwardCategorySelectItemBinding,
        private val listener: AwardProductListener?,
    ) : RecyclerView.ViewHolder(binding.getRoot()) {
        fun bindHeader(
            info: AwardMetaInfoEntity?,
            code: String?,
            type: Int?,
        ) {
            binding.viewModel = info

            // The else branch clears the handler so that a recycled holder does not keep a see-all
            // click from an earlier bind with type 1.
            if (type == 1) {
                binding.label.setOnClickListener {
                    listener?.onSeeAllClick()
                }
            } else {
                binding.label.setOnClickListener(null)
            }

            // The label text is set directly after the view model is assigned. It comes from the
            // award code, formatted by the activity's helper.
            binding.label.text = AwardProductListActivity.formatDepartmentLabel(code)
            binding.executePendingBindings()
        }
    }

    class AwardProductViewHolder(val binding: AwardProductItemBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bindProduct(
            product: ProductCardEntity,
            type: Int?,
        ) {
            binding.product = product
            // Type 1 marks the card as selected with no badge, and type 2 shows the badge instead.
            // Other types leave both flags as they are.
            when (type) {
                1 -> {
                    binding.isSelected = true
                    binding.showBadge = false
                }

                2 -> {
                    binding.isSelected = false
                    binding.showBadge = true
                }
            }
            binding.executePendingBindings()
        }
    }

    interface AwardProductListener {
        fun onProductClick(
            product: ProductCardEntity,
            position: Int,
        )

        fun onRuleDetailClick(url: String)

        fun onSeeAllClick()
    }
}
