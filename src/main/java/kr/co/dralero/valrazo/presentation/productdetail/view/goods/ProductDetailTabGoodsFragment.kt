/*
 * Shows the goods tab of a product detail screen as one RecyclerView whose item list is rebuilt
 * from many ViewModels. When the activity-scoped image position changes, the fragment asks several
 * section ViewModels to load data for that position. Every section update, whether observed as
 * LiveData or collected as a flow, calls reloadGoods, and the shared items ViewModel then rebuilds
 * the full list. That list goes to GoodsAdapter with the scroll state kept, and the adapter's
 * callbacks feed back into the image ViewModel, navigation and event logging. A separate refresh
 * event jumps the list back to position 0.
 */
package kr.co.dralero.valrazo.presentation.productdetail.view.goods

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import app.catalog.CategoryEntity
import dagger.hilt.android.AndroidEntryPoint
import app.databinding.ProductDetailTabGoodsBinding
import javax.inject.Inject
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kr.co.dralero.valrazo.common.extension.dpToPx
import kr.co.dralero.valrazo.presentation.event.viewmodel.EventLogsViewModel as LogsViewModel
import kr.co.dralero.valrazo.presentation.productdetail.viewmodel.BusinessInfoViewModel
import kr.co.dralero.valrazo.presentation.productdetail.viewmodel.GoodsAskViewModel
import kr.co.dralero.valrazo.presentation.productdetail.viewmodel.GoodsImageViewModel
import kr.co.dralero.valrazo.presentation.productdetail.viewmodel.ProductDetailViewModel2 as GoodsLoadingViewModel
import kr.co.dralero.valrazo.presentation.productdetail.viewmodel.SpecialPriceGoodsViewModel as GoodsPriceViewModel
import kr.co.dralero.valrazo.presentation.productdetail.viewmodel.PopularProductsViewModel as GoodsReviewViewModel
import kr.co.dralero.valrazo.presentation.productdetail.viewmodel.ProductDetailItemsViewModel as GoodsSharedViewModel
import kr.co.dralero.valrazo.presentation.productdetail.viewmodel.ProductDetailRefreshViewModel
import kr.co.dralero.valrazo.presentation.productdetail.viewmodel.ShoppingNoticeViewModel as ProductDetailTabViewModel
import kr.co.dralero.valrazo.presentation.productdetail.viewmodel.ProductDetailViewModel
import kr.co.dralero.valrazo.presentation.productdetail.viewmodel.RecommendationViewModel
import kr.co.dralero.valrazo.presentation.productdetail.viewmodel.RecommendedDealViewModel
import kr.co.dralero.valrazo.presentation.productdetail.viewmodel.WeeklyBestSellerViewModel as RelatedProductsViewModel
import kr.co.dralero.valrazo.presentation.util.getRealDisplayMetrics
import app.navigation.ReviewWriteNavigator

@AndroidEntryPoint
class ProductDetailTabGoodsFragment : Hilt_ProductDetailTabGoodsFragment() {

    /**
     * Set in onCreateView and read by every observer, so observers are registered only after the
     * view is inflated.
     */
    lateinit var binding: ProductDetailTabGoodsBinding
    /**
     * Delegates using activityViewModels share one instance with the host activity and its other
     * fragments, so their state outlives this tab's view.
     */
    private val productDetailEventViewModel: ProductDetailRefreshViewModel by activityViewModels()
    private val productDetailViewModel: ProductDetailViewModel by activityViewModels()
    /**
     * Fragment-scoped ViewModels live only as long as this fragment: the item list and the notice,
     * ask, image and logging sections belong to this tab alone.
     */
    private val goodsSharedViewModel: GoodsSharedViewModel by viewModels()
    private val goodsOptionViewModel: GoodsAskViewModel by viewModels()
    private val productDetailTabViewModel: ProductDetailTabViewModel by viewModels()
    private val goodsListViewModel: GoodsImageViewModel by viewModels()
    private val goodsCartViewModel: BusinessInfoViewModel by activityViewModels()
    private val goodsFilterViewModel: RecommendationViewModel by activityViewModels()
    private val goodsDetailViewModel: RelatedProductsViewModel by activityViewModels()
    private val goodsReviewViewModel: GoodsReviewViewModel by activityViewModels()
    private val goodsRecommendViewModel: GoodsLoadingViewModel by activityViewModels()
    private val goodsPriceViewModel: GoodsPriceViewModel by activityViewModels()
    private val goodsStockViewModel: RecommendedDealViewModel by activityViewModels()
    private val eventViewModel: LogsViewModel by viewModels()

    /**
     * Assigned in setUpAdapter; scrollToTop and the items observer dereference it, so neither may
     * run before that.
     */
    private lateinit var adapter: GoodsAdapter
    /**
     * Injected by Hilt; the Intent returned by its openReviewWrite is started when a category is
     * clicked.
     */
    @Inject lateinit var createCategoryExploreIntent: ReviewWriteNavigator

    /**
     * Smooth-scrolls to the last adapter item, e.g. position 11 when 12 items are shown.
     */
    private fun scrollToTop() {
        viewLifecycleOwner.lifecycleScope.launch {
            // Runs in the view lifecycle scope, so the job is cancelled if the view is destroyed
            // during the wait; itemCount is read after the 50 ms delay, not when the callback
            // fires.
            delay(50)
            binding.recyclerView.run {
                smoothScrollToPosition(this@ProductDetailTabGoodsFragment.adapter.itemCount - 1)
            }
        }
    }

    /**
     * Passes all ten section ViewModels to buildItems so the whole list is rebuilt from their
     * current state; the result arrives through goodsSharedViewModel.items, and since every
     * section observer calls this, one update costs one full rebuild.
     */
    private fun reloadGoods() {
        goodsSharedViewModel.buildItems(
            noticeViewModel = productDetailTabViewModel,
            imageViewModel = goodsListViewModel,
            goodsAskViewModel = goodsOptionViewModel,
            businessInformationViewModel = goodsCartViewModel,
            relativeProductsViewModel = goodsFilterViewModel,
            weeklyBestSellerViewModel = goodsDetailViewModel,
            popularProductsViewModel = goodsReviewViewModel,
            matchedProductsViewModel = goodsRecommendViewModel,
            specialPriceGoodsViewModel = goodsPriceViewModel,
            shoppingEventViewModel = goodsStockViewModel,
        )
    }

    private fun onCategoryClicked(category: CategoryEntity) {
        // Returns without navigating when the fragment has no context, since requireContext would
        // throw.
        if (context == null) return
        startActivity(
            createCategoryExploreIntent.openReviewWrite(
                requireContext(),
                category.id,
                null,
                true,
                null
            )
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToParent is false because the fragment manager adds the returned root to the
        // container itself.
        binding = ProductDetailTabGoodsBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // setUpAdapter runs before observeCategoryState registers the items observer that submits
        // to the adapter.
        observeScrollReset()
        setUpAdapter()
        observeCategoryState()
        observeGoodsState()

    }

    private fun setUpAdapter() {
        // The expand and collapse callbacks write expanded, whose observer rebuilds the list so
        // the image section changes.
        adapter = GoodsAdapter(
            onExtendImage = {
                goodsListViewModel.expanded.value = true
            },
            onCollapse = {
                goodsListViewModel.expanded.value =  false
            },
            onBusinessExtend = { hasNext ->
                if (hasNext) {
                    // Only a true hasNext scrolls; false leaves the position as it is.
                    scrollToTop()
                }
            },
            onGoodsMoreClick = { category ->
                onCategoryClicked(category)
            },
            sendValraZoEventViewEvent = { _, id ->
                eventViewModel.handleIntent(
                    LogsViewModel.Intent.SendLogsEvent(id.toInt(), screenName ?: "")
                )
            }
        )
        binding.recyclerView.apply {
            layoutManager = LinearLayoutManager(context)
            adapter = this@ProductDetailTabGoodsFragment.adapter
            // With no item animator, changes from the frequent full rebuilds are applied without
            // animation.
            itemAnimator = null
        }
    }

    private fun observeScrollReset() {
        // Each refresh event jumps to the first item without animation; the cast relies on the
        // LinearLayoutManager set in setUpAdapter.
        productDetailEventViewModel.event.observe(viewLifecycleOwner) {
            binding.recyclerView.layoutManager.run {
                (this as LinearLayoutManager).scrollToPosition(0)
            }
        }
    }

    private fun observeCategoryState() {
        // Image requests are cleared on every change, including null; only a non-null position
        // starts the loads below.
        productDetailViewModel.imagePosition.observe(viewLifecycleOwner) { position ->
            goodsListViewModel.resetRequests()
            position?.let {
                productDetailTabViewModel.loadNotice(it)
                // Images are requested at the real display width in pixels and a height of 600 dp
                // converted to pixels.
                val displayMetrics = requireContext().getRealDisplayMetrics()
                val outWidth = displayMetrics.widthPixels
                val outHeight = 600.dpToPx()
                goodsListViewModel.loadGoodsImages(it, outWidth, outHeight)
                goodsOptionViewModel.fetchGoodsAsk(it)
                // loadBusinessInfo takes no position, so business info is reloaded on every
                // non-null position change.
                goodsCartViewModel.loadBusinessInfo()
            }
        }

        goodsSharedViewModel.items.observe(viewLifecycleOwner) { newList ->
            val layoutManager = binding.recyclerView.layoutManager
            // The state is saved before submitList because the diff can shift the visible
            // position; restoring it in the commit callback keeps the user's place.
            val savedState = layoutManager?.onSaveInstanceState() // 현재 위치 저장
            // Only RecommendItem elements reach the adapter; any other element of the list is
            // dropped.
            adapter.submitList(newList.filterIsInstance<RecommendItem>()) {
                // 데이터 갱신 완료
                savedState?.let {
                    binding.recyclerView.layoutManager?.onRestoreInstanceState(it) // 복원
                }
            }
        }
    }

    /**
     * Every source ends in the same reloadGoods call, so any one change rebuilds all sections from
     * the others' current values.
     */
    private fun observeGoodsState() {
        /**
         * 상품 상세 ViewModel
         */
        productDetailTabViewModel.notice.observe(viewLifecycleOwner) {
            reloadGoods()
        }

        /**
         * 상품 이미지 ViewModel
         */
        goodsListViewModel.images.observe(viewLifecycleOwner) { data ->
            reloadGoods()
        }

        // Fires for the adapter's expand and collapse callbacks as well as any other write to
        // expanded.
        goodsListViewModel.expanded.observe(viewLifecycleOwner) { expanded ->
            reloadGoods()
        }

        goodsOptionViewModel.state.observe(viewLifecycleOwner) {
            reloadGoods()
        }

        goodsCartViewModel.businessInfo.observe(viewLifecycleOwner) {
            reloadGoods()
        }

        // This source is a flow rather than LiveData; collecting in the view lifecycle scope ends
        // when the view is destroyed, but unlike the observers it keeps collecting while the view
        // is stopped.
        viewLifecycleOwner.lifecycleScope.launch {
            goodsFilterViewModel.state.collect {
                reloadGoods()
            }
        }

        goodsDetailViewModel.relatedProducts.observe(viewLifecycleOwner) {
            reloadGoods()
        }

        goodsReviewViewModel.categoryRanking.observe(viewLifecycleOwner) {
            reloadGoods()
        }

        goodsRecommendViewModel.loadingState.observe(viewLifecycleOwner) {
            reloadGoods()
        }

        goodsPriceViewModel.goods.observe(viewLifecycleOwner) {
            reloadGoods()
        }

        goodsStockViewModel.bannerState.observe(viewLifecycleOwner) {
            reloadGoods()
        }

    }
}
