/*
 * Shows an award's products in a RecyclerView with one banner row placed among them. submitList
 * adds a copy of the last product so the adapter has one extra row for the banner. getItemViewType
 * puts the banner at bannerPosition, or on the last row when there are three rows or fewer.
 * toProductIndex then shifts positions after the banner back by one when products are bound. The
 * uiType string fixed at construction picks the product layout, layout resource ids double as view
 * types for onCreateViewHolder, and product holders forward clicks and impressions to the
 * adapter's callbacks.
 */
package kr.co.dralero.valrazo.presentation.award.view

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.databinding.BannerBinding
import app.databinding.LargeProductBinding
import app.databinding.ProductBBinding
import app.databinding.ProductCBinding
import app.databinding.SmallProductBinding
import app.award.AwardProductEntity
import kr.co.dralero.valrazo.common.extension.dpToPx
import kr.co.dralero.valrazo.presentation.impression.setImpressionListener
import kr.co.dralero.valrazo.R

class AwardDetailAdapter(
    private val bannerIndex: Int,
    private val imageUrl: String,
    private val uiType: String,
    private val bannerClickEvent: () -> Unit,
    private val clickEvent: (AwardProductEntity) -> Unit,
    private val onProductImpression: (impressPosition: Int, data: AwardProductEntity) -> Unit,
) : ListAdapter<AwardProductEntity, RecyclerView.ViewHolder>(DIFF_CALLBACK) {


    /**
     * Row index of the banner when the padded list has at least four rows; toProductIndex uses the
     * same value, so both change together.
     */
    private val bannerPosition = 3


    companion object {
        /**
         * Rows match by id and compare content with equals, so a product that keeps its id but
         * changes fields is rebound in place instead of removed and re-inserted.
         */
        private val DIFF_CALLBACK = object : DiffUtil.ItemCallback<AwardProductEntity>() {
            // 같은 아이템인지 확인하는 콜백입니다.
            override fun areItemsTheSame(
                oldItem: AwardProductEntity,
                newItem: AwardProductEntity
            ): Boolean = oldItem.id == newItem.id

            // 데이터 변화가 발생하였는지 체크하는 콜백입니다.
            override fun areContentsTheSame(
                oldItem: AwardProductEntity,
                newItem: AwardProductEntity
            ): Boolean = oldItem == newItem
        }
    }

    override fun getItemViewType(position: Int): Int {
        // A row is a product only if it is not bannerPosition and either the list reaches past
        // bannerPosition or the row is not the last. With 6 rows, only row 3 is the banner. With 3
        // rows (two products plus padding), rows 0 and 1 are products and row 2 is the banner.
        return if (position != bannerPosition && (bannerPosition <= itemCount - 1 || itemCount - 1 > position)) {
            // Any uiType other than A, B or C gets the default view type 0, which
            // onCreateViewHolder handles in its else branch.
            when (uiType) {
                "A" -> {
                    // Only type A uses two layouts: a large one for the first row and small ones
                    // for the rest.
                    if (position == 0) R.layout.item_award_detail_a_large
                    else R.layout.item_award_detail_a_small
                }
                "B" -> R.layout.item_award_detail_b
                "C" -> R.layout.item_award_detail_c
                else -> super.getItemViewType(position)
            }
        } else {
            R.layout.layout_award_banner
        }
    }

    override fun submitList(list: List<AwardProductEntity>?) {
        // 배너 자리를 위해 마지막 아이템을 한 번 더 추가합니다.
        val insertedList = list?.toMutableList()?.apply {
            // The duplicated last element only adds a row for the banner and is never shown as a
            // product. The list must not be empty, because last() throws on an empty list.
            add(list.last())
        }
        // A null list stays null here, so submitting null clears the adapter as ListAdapter
        // normally does.
        super.submitList(insertedList)
    }

    /**
     * 배너에 따른 리스트 인덱스 변화값 처리
     */
    fun toProductIndex(position: Int): Int {
        return when {
            // Undoes the banner offset. With 6 rows, positions 4 and 5 read products 3 and 4,
            // while positions 0 to 2 read themselves. The padded copy is never read, since the
            // last position maps to the original last product.
            position >= bannerPosition -> position - 1
            else -> position
        }
    }


    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is BannerViewHolder -> {
                // The banner is last either at position 3 of a four-row list or on a short list
                // where it takes the final row. The flag squares off its bottom-left corner.
                holder.bind(bannerIndex, imageUrl, position == itemCount - 1, bannerClickEvent)
            }
            is ProductViewHolder -> {
                // Maps the adapter position to a product index before reading the list, so
                // products after the banner are not shifted by one.
                getItem(toProductIndex(position))?.let {
                    holder.bind(it, clickEvent, onProductImpression)
                }
            }
        }


    }


    /**
     * viewType is the layout id returned by getItemViewType, so each branch inflates the layout it
     * is named after.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            R.layout.item_award_detail_a_large -> {
                LargeProductViewHolder(
                    LayoutInflater.from(parent.context).inflate(
                        R.layout.item_award_detail_a_large,
                        parent,
                        false
                    )
                )
            }
            R.layout.item_award_detail_a_small -> {
                SmallProductViewHolder(
                    LayoutInflater.from(parent.context).inflate(
                        R.layout.item_award_detail_a_small,
                        parent,
                        false
                    )
                )
            }
            R.layout.item_award_detail_b -> {
                ProductBViewHolder(
                    LayoutInflater.from(parent.context).inflate(
                        R.layout.item_award_detail_b,
                        parent,
                        false
                    )
                )
            }
            R.layout.item_award_detail_c -> {
                ProductCViewHolder(
                    LayoutInflater.from(parent.context).inflate(
                        R.layout.item_award_detail_c,
                        parent,
                        false
                    )
                )
            }
            R.layout.layout_award_banner -> {
                BannerViewHolder(
                    LayoutInflater.from(parent.context).inflate(
                        R.layout.layout_award_banner,
                        parent,
                        false
                    )
                )
            }
            else -> {
                // Fallback for view type 0 from an unknown uiType, which renders like type C.
                ProductCViewHolder(
                    LayoutInflater.from(parent.context).inflate(
                        R.layout.item_award_detail_c,
                        parent,
                        false
                    )
                )
            }
        }
    }


    class BannerViewHolder(
        itemView: View,
    ) : RecyclerView.ViewHolder(itemView) {

        /**
         * The inflated layout must be a data-binding layout; otherwise bind returns null and the
         * !! throws while the holder is being built.
         */
        private val binding = DataBindingUtil.bind<BannerBinding>(itemView)!!

        fun bind(
            bannerIndex: Int,
            imageUrl: String,
            isLast: Boolean,
            clickEvent: () -> Unit
        ) {
            binding.run {
                this.imageUrl = imageUrl
                this.bannerIndex = bannerIndex
                this.topLeftRadius = 6.dpToPx().toFloat()
                this.topRightRadius = 6.dpToPx().toFloat()
                this.bottomRightRadius = 6.dpToPx().toFloat()
                // Every corner is 6dp except the bottom-left one, which is 0 when the banner is
                // the final row.
                this.bottomLeftRadius = if (isLast) 0.dpToPx().toFloat() else 6.dpToPx()
                    .toFloat()
                onBannerClick = View.OnClickListener { clickEvent() }
            }
        }
    }

    /**
     * The shared base lets onBindViewHolder bind all four product holders through one branch.
     */
    abstract class ProductViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        abstract fun bind(awardProduct: AwardProductEntity, clickEvent: (AwardProductEntity) -> Unit,
                          onProductImpression: (impressPosition: Int, data: AwardProductEntity) -> Unit)
    }

    class SmallProductViewHolder(itemView: View) : ProductViewHolder(itemView) {

        private val binding = DataBindingUtil.bind<SmallProductBinding>(itemView)!!

        override fun bind(awardProduct: AwardProductEntity, clickEvent: (AwardProductEntity) -> Unit,
                          onProductImpression: (impressPosition: Int, data: AwardProductEntity) -> Unit) {
            binding.awardProduct = awardProduct
            binding.root.run {
                setImpressionListener {
                    // adapterPosition is read when the impression fires, not at bind time. It
                    // counts the banner row, so products after the banner report their product
                    // index plus one.
                    onProductImpression(adapterPosition, awardProduct)
                }
                setOnClickListener {
                    // The click passes the product captured at bind time; rebinding the holder
                    // replaces both listeners.
                    clickEvent(awardProduct)
                }
            }
        }
    }

    /**
     * Same binding and listeners as the small holder, with the large type A layout's binding.
     */
    class LargeProductViewHolder(itemView: View) : ProductViewHolder(itemView) {

        private val binding = DataBindingUtil.bind<LargeProductBinding>(itemView)!!

        override fun bind(awardProduct: AwardProductEntity, clickEvent: (AwardProductEntity) -> Unit,
                          onProductImpression: (impressPosition: Int, data: AwardProductEntity) -> Unit) {
            binding.awardProduct = awardProduct
            binding.root.run {
                setImpressionListener {
                    onProductImpression(adapterPosition, awardProduct)
                }
                setOnClickListener {
                    clickEvent(awardProduct)
                }
            }
        }
    }

    /**
     * Same binding and listeners as the other product holders, for the type B layout.
     */
    class ProductBViewHolder(itemView: View) : ProductViewHolder(itemView) {

        private val binding = DataBindingUtil.bind<ProductBBinding>(itemView)!!

        override fun bind(awardProduct: AwardProductEntity, clickEvent: (AwardProductEntity) -> Unit,
                          onProductImpression: (impressPosition: Int, data: AwardProductEntity) -> Unit) {
            binding.awardProduct = awardProduct
            binding.root.run {
                setImpressionListener {
                    onProductImpression(adapterPosition, awardProduct)
                }
                setOnClickListener {
                    clickEvent(awardProduct)
                }
            }
        }
    }

    /**
     * Used for uiType C and for the fallback view type.
     */
    class ProductCViewHolder(itemView: View) : ProductViewHolder(itemView) {

        private val binding = DataBindingUtil.bind<ProductCBinding>(itemView)!!

        override fun bind(awardProduct: AwardProductEntity, clickEvent: (AwardProductEntity) -> Unit,
                          onProductImpression: (impressPosition: Int, data: AwardProductEntity) -> Unit) {
            binding.awardProduct = awardProduct
            binding.root.run {
                setImpressionListener {
                    onProductImpression(adapterPosition, awardProduct)
                }
                setOnClickListener {
                    clickEvent(awardProduct)
                }
            }
        }
    }


}
