/*
 * Shows one award's products in a grid RecyclerView whose ConcatAdapter chains three adapters:
 * loadingAdapter (an AwardHeaderAdapter), titleAdapter (an AwardShimmerAdapter shown while
 * loading) and productAdapter. The fragment arguments carry the award, its header and an optional
 * category name. onViewCreated wires the view model's LiveData to those adapters, selects the
 * award and a starting category, and then requests products. Scrolling moves the header view with
 * the list and toggles a top button that scrolls back to the start. Click and impression callbacks
 * log analytics events and open product or banner screens through the injected navigators.
 */
package kr.co.dralero.valrazo.presentation.award.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import dagger.hilt.android.AndroidEntryPoint
import databinding.FragmentAwardDetailSubTabBinding
import app.award.AwardProductEntity
import javax.inject.Inject
import kr.co.dralero.valrazo.presentation.award.model.Award
import kr.co.dralero.valrazo.presentation.award.model.AwardHeader
import kr.co.dralero.valrazo.presentation.award.viewmodel.AwardDetailViewModel
import kr.co.dralero.valrazo.presentation.award.viewmodel.SaleStatus
import kr.co.dralero.valrazo.presentation.log.AnalyticsLogger
import kr.co.dralero.valrazo.presentation.log.logEnumEvent
import kr.co.dralero.valrazo.presentation.main.view.MainActivityCallback
import app.navigation.ComparisonIntentFactory
import app.navigation.ListNavigator
import app.res.LayoutIds
import kotlin.collections.emptyList

@AndroidEntryPoint
class AwardDetailSubTabFragment : Hilt_AwardDetailSubTabFragment(), MainActivityCallback {

    companion object {

        /**
         * Packs the arguments under fixed keys that the lazy properties and onViewCreated read
         * back. The category name is stored only when non-null, so a missing name makes getString
         * return null later and the fragment falls back to the award's first category.
         */
        fun newInstance(
            award: Award,
            awardHeader: AwardHeader,
            leafAwardId: Int,
            categoryFullName: String?
        ): AwardDetailSubTabFragment {
            return AwardDetailSubTabFragment().apply {
                this.arguments = Bundle().apply {
                    putParcelable("arg_award", award)
                    putParcelable("arg_award_header", awardHeader)
                    putInt("arg_leaf_award_id", leafAwardId)
                    categoryFullName?.let { putString("arg_category_full_name", it) }
                }
            }
        }
    }

    @Inject
    lateinit var createProductDetailIntent: ListNavigator

    @Inject
    lateinit var createAwardBannerContentIntent: ComparisonIntentFactory

    private lateinit var binding: FragmentAwardDetailSubTabBinding

    /**
     * The view model is scoped to this fragment, so each sub-tab instance keeps its own products,
     * category and loading state.
     */
    private val viewModel: AwardDetailViewModel by viewModels()

    /**
     * The first callback opens the category bottom dialog and logs a category filter click. The
     * second only logs a tooltip click.
     */
    private val loadingAdapter = AwardHeaderAdapter(
        {
            showTooltipDialog()
            logCategoryFilterClick()
        },
        { logStandardTooltipClick() }
    )

    /**
     * Built lazily because it reads award, which needs the fragment arguments and so cannot be
     * read during construction. A missing award falls back to banner index 0 and empty strings.
     */
    private val productAdapter by lazy {
        AwardDetailAdapter(
            bannerIndex = award?.bgBannerColor ?: 0,
            imageUrl = award?.bannerImageUrl ?: "",
            uiType = award?.uiType ?: "",
            bannerClickEvent = AwardBannerClickAction(this),
            clickEvent = ProductClickHandler(this),
            onProductImpression = ImpressionHandler(this),
        )
    }

    private val titleAdapter by lazy {
        AwardShimmerAdapter(award?.uiType ?: "")
    }

    /**
     * Lazy so requireArguments runs only after the fragment is attached to its arguments. The
     * value is null when the key is absent.
     */
    private val award by lazy {
        requireArguments()
            .getParcelable<Award>("arg_award")
    }

    private val awardHeader by lazy {
        requireArguments()
            .getParcelable<AwardHeader>("arg_award_header")
    }

    /**
     * A single dialog instance is reused, and showTooltipDialog checks isAdded so that it is never
     * shown twice at once.
     */
    private val tooltipDialog by lazy {
        AwardCategoryBottomDialogFragment()
    }

    /**
     * Scrolls the list back to its first position, then passes the call on to the parent fragment
     * only if the parent implements MainActivityCallback.
     */
    override fun onDataReady() {
        binding.recyclerView.also {
            it.fling(0, 0)
            it.scrollToPosition(0)
        }
        (this.parentFragment as? MainActivityCallback)?.onDataReady()
    }

    private fun onTopButtonClick(view: View) {
        onDataReady()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The binding variables are set before root is returned, and the binding is stored for use
        // in onViewCreated and the scroll listener.
        FragmentAwardDetailSubTabBinding.inflate(inflater, container, false).run {
            viewModel = this@AwardDetailSubTabFragment.viewModel
            awardHeader = this@AwardDetailSubTabFragment.awardHeader
            listener = this@AwardDetailSubTabFragment
            binding = this
            return root
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // With view types not isolated, getItemViewType returns each sub-adapter's own type value,
        // which SpanSizeLookup matches against the layout ids.
        val config = ConcatAdapter.Config.Builder().apply {
            setIsolateViewTypes(false)
        }.build()
        val adapter =
            ConcatAdapter(config, loadingAdapter, titleAdapter, productAdapter)
        binding.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                binding.apply {
                    // The button is visible only when the list can still scroll upward, that is,
                    // when it is not at the top.
                    topButton.isVisible =
                        recyclerView.canScrollVertically(-1)
                    // This shifts the header by the scrolled distance so it moves with the
                    // content. For example, a scroll offset of 120 px gives a translationY of
                    // -120.
                    headerView.translationY = -recyclerView.computeVerticalScrollOffset().toFloat()
                }
            }

            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {

            }
        })
        binding.recyclerView.adapter = adapter
        (binding.recyclerView.layoutManager as? GridLayoutManager)?.spanSizeLookup =
            SpanSizeLookup(adapter)
        binding.topButton.setOnClickListener(::onTopButtonClick)
        viewModel.products.observe(viewLifecycleOwner) {
            productAdapter.submitList(it)
        }

        // Rebuilds the single header row with the selected category's name and icon.
        // existCategoryName is true only when the argument award has at least one category.
        viewModel.category.observe(viewLifecycleOwner) { category ->
            loadingAdapter.submitList(
                listOf(
                    awardHeader?.copy(
                        existCategoryName = award?.categories?.isNotEmpty() == true,
                        categoryName = category.name,
                        icon = category.icon
                    )
                )
            )
        }

        // Only SaleStatus.Selection events produce a log; any other event type is ignored here.
        viewModel.selection.observe(viewLifecycleOwner) { event ->
            when (event) {
                is SaleStatus.Selection -> {
                    logAwardCategoryOption(event.awardId, event.categoryFullName)
                }
            }
        }

        // While loading, the shimmer adapter holds one row built from the header; afterwards it is
        // emptied so the shimmer row disappears.
        viewModel.loading.observe(viewLifecycleOwner) { visible ->
            if (visible) {
                titleAdapter.submitList(listOf(awardHeader))
            } else {
                titleAdapter.submitList(emptyList())
            }
        }

        // Works on the result of withAllCategory, not the raw argument award. The header is first
        // shown with existCategoryName set to false, until the category observer replaces it.
        award?.withAllCategory()?.let { award ->
            viewModel.selectAward(award)
            loadingAdapter.submitList(listOf(awardHeader?.copy(existCategoryName = false)))
            // The requested full name is resolved against the award. If no name was given or
            // nothing matches, category stays null and the first category is selected instead.
            val category =
                requireArguments().getString("arg_category_full_name")
                    ?.let { award.findCategoryByFullName(it) }
            (category ?: award.categories.firstOrNull())?.also {
                viewModel.selectCategory(it, false)
            }
            // Products are only filtered by a category that was requested explicitly.
            viewModel.loadProducts(award.id, category?.categoryFullName)
        }
    }

    // Full-width rows take both grid spans, small product items take one.
    private class SpanSizeLookup(private val adapter: ConcatAdapter) :
        GridLayoutManager.SpanSizeLookup() {

        /**
         * The counts assume a two-span grid. With item_award_detail_a_small at 1 span, two small
         * items share a row, and any unlisted view type also takes 1 span.
         */
        override fun getSpanSize(position: Int): Int {
            return when (adapter.getItemViewType(position)) {
                LayoutIds.item_award_detail_header,
                LayoutIds.item_award_detail_a_large -> {
                    2
                }

                LayoutIds.item_award_detail_a_small -> {
                    1
                }

                LayoutIds.item_award_detail_b,
                LayoutIds.item_award_detail_c,
                LayoutIds.layout_award_banner,
                LayoutIds.item_award_detail_shimmer_a,
                LayoutIds.item_award_detail_shimmer_b,
                LayoutIds.item_award_detail_shimmer_c -> {
                    2
                }

                else -> {
                    1
                }
            }
        }
    }

    private class AwardBannerClickAction(private val fragment: AwardDetailSubTabFragment) :
        () -> Unit {

        /**
         * Logs the click first, then opens the banner content screen with the award's banner image
         * URLs, nulls removed. The list is empty when there is no award or no URLs.
         */
        override fun invoke() {
            fragment.logDescriptionClick()
            fragment.startActivity(
                fragment.createAwardBannerContentIntent.createIntent(
                    fragment.requireContext(),
                    fragment.award?.bannerContentImageUrls?.filterNotNull() ?: emptyList()
                )
            )
        }
    }

    private fun logDescriptionClick() {
        requireContext().logEnumEvent(
            AnalyticsLogger.EventName.UI_CLICK,
            bundleOf(
                "ui_name" to "award_description",
            )
        )
    }

    private class ProductClickHandler(private val fragment: AwardDetailSubTabFragment) :
        (AwardProductEntity) -> Unit {

        /**
         * Logging runs before navigation, so the click is logged even though openProductDetail
         * starts another activity.
         */
        override fun invoke(awardProductEntity: AwardProductEntity) {
            fragment.logProductClick(awardProductEntity)
            fragment.openProductDetail(awardProductEntity)
        }
    }

    private class ImpressionHandler(private val fragment: AwardDetailSubTabFragment) :
        (Int, AwardProductEntity) -> Unit {

        override fun invoke(index: Int, product: AwardProductEntity) {
            fragment.sendImpressionEvent(index, product)
        }
    }

    /**
     * The index comes from the adapter's impression callback and is sent unchanged with the
     * product id.
     */
    fun sendImpressionEvent(index: Int, product: AwardProductEntity) {
        requireContext().logEnumEvent(
            AnalyticsLogger.EventName.PRODUCT_IMPRESSION,
            bundleOf(
                "ui_name" to "award_product_item",
                "item_id" to product.product.id,
                "item_type" to "product",
                "index" to index
            )
        )
    }

    fun logStandardTooltipClick() {
        requireContext().logEnumEvent(
            AnalyticsLogger.EventName.UI_CLICK,
            bundleOf(
                "ui_name" to "award_standard_tooltip"
            )
        )
    }

    fun logCategoryFilterClick() {
        requireContext().logEnumEvent(
            AnalyticsLogger.EventName.UI_CLICK,
            bundleOf(
                "ui_name" to "award_category_filter_btn",
            )
        )
    }

    /**
     * Sent as an AWARD_VIEW event carrying the award id and category full name from the selection
     * event.
     */
    private fun logAwardCategoryOption(awardId: Int, categoryFullName: String) {
        requireContext().logEnumEvent(
            AnalyticsLogger.EventName.AWARD_VIEW,
            bundleOf(
                "ui_name" to "award_category_option",
                "item_id" to awardId,
                "category_code" to categoryFullName
            )
        )
    }

    private fun logProductClick(product: AwardProductEntity) {
        // Nothing is logged while the view model has no award value. award_id is taken from that
        // value's parentAwardId, not from the argument award.
        viewModel.award.value?.apply {
            requireContext().logEnumEvent(
                AnalyticsLogger.EventName.PRODUCT_CLICK,
                bundleOf(
                    "ui_name" to "award_product_item",
                    "item_id" to product.product.id,
                    "item_type" to "product",
                    "award_id" to parentAwardId
                )
            )
        }
    }

    fun openProductDetail(product: AwardProductEntity) {
        // When goods is present and openNamedList yields an intent, that intent is started and the
        // return inside the inline apply leaves openProductDetail. Otherwise control falls through
        // to openIdList with the product id.
        product.goods?.apply {
            createProductDetailIntent.openNamedList(
                requireContext(),
                id.toString(),
                null,
                null,
                false
            )?.let {
                startActivity(it)
                return
            }
        }
        startActivity(
            createProductDetailIntent.openIdList(
                requireContext(),
                product.product.id,
                null,
                null,
                false
            )
        )
    }

    fun showTooltipDialog() {
        // The dialog is shown only while an activity is attached and not finishing, and only if
        // the dialog is not already added.
        if (activity != null && activity?.isFinishing == false && tooltipDialog.isAdded == false) {
            tooltipDialog.show(childFragmentManager, null)
        }
    }
}
