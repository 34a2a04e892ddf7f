/*
 * Builds and refreshes the price-benefit block of a product detail screen. When the
 * activity-scoped product detail LiveData emits, loadBenefits asks MaximumBenefitViewModel for the
 * maximum benefit of that product's goods. Each benefitState emission then stores the support
 * point, rebuilds llBenefitContainer from empty through renderBenefitSection, and logs an
 * impression. Rows go in a fixed order (coupon section, expected-price title, coupon and point
 * rows, review rewards, expand control), with divider rows from setMargins between groups. Direct
 * children tagged "expandable" are shown or hidden from the Boolean in getLoadingState(), and
 * onResume reloads when the support point no longer matches the stored one.
 */
package kr.co.dralero.valrazo.presentation.productdetail.view

import android.content.Intent
import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.core.view.children
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import app.databinding.FragmentGoodsPriceInfoBinding
import app.databinding.GoodsMaximumBenefitDividerBinding
import app.databinding.GoodsMaximumBenefitSubBinding
import app.databinding.GoodsMaximumBenefitTitleBinding
import app.databinding.GoodsMaximumBenefitCouponHeaderBinding
import app.databinding.GoodsMaximumBenefitExpandBinding
import app.databinding.GoodsBenefitCouponSectionBinding
import app.databinding.ItemGoodsMaximumBenefitRewardBinding
import app.model.Goods
import app.model.GoodsMaximumBenefit
import app.model.ProductDetail
import app.res.StringRes
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kr.co.dralero.valrazo.common.extension.dpToPx
import kr.co.dralero.valrazo.presentation.firstpurchasedeal.FirstPurchaseDealViewModel
import kr.co.dralero.valrazo.presentation.log.AnalyticsLogger
import kr.co.dralero.valrazo.presentation.log.EventTracker
import kr.co.dralero.valrazo.presentation.productdetail.viewmodel.MaximumBenefitViewModel
import kr.co.dralero.valrazo.presentation.productdetail.viewmodel.ProductDetailViewModel
import kr.co.dralero.valrazo.presentation.productdetail.viewmodel.SelectedGoodsViewModel
import kr.co.dralero.valrazo.presentation.shopping.web.CouponListActivity
import kr.co.dralero.valrazo.presentation.util.ApplicationUtil

@AndroidEntryPoint
class GoodsPriceInfoFragment : Hilt_GoodsPriceInfoFragment() {

    /**
     * Assigned in onCreateView; any method that touches binding before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: FragmentGoodsPriceInfoBinding

    @Inject
    lateinit var applicationUtil: ApplicationUtil

    /**
     * The activity-scoped models are shared with the host activity and its other fragments, while
     * the two viewModels() models below belong to this fragment alone.
     */
    private val productDetailViewModel: ProductDetailViewModel by activityViewModels()
    internal val priceInfoViewModel: SelectedGoodsViewModel by viewModels()
    internal val benefitViewModel: MaximumBenefitViewModel by viewModels()
    private val firstPurchaseDealViewModel: FirstPurchaseDealViewModel by activityViewModels()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = FragmentGoodsPriceInfoBinding.inflate(inflater)
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        // Reload when the support point changed since the benefit was loaded
        val distributeSupportPoint = benefitViewModel.benefitState.value?.firstShoppingSupport?.point
        // The value is null until the first benefit arrives, so the first resume never reloads;
        // that first load comes from the productDetailLiveData observer instead.
        if (distributeSupportPoint != null) {
            if (distributeSupportPoint != benefitViewModel.supportPoint) {
                reloadBenefits()
            }
        }
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)
        // Setting the lifecycle owner lets LiveData expressions in the layout update while the
        // view is alive.
        binding.lifecycleOwner = viewLifecycleOwner
        binding.viewModel = productDetailViewModel
        binding.priceViewModel = priceInfoViewModel
        binding.dealViewModel = benefitViewModel
        binding.firstPurchaseDeal = firstPurchaseDealViewModel
        // Every observer is tied to viewLifecycleOwner, so it is removed when the view is
        // destroyed and added again if the view is recreated.
        observeViewModels()
    }

    private fun observeViewModels() {
        // Only a GoodsLoaded state opens the coupon list; every other state is ignored.
        priceInfoViewModel.goodsStateLiveData.observe(viewLifecycleOwner) { event ->
            when (val state = event.consume()) {
                is SelectedGoodsViewModel.GoodsUiState.GoodsLoaded -> {
                    openCouponList(state.goods)
                }
                else -> Unit
            }
        }

        // A true value starts the shimmer on the discount text, while false or null stops it.
        benefitViewModel.loading.observe(viewLifecycleOwner) { isLoading ->
            when (isLoading) {
                true -> {
                    binding.includedView.textDiscount.startShimmer()
                }

                else -> {
                    binding.includedView.textDiscount.stopShimmer()
                }
            }
        }

        // The steps run in order: report price info as loaded, store the support point, rebuild
        // all rows, then log. The log reads the current product, and it is skipped when that
        // product is null.
        benefitViewModel.benefitState.observe(viewLifecycleOwner) { benefit ->
            productDetailViewModel.onPriceInfoLoaded()
            this@GoodsPriceInfoFragment.downloadCoupon(benefit)
            renderBenefitSection(benefit)
            val product = productDetailViewModel.productDetailLiveData.value
            logBenefitImpression(product?.goods, benefit)
        }
        // The Boolean from getLoadingState() is used as the expanded flag for the rows tagged
        // "expandable".
        benefitViewModel.getLoadingState().observe(viewLifecycleOwner) { expanded ->
            setExpandedState(expanded)
        }

        // Each product emission sends a new benefit request, and the rows are rebuilt when the
        // result reaches benefitState.
        productDetailViewModel.productDetailLiveData.observe(viewLifecycleOwner) {
            loadBenefits(it)
        }
    }

    /**
     * goods!! relies on hasGoods being true only when goods is non-null. Without goods no request
     * is sent, so onPriceInfoLoaded is called here rather than from the benefitState observer.
     */
    fun loadBenefits(product: ProductDetail) {
        if (product.hasGoods) {
            val goods = product.goods!!
            benefitViewModel.loadMaximumBenefit(
                goodsId = goods.id,
                applicationId = applicationUtil.applicationId,
            )
        } else {
            productDetailViewModel.onPriceInfoLoaded()
        }
    }

    fun reloadBenefits() {
        // Returns without doing anything if no product has loaded yet.
        val product = productDetailViewModel.productDetailLiveData.value ?: return
        // The old rows are removed before the request, so they are not shown while the new benefit
        // loads.
        clearBenefitRows()
        loadBenefits(product)
    }

    fun clearBenefitRows() {
        // Top and bottom padding drop to 0 so the emptied container takes no vertical space. Both
        // containers are cleared.
        binding.llBenefitContainer.setPadding(
            binding.llBenefitContainer.paddingLeft,
            0,
            binding.llBenefitContainer.paddingRight,
            0
        )
        binding.llBenefitContainer.removeAllViews()
        binding.llBenefitCouponContainer.removeAllViews()
    }

    /**
     * The row is attached to llBenefitContainer (attachToRoot true), and textSize is read as dip,
     * so 15f means 15dp. The title text and the info button both open the same sheet with the
     * resolved title string.
     */
    fun addTitleRow(@androidx.annotation.StringRes titleRes: Int, textSize: Float) {
        val itemBinding = GoodsMaximumBenefitTitleBinding.inflate(
            LayoutInflater.from(context),
            binding.llBenefitContainer,
            true,
        )
        itemBinding.viewModel = benefitViewModel
        val title = getString(titleRes)
        itemBinding.textTitle.also {
            it.setTextSize(TypedValue.COMPLEX_UNIT_DIP, textSize)
            it.text = title
            it.setOnClickListener {
                ExpectedBenefitSheetFragment.create(title)
                    .show(parentFragmentManager, "")
            }
        }
        itemBinding.infoButton.setOnClickListener {
            ExpectedBenefitSheetFragment.create(title)
                .show(parentFragmentManager, "")
        }
    }

    fun addPointRowIfPriceVisible(benefit: GoodsMaximumBenefit) {
        // The title row is added only for a discounted benefit.
        if (!benefit.isDiscounted) {
            return
        }

        val product = productDetailViewModel.productDetailLiveData.value
        // A divider goes before the title only when the goods has an applicable coupon, which
        // keeps it apart from the section that addProductCouponRow added.
        if (product?.goods?.hasApplicableCoupon == true) {
            setMargins()
        }

        addTitleRow(StringRes.expect_benefit_price, 15f)
    }

    fun addCouponRows(benefit: GoodsMaximumBenefit) {
        // Coupons with an applyAmount of 0 or less are dropped from the sub rows.
        val coupons = benefit.coupons.filter { it.applyAmount > 0 }
        if (coupons.isNotEmpty()) {
            GoodsMaximumBenefitCouponHeaderBinding.inflate(
                LayoutInflater.from(context),
                binding.llBenefitContainer,
                true,
            ).apply {
                title = getString(StringRes.if_coupon_download)
                // The header total sums over benefit.coupons rather than the filtered list; for
                // amounts 3000 and 0 it shows 3000 above a single sub row.
                amount = benefit.coupons.sumOf { it.applyAmount }
                root.setPadding(
                    root.paddingLeft,
                    dpToPx(8),
                    root.paddingRight,
                    root.paddingBottom,
                )
            }
        }

        // The first sub row gets 8dp top padding and later ones get 5dp, so three coupons are
        // padded 8, 5, 5.
        coupons.forEachIndexed { index, coupon ->
            GoodsMaximumBenefitSubBinding.inflate(
                LayoutInflater.from(context),
                binding.llBenefitContainer,
                true
            ).also {
                it.benefitText = coupon.name
                it.benefitCount = coupon.applyAmount
                it.isHighlighted = true
                it.root.setPadding(
                    it.root.paddingLeft,
                    if (index == 0) {
                        dpToPx(8)
                    } else {
                        dpToPx(5)
                    },
                    it.root.paddingRight,
                    it.root.paddingBottom,
                )
            }
        }

        val usablePoint = benefit.point
        // The point header is added only when applyPoint is positive.
        if (usablePoint.applyPoint > 0) {
            GoodsMaximumBenefitCouponHeaderBinding.inflate(
                LayoutInflater.from(context),
                binding.llBenefitContainer,
                true,
            ).also {
                it.title = getString(StringRes.if_point_use)
                it.amount = usablePoint.applyPoint
                it.root.setPadding(
                    it.root.paddingLeft,
                    dpToPx(8),
                    it.root.paddingRight,
                    it.root.paddingBottom,
                )
            }
        }
    }

    fun addProductCouponRow() {
        binding.llBenefitCouponContainer.also {
            // Only llBenefitCouponContainer's top padding is reset here; the coupon section itself
            // is inflated into llBenefitContainer.
            it.setPadding(
                it.paddingLeft,
                0,
                it.paddingRight,
                it.paddingBottom,
            )
        }

        val product = productDetailViewModel.productDetailLiveData.value
        if (product?.goods?.hasApplicableCoupon == true) {
            GoodsBenefitCouponSectionBinding.inflate(
                LayoutInflater.from(context),
                binding.llBenefitContainer,
                true,
            ).also {
                // The section's layout gets both view models for its own binding expressions.
                it.productDetailViewModel = productDetailViewModel
                it.selectedGoodsViewModel = priceInfoViewModel
            }
        }
    }

    fun addExpandableRow() {
        // Only direct children whose tag equals "expandable" are counted.
        val isExpendableRowExist = binding.llBenefitContainer.children.any { it.tag == "expandable" }
        if (isExpendableRowExist) {
            // When such rows exist, the container's bottom padding and the divider's bottom margin
            // are both set to 0, so the expand control sits flush at the bottom.
            binding.llBenefitContainer.setPadding(
                binding.llBenefitContainer.paddingLeft,
                binding.llBenefitContainer.paddingTop,
                binding.llBenefitContainer.paddingRight,
                0,
            )
            setMargins(bottomMargin = 0)

            GoodsMaximumBenefitExpandBinding.inflate(
                LayoutInflater.from(context),
                binding.llBenefitContainer,
                true,
            ).also {
                it.viewModel = benefitViewModel
                it.lifecycleOwner = viewLifecycleOwner
            }
        }

        // This runs whether or not an expand control was added, so new rows match the current
        // state; a null value is treated as collapsed.
        val isExpaned = benefitViewModel.getLoadingState().value ?: false
        setExpandedState(isExpaned)
    }

    fun addReviewRewardRows() {
        val goods = productDetailViewModel.productDetailLiveData.value?.goods
        if (goods?.hasEstimatedRewards == true) {
            // Returns when the flag is true but estimatedRewards is null.
            val estimatedRewards = goods.estimatedRewards ?: return

            // A divider is added only when earlier rows exist, so the reward header is never
            // preceded by an empty gap.
            if (binding.llBenefitContainer.childCount > 0) {
                setMargins()
            }

            // hasPrevious gives 8dp to the first sub row that is shown and 5dp to later ones. With
            // purchase 0, reviewWrite 100 and reviewPhoto 300, the text-review row gets 8dp and
            // the photo row gets 5dp.
            var hasPrevious = false

            ItemGoodsMaximumBenefitRewardBinding.inflate(
                LayoutInflater.from(context),
                binding.llBenefitContainer,
                true
            ).also {
                // The reward header shows the total, and a sub row follows for each positive part.
                it.benefitIndex = estimatedRewards.total
            }

            estimatedRewards.purchase.takeIf { it > 0 }?.let {
                GoodsMaximumBenefitSubBinding.inflate(
                    LayoutInflater.from(context),
                    binding.llBenefitContainer,
                    true,
                ).also {
                    it.benefitText = getString(StringRes.reward_when_shopping_confirm)
                    it.benefitCount = estimatedRewards.purchase
                    it.isHighlighted = false
                    it.root.setPadding(
                        it.root.paddingLeft,
                        dpToPx(8),
                        it.root.paddingRight,
                        it.root.paddingBottom,
                    )
                }
                hasPrevious = true
            }

            estimatedRewards.reviewWrite.takeIf { it > 0 }?.let {
                GoodsMaximumBenefitSubBinding.inflate(
                    LayoutInflater.from(context),
                    binding.llBenefitContainer,
                    true,
                ).also {
                    it.benefitText = getString(StringRes.reward_when_text_review)
                    it.benefitCount = estimatedRewards.reviewWrite
                    it.isHighlighted = false
                    it.root.setPadding(
                        it.root.paddingLeft,
                        if (hasPrevious) dpToPx(5) else dpToPx(8),
                        it.root.paddingRight,
                        it.root.paddingBottom,
                    )
                }
                hasPrevious = true
            }

            estimatedRewards.reviewPhoto.takeIf { it > 0 }?.let {
                GoodsMaximumBenefitSubBinding.inflate(
                    LayoutInflater.from(context),
                    binding.llBenefitContainer,
                    true,
                ).also {
                    it.benefitText = getString(StringRes.reward_when_photo_review)
                    it.benefitCount = estimatedRewards.reviewPhoto
                    it.isHighlighted = false
                    it.root.setPadding(
                        it.root.paddingLeft,
                        if (hasPrevious) dpToPx(5) else dpToPx(8),
                        it.root.paddingRight,
                        it.root.paddingBottom,
                    )
                }
            }
        }
    }

    // Adds a divider row with the given margins
    fun setMargins(topMargin: Int? = null, bottomMargin: Int? = null) {
        // A null argument keeps the margin from the divider layout.
        val dividerBinding =
            GoodsMaximumBenefitDividerBinding.inflate(
                LayoutInflater.from(context),
                binding.llBenefitContainer,
                true
            )

        dividerBinding.divider.also {
            // If the layout params are not MarginLayoutParams, the as? cast yields null and the
            // margin is left unchanged.
            if (topMargin != null) {
                (it.layoutParams as? ViewGroup.MarginLayoutParams)?.topMargin = topMargin
            }
            if (bottomMargin != null) {
                (it.layoutParams as? ViewGroup.MarginLayoutParams)?.bottomMargin = bottomMargin
            }
        }
    }

    /**
     * The click is logged before the activity starts.
     */
    fun openCouponList(goods: Goods) {
        logCouponClick()
        startActivity(
            Intent(
                requireContext(),
                CouponListActivity::class.java
            ).apply {
                // FLAG_ACTIVITY_REORDER_TO_FRONT brings a running CouponListActivity forward
                // instead of stacking a new one, and the goods id goes in the "query" extra as
                // "no=<id>".
                flags = Intent.FLAG_ACTIVITY_REORDER_TO_FRONT
                putExtra("query", "no=${goods.id}")
            }
        )
    }

    /**
     * Only stores the benefit's first-shopping support point in the view model; onResume compares
     * the next benefit state against it.
     */
    fun downloadCoupon(benefitList: GoodsMaximumBenefit) {
        benefitViewModel.updateSupportPoint(benefitList.firstShoppingSupport.point)
    }

    /**
     * Returns without logging when goods is null.
     */
    fun logBenefitImpression(goods: Goods?, benefitList: GoodsMaximumBenefit) {
        val goods = goods ?: return
        // value is the benefit price when it is positive and otherwise goods.price, so a price of
        // null or 0 logs goods.price. save_point_amt is null when the goods has no estimated
        // rewards.
        EventTracker.logEnumEvent(
            requireContext(),
            AnalyticsLogger.EventName.PRICE_INFO,
            bundleOf(
                "value" to (benefitList.price?.takeIf { it > 0 } ?: goods.price),
                "coupon_amt" to benefitList.coupons.sumOf { it.applyAmount },
                "point_amt" to benefitList.point.availableUserPoint,
                "usable_point_amt" to benefitList.point.applyPoint,
                "sale_goods_id" to goods.id,
                "save_point_amt" to goods.estimatedRewards?.total,
            )
        )
    }

    fun logCouponClick() {
        EventTracker.logEnumEvent(
            requireContext(),
            AnalyticsLogger.EventName.UI_CLICK,
            bundleOf(
                "ui_name" to "coupon_download_btn"
            )
        )
    }

    /**
     * Visibility is set before any row is added. The container is shown if the benefit is
     * discounted, or the goods has an applicable coupon, or it has estimated rewards. The call
     * order below fixes the row order, and the 12dp bottom padding set here becomes 0 if
     * addExpandableRow finds expandable rows.
     */
    fun renderBenefitSection(benefit: GoodsMaximumBenefit) {
        clearBenefitRows()
        setBenefitContainerVisible(
            visible = benefit.isDiscounted ||
                productDetailViewModel.productDetailLiveData.value?.goods?.hasApplicableCoupon == true ||
                productDetailViewModel.productDetailLiveData.value?.goods?.hasEstimatedRewards == true,
            topPadding = dpToPx(13),
            bottomPadding = dpToPx(12),
        )
        addProductCouponRow()
        addPointRowIfPriceVisible(benefit)
        addCouponRows(benefit)
        addReviewRewardRows()
        addExpandableRow()
    }

    fun setBenefitContainerVisible(
        visible: Boolean,
        topPadding: Int,
        bottomPadding: Int,
    ) {
        // The padding is applied even when the container is hidden.
        binding.llBenefitContainer.visibility = if (visible) View.VISIBLE else View.GONE
        binding.llBenefitContainer.setPadding(
            binding.llBenefitContainer.paddingLeft,
            topPadding,
            binding.llBenefitContainer.paddingRight,
            bottomPadding,
        )
    }

    /**
     * Only direct children tagged "expandable" change; other rows stay visible.
     */
    fun setExpandedState(isExpanded: Boolean) {
        binding.llBenefitContainer.children
            .filter { it.tag == "expandable" }
            .forEach { it.visibility = if (isExpanded) View.VISIBLE else View.GONE }
    }

}
