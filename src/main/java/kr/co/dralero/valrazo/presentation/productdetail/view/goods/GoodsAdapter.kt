/*
 * Feeds a RecyclerView of product-detail sections from a list of RecommendItem values, and each
 * item supplies its own integer type. getItemViewType returns that type. onCreateViewHolder turns
 * types 1 to 13 into an inflated binding or a view built in code, wrapped in a holder.
 * onBindViewHolder matches the item's subclass and casts the holder to the class it expects, so an
 * item's type and its subclass must agree or the cast throws. Recommendation sections also get top
 * spacing that depends on the item before them, and the diff callback always treats business
 * information and question items as changed.
 */
package kr.co.dralero.valrazo.presentation.productdetail.view.goods

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.updatePaddingRelative
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.databinding.BaseImageUrlBinding
import app.product4.ProductCardEntity
import app.catalog.CategoryEntity
import app.databinding.FragmentNoticeBinding
import app.databinding.GoodsCollapseImageBinding
import app.databinding.GoodsCollapseBinding
import app.databinding.GoodsImageBinding
import app.databinding.ItemGoodsAskBinding
import app.goods.view.GoodsDescriptionCollapseViewHolder
import app.goods.view.GoodsDescriptionExpandViewHolder
import app.goods.view.ImageViewHolder
import app.recycler.ImageViewHolder as ImageNoticeViewHolder
import productdetail.businessinfo.BusinessInformationViewHolder
import kr.co.dralero.valrazo.common.extension.dpToPx
import kr.co.dralero.valrazo.presentation.productdetail.view.recommend.MatchedProductsViewHolder
import kr.co.dralero.valrazo.presentation.productdetail.view.recommend.RankingViewHolder
import kr.co.dralero.valrazo.presentation.productdetail.view.recommend.RelativeProductsViewHolder
import kr.co.dralero.valrazo.presentation.productdetail.view.recommend.ShoppingEventViewHolder
import kr.co.dralero.valrazo.presentation.productdetail.view.recommend.SpecialGoodsViewHolder
import kr.co.dralero.valrazo.presentation.productdetail.view.recommend.WeeklyBestSellerViewHolder
import kr.co.dralero.valrazo.presentation.productdetail.view.recommend.businessInformation.BusinessInformationView
import kr.co.dralero.valrazo.presentation.productdetail.view.recommend.matchedProducts.MatchedProductsView
import unnamed.PopularProductsView
import kr.co.dralero.valrazo.presentation.productdetail.view.recommend.relativeProducts.RelativeProductsView
import kr.co.dralero.valrazo.presentation.productdetail.view.recommend.shoppingEvent.ShoppingEventView
import kr.co.dralero.valrazo.presentation.productdetail.view.recommend.specialGoods.SpecialGoodsView
import kr.co.dralero.valrazo.presentation.productdetail.view.recommend.weeklyBestSeller.WeeklyBestSellerView
import presentation.shopping.goodsask.GoodsAskViewHolder
import notice.NoticeViewHolder

/**
 * onExtendImage goes to the collapsed description image holder, onCollapse to the placeholder
 * holder and onBusinessExtend to the business information holder, each on every bind.
 * onGoodsMoreClick is handed to the weekly best seller view once, when that view is created.
 */
class GoodsAdapter(
    private val onExtendImage: () -> Unit,
    private val onCollapse: () -> Unit,
    private val onBusinessExtend: (Boolean) -> Unit,
    private val onGoodsMoreClick: (CategoryEntity) -> Unit,
    private val sendValraZoEventViewEvent: (view: View, id: String) -> Unit
) : ListAdapter<RecommendItem, RecyclerView.ViewHolder>(DIFF_CALLBACK) {

    /**
     * The type read here drives both holder creation and the look-back check in applySpacing, so
     * an item's type must match the subclass onBindViewHolder expects for it.
     */
    override fun getItemViewType(position: Int): Int = getItem(position).type

    /**
     * Picks the top padding and top margin from the type of the item just above. For example, an
     * item at position 3 below a type 9 section gets 32dp padding and 0dp margin. Below a type 5
     * image it gets 16dp and 8dp. Position 0 has nothing above it and also gets 16dp and 8dp. The
     * values are worked out at bind time, so they only change when this holder is bound again.
     */
    fun applySpacing(holder: RecyclerView.ViewHolder, position: Int) {
        val (topPadding, topMargin) = if (position > 0) {
            val prevItemViewType = getItemViewType(position - 1)
            // view types 8 to 13 are the recommendation sections
            if (prevItemViewType in 8 until 14) {
                dpToPx(32) to dpToPx(0)
            } else {
                dpToPx(16) to dpToPx(8)
            }
        } else {
            dpToPx(16) to dpToPx(8)
        }
        // setPadding replaces all four sides, so any start, end or bottom padding the section view
        // set for itself is reset to zero here.
        holder.itemView.setPadding(0, topPadding, 0, 0)
        (holder.itemView.layoutParams as? ViewGroup.MarginLayoutParams)?.topMargin = topMargin
    }

    /**
     * Each branch below casts the holder to the class onCreateViewHolder made for the item's type;
     * a mismatch between the two throws a ClassCastException.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = getItem(position)

        // Only the six recommendation branches call applySpacing. The popular products branch
        // drops null entries before binding, and the matched products branch keeps only
        // ProductCardEntity entries. Subclasses not listed fall to the last branch and bind
        // nothing.
        when (item) {
            is RecommendItem.TextNotice -> (holder as NoticeViewHolder).bind(position, item.data)
            is RecommendItem.GoodsAsk -> (holder as GoodsAskViewHolder).bind(item.data)
            is RecommendItem.CollapseImage -> (holder as GoodsDescriptionExpandViewHolder).bind(item.imgUrl, onExtendImage)
            is RecommendItem.ExtendImage -> (holder as ImageViewHolder).bindImage(item.imgUrl)
            is RecommendItem.ImageNotice -> (holder as ImageNoticeViewHolder).bindImageUrl(item.imgUrl)
            is RecommendItem.RecommendRelativeProduct -> {
                (holder as RelativeProductsViewHolder).bind(item.recommendation)
                // Spacing is applied after bind, so it overrides any top padding the bind step may
                // have set on the item view.
                applySpacing(holder, position)
            }

            is RecommendItem.RecommendWeeklyBestSeller -> {
                (holder as WeeklyBestSellerViewHolder).bind(item.category, item.goodsList)
                applySpacing(holder, position)
            }

            is RecommendItem.RecommendSpecialGoods -> {
                (holder as SpecialGoodsViewHolder).bind(item.goodsList)
                applySpacing(holder, position)
            }

            is RecommendItem.RecommendPopularProduct -> {
                (holder as RankingViewHolder).bind(item.userId, item.categoryCode, item.products.filterNotNull(),item.ranking)
                applySpacing(holder, position)
            }

            is RecommendItem.RecommendMatchedProduct -> {
                (holder as MatchedProductsViewHolder).bind(item.categoryName, item.products.filterIsInstance<ProductCardEntity>())
                applySpacing(holder, position)
            }

            is RecommendItem.RecommendShoppingEvent -> {
                (holder as ShoppingEventViewHolder).bind(item.event)
                applySpacing(holder, position)
            }

            is RecommendItem.Placeholder -> (holder as GoodsDescriptionCollapseViewHolder).setOnCollapse(onCollapse)

            is RecommendItem.BusinessInformation -> {
                (holder as BusinessInformationViewHolder).bind(true,item.data, onBusinessExtend)
            }

            else -> {}
        }
    }

    /**
     * Types 1 to 6 inflate a binding with attachToParent false, leaving the RecyclerView to attach
     * the view. Types 7 to 13 build their view in code and set RecyclerView.LayoutParams with full
     * width and wrapped height. Those params are margin params, so the cast in applySpacing
     * succeeds for these views.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {

        when (viewType) {
            1 -> {
                val binding =
                    ItemGoodsAskBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                return GoodsAskViewHolder(binding)
            }

            2 -> {
                val binding =
                    FragmentNoticeBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                return NoticeViewHolder(binding)
            }

            3 -> {
                val binding =
                    BaseImageUrlBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                return ImageNoticeViewHolder(binding)
            }

            4 -> {
                val binding =
                    GoodsCollapseImageBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                return GoodsDescriptionExpandViewHolder(binding)
            }

            5 -> {
                val binding =
                    GoodsImageBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                return ImageViewHolder(binding)
            }

            6 -> {
                val binding =
                    GoodsCollapseBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                return GoodsDescriptionCollapseViewHolder(binding)
            }

            7 -> {
                // The business section adds 32dp to whatever top padding the view already has. Its
                // bind branch never calls applySpacing, so this extra padding stays in place.
                val view = BusinessInformationView(parent.context).apply {
                    updatePaddingRelative(
                        top = paddingTop + dpToPx(32)
                    )
                    layoutParams = RecyclerView.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                    )
                }
                return BusinessInformationViewHolder(view)
            }

            8 -> {
                val view = RelativeProductsView(parent.context).apply {
                    layoutParams = RecyclerView.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                    )
                }
                return RelativeProductsViewHolder(view)
            }

            9 -> {
                // The more-click callback is fixed at construction, so a recycled view keeps the
                // callback of this adapter instance.
                val view = WeeklyBestSellerView(parent.context, onGoodsMoreClick = onGoodsMoreClick).apply {
                    layoutParams = RecyclerView.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                    )
                }
                return WeeklyBestSellerViewHolder(view)
            }

            10 -> {
                val view = PopularProductsView(parent.context).apply {
                    layoutParams = RecyclerView.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                    )
                }
                return RankingViewHolder(view)
            }

            11 -> {
                val view = MatchedProductsView(parent.context).apply {
                    layoutParams = RecyclerView.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                    )
                }
                return MatchedProductsViewHolder(view)
            }

            12 -> {
                val view = SpecialGoodsView(parent.context).apply {
                    layoutParams = RecyclerView.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                    )
                }
                return SpecialGoodsViewHolder(view)
            }

            13 -> {
                val view = ShoppingEventView(parent.context).apply {
                    layoutParams = RecyclerView.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                    )
                }
                return ShoppingEventViewHolder(view)
            }

            else -> {
                // Any type outside 1 to 13 gets an empty View instead of failing. Binding it does
                // nothing only when its item falls to the catch-all branch in onBindViewHolder; a
                // listed subclass carrying such a type would fail its cast.
                return EmptyViewHolder(View(parent.context))
            }
        }
    }

    /** Holder of the bare View an unknown view type gets; it binds nothing. */
    class EmptyViewHolder(view: View) : RecyclerView.ViewHolder(view)

    companion object {
        /**
         * Item identity here is only the type number, so two items of the same type at different
         * positions count as the same item, and a reorder among them is reported as content
         * changes.
         */
        val DIFF_CALLBACK = object : DiffUtil.ItemCallback<RecommendItem>() {
            override fun areItemsTheSame(
                oldItem: RecommendItem,
                newItem: RecommendItem
            ): Boolean {
                // A new BusinessInformation or GoodsAsk item never matches an old one, so on every
                // submitted list it is removed and inserted again. It is then bound fresh,
                // whatever its data.
                if (newItem is RecommendItem.BusinessInformation || newItem is RecommendItem.GoodsAsk) return false
                else return oldItem.type == newItem.type
            }

            override fun areContentsTheSame(
                oldItem: RecommendItem,
                newItem: RecommendItem
            ): Boolean {
                // Apart from the two always-changed classes, content changes are found through
                // RecommendItem's equals, so a change that equals does not compare is not rebound.
                if (newItem is RecommendItem.BusinessInformation || newItem is RecommendItem.GoodsAsk) return false
                else return oldItem == newItem
            }
        }
    }

}
