/*
 * Shows a paged grid of sale goods for one category, with a category strip, a Compose attribute
 * row and a sort bar inside a collapsing app bar. onCreate binds the layout, requires a user
 * profile, seeds the default sort, then wires observers, the toolbar, intent extras and views
 * before fetching categories. Category, attribute and sort choices are written into
 * ShoppingViewModel2, followed by fetchNextPage. Its LiveData (orders, goods, loading, error)
 * flows back into the sort label, adapter, spinner dialog and failure dialog. Scrolling to the end
 * of the grid requests further pages, and most interactions log analytics events.
 */
package kr.co.dralero.valrazo.presentation.shopping.view

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.activity.viewModels
import androidx.appcompat.widget.Toolbar
import androidx.core.os.bundleOf
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.menu.ProductAttribute
import app.category.CategoriesResponse
import app.category.CategoryType
import app.telvivex.DailySpecialsCategory
import com.google.android.material.appbar.AppBarLayout
import com.google.gson.Gson
import databinding.ShoppingBinding
import app.bridge.CategoryFilter
import app.ui.listener.SaleGoods
import javax.inject.Inject
import kotlinx.coroutines.launch
import kr.co.dralero.valrazo.presentation.home.viewmodel.HomeStateLoading
import kr.co.dralero.valrazo.presentation.home.viewmodel.HomeStatusViewModel
import kr.co.dralero.valrazo.presentation.log.AnalyticsLogger.EventName
import kr.co.dralero.valrazo.presentation.log.logEnumEvent
import kr.co.dralero.valrazo.presentation.mypage.mypage.viewmodel.UserInfoViewModel
import kr.co.dralero.valrazo.presentation.productexplore.ProductSortBottomSheet
import kr.co.dralero.valrazo.presentation.productexplore.model.Sort
import kr.co.dralero.valrazo.presentation.shopping.adapter.GoodsAdapter
import kr.co.dralero.valrazo.presentation.shopping.view.compose.ProductAttributeView
import kr.co.dralero.valrazo.presentation.shopping.viewmodel.ProductAttributesViewModel
import kr.co.dralero.valrazo.presentation.shopping.viewmodel.ShoppingCategoryViewModel
import kr.co.dralero.valrazo.presentation.shopping.viewmodel.ShoppingViewModel2
import kr.co.dralero.valrazo.presentation.util.showDataReceiveFailDialog
import kr.co.dralero.valrazo.presentation.util.showNoUserKillAlert
import kr.co.dralero.valrazo.presentation.view.CategoryFilterView
import kr.co.dralero.valrazo.presentation.view.CustomToolbarWrapper
import kr.co.dralero.valrazo.presentation.view.toolbar.NotificationBadgeView
import kr.co.valrazo.designsystem.simulator.component.loadingspinner.LoadingSpinnerDialog
import app.navigation.ChatNavigator
import app.navigation.ListNavigator
import order.GoodsOrderType
import kr.co.dralero.valrazo.R
import shop.entity.ProductSortKey
import app.user2.UserProfile

/**
 * Implements CategoryFilterListener so promotionStampContainer can report third-level category
 * picks back here; the listener is registered in initComponent.
 */
class ShoppingActivity : Hilt_ShoppingActivity(), CategoryFilterView.CategoryFilterListener {
    /**
     * Read only once, to initialise pageTitle; it must stay declared above pageTitle so it is
     * already set when that initialiser runs.
     */
    private var screenName = "shopping"
    @Inject
    lateinit var productDetailIntentFactory: ListNavigator

    lateinit var binding: ShoppingBinding

    /**
     * Assigned in onCreate only after the profile check passes; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var userProfile: UserProfile

    private val shoppingViewModel: ShoppingViewModel2 by viewModels()

    private val homeViewModel by viewModels<HomeStatusViewModel>()

    private val promotionViewModel: ShoppingCategoryViewModel by viewModels()

    private val attributeViewModel: ProductAttributesViewModel by viewModels()

    private val userViewModel: UserInfoViewModel by viewModels()

    /**
     * Lazy so that the orders observer and initComponent both reach the same single instance,
     * whichever touches it first.
     */
    private val sortBar: OrderDisplayView by lazy {
        OrderDisplayView(this).apply {
            setOnOrderClickListener {
                logEnumEvent(
                    EventName.UI_CLICK,
                    bundleOf("ui_name" to "sort_btn")
                )
                showSortBottomSheet()
            }
            layoutParams = AppBarLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT,
            ).apply {
                // The bar scrolls away with the list and comes back as soon as the user scrolls in
                // the opposite direction, without waiting for the list top.
                scrollFlags = AppBarLayout.LayoutParams.SCROLL_FLAG_SCROLL or
                    AppBarLayout.LayoutParams.SCROLL_FLAG_ENTER_ALWAYS
            }
        }
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = DataBindingUtil.setContentView(this, R.layout.activity_shopping)

        // With no user info, onCreate returns right here: the binding is set, but no observers,
        // toolbar, intent handling or fetches are set up.
        val profile = userViewModel.userInfo ?: return showNoUserKillAlert()

        userProfile = profile

        // Seeds the first SORT_ORDERS entry as the default; handleIntent runs after this so an
        // orderType extra can override it.
        shoppingViewModel.setOrders(SORT_ORDERS.first().orders)

        observeViewModels()
        setupToolbar()
        // Runs before refreshPromotion so categoryCode is already set when the categories response
        // is rendered in updateAttributes.
        handleIntent(intent)
        initComponent()
        refreshPromotion()
    }

    /**
     * Created on the first loading=true in updateLoading, reused afterwards, and dismissed in
     * onDestroy.
     */
    private var loadingDialog: LoadingSpinnerDialog? = null

    override fun onDestroy() {
        super.onDestroy()
        loadingDialog?.dismiss()
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        handleIntent(intent)
        // Re-renders the category strip with the categories already held, so the category code
        // from the new intent is shown as selected; no new category fetch is made.
        binding.promotionStampContainer.setCategories(shoppingViewModel.categories.value.orEmpty(), shoppingViewModel.categoryCode)
    }

    override fun onPause() {
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        // Sent on every resume; the cart badge itself is updated by the cartCountFlow collector in
        // observeViewModels.
        homeViewModel.handleIntent(HomeStateLoading.INSTANCE)
    }

    override val toolbar: Toolbar?
        get() = binding.toolbarWrapper.getToolbar()

    override var pageTitle: String? = screenName

    private fun handleIntent(intent: Intent) {
        intent.getStringExtra(KEY_CATEGORY_CODE)?.let {
            // A code is kept only if it is non-blank and recognised by DailySpecialsCategory or as
            // a top-level CategoryType code; anything else becomes "". For example "B:3" where "B"
            // is BabyCategory's default code becomes "B", while a valid code without that prefix
            // is kept unchanged. With no extra at all, categoryCode is left as it was.
            val newCategoryCode = if (it.isNotBlank() && (DailySpecialsCategory.isCategoryCode(it) || CategoryType.isTopLevelCode(it))) {
                val split = it.split(":")
                // Baby and man sub codes fall back to their top-level category code
                if (split.size == 2 && (split[0] == CategoryType.BabyCategory.defaultCode || split[0] == CategoryType.ManCategory.defaultCode)) {
                    split[0]
                } else {
                    it
                }
            } else {
                ""
            }
            shoppingViewModel.categoryCode = newCategoryCode
        }
        intent.getStringExtra(KEY_ORDER_TYPE)?.let { orderType ->
            val order = SORT_ORDERS.firstOrNull { it.extraValue == orderType } ?: GoodsOrderType.RECOMMEND
            shoppingViewModel.setOrders(order.orders)
        }
    }

    private fun setupToolbar() {
        with(binding.toolbarWrapper) {
            setTitle(getString(R.string.valrazo_shopping))

            addBackButton()

            addButton(CustomToolbarWrapper.ToolbarButton.SEARCH)

            addButton(CustomToolbarWrapper.ToolbarButton.CART)
        }
    }

    private fun scrollToTop(view: View) {
        binding.goodsView.stopScroll()
        // Throws ClassCastException if the grid ever uses a layout manager that is not a
        // GridLayoutManager.
        val layoutManager = binding.goodsView.layoutManager as GridLayoutManager
        layoutManager.scrollToPositionWithOffset(0, 0)
        // Expands the app bar without animation so the sort bar and category strip are visible
        // again at the top.
        binding.appbarCategorySort.setExpanded(true, false)
        logEnumEvent(EventName.UI_CLICK, bundleOf("ui_name" to "scroll_to_top_btn"))
    }

    private fun observeViewModels() {
        // Launched in lifecycleScope, so collection lasts until the activity is destroyed rather
        // than only while it is started.
        lifecycleScope.launch {
            homeViewModel.cartCountFlow.collect { status ->
                val toolbarWrapperView =
                    binding.toolbarWrapper.getButtonView(CustomToolbarWrapper.ToolbarButton.CART)

                (toolbarWrapperView as? NotificationBadgeView)?.let {
                    it.setNotificationText(status)
                }
            }
        }

        shoppingViewModel.orders.observe(this, object: Observer<List<ProductSortKey>> {
            override fun onChanged(it: List<ProductSortKey>) {
                updateOrderName(it)
            }
        })

        shoppingViewModel.goods.observe(this, object: Observer<List<SaleGoods>> {
            override fun onChanged(it: List<SaleGoods>) {
                updateGoods(it)
            }
        })

        // Promotion and attribute loading are both routed into shoppingViewModel, so its loading
        // LiveData alone drives the spinner dialog.
        promotionViewModel.loading.observe(this) {
            shoppingViewModel.setLoadingVisible(it)
        }

        promotionViewModel.categories.observe(this, object: Observer<CategoriesResponse> {
            override fun onChanged(it: CategoriesResponse) {
                updateAttributes(it)
            }
        })

        // A failed goods request shows the data-receive failure dialog.
        shoppingViewModel.error.observe(this) {
            onGoodsListChanged(shoppingViewModel.goods.value.orEmpty())
        }

        shoppingViewModel.loading.observe(this, object: Observer<Boolean> {
            override fun onChanged(it: Boolean) {
                updateLoading(it)
            }
        })

        attributeViewModel.loading.observe(this) {
            shoppingViewModel.setLoadingVisible(it)
        }
    }

    private fun updateLoading(it: Boolean) {
        if (it) {
            // The dialog is created once and then only shown or hidden, so repeated loading cycles
            // reuse the same instance.
            if (loadingDialog == null) {
                loadingDialog = LoadingSpinnerDialog.create(this)
            }
            loadingDialog?.show()
        } else {
            loadingDialog?.hide()
        }
    }

    private fun updateOrderName(it: List<ProductSortKey>) {
        // findDisplayName throws if the emitted order list matches no SORT_ORDERS entry.
        sortBar.setOrderDisplayName(findDisplayName(it))
    }

    private fun updateGoods(it: List<SaleGoods>) {
        goodsAdapter.setItems(it)
    }

    private fun updateAttributes(it: CategoriesResponse) {
        val members = shoppingViewModel.buildCategoryItems(it)
        binding.promotionStampContainer.setCategories(members, shoppingViewModel.categoryCode)
        // An empty category list hides the whole app bar section, which also hides the sort bar
        // added to it in initComponent.
        binding.appbarCategorySort.visibility = if (members.isEmpty()) View.GONE else View.VISIBLE
    }

    private fun onGoodsListChanged(it: List<SaleGoods>) {
        showDataReceiveFailDialog()
    }

    private fun findDisplayName(order: List<ProductSortKey>): String {
        // Orders are compared by list equality; the inner return exits findDisplayName directly,
        // so the throw only runs when no entry matches.
        return SORT_ORDERS.firstOrNull { it.orders == order }?.let {
            return it.displayName
        } ?: throw IllegalStateException("not supported order")
    }

    private fun findOrders(text: String): List<ProductSortKey> {
        // The text comes from the bottom sheet's Sort names, which are built from these same
        // displayName values.
        return SORT_ORDERS.firstOrNull { it.displayName == text }?.let {
            return it.orders
        } ?: throw IllegalStateException("not supported order")
    }

    private fun initComponent() = with(binding) {
        goodsView.overScrollMode = RecyclerView.OVER_SCROLL_NEVER
        // Clearing first keeps a single scroll listener even if initComponent runs again on the
        // same binding.
        goodsView.clearOnScrollListeners()
        goodsView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                onGoodsScrolled(recyclerView)
            }
        })
        goodsView.adapter = goodsAdapter

        appbarCategorySort.addView(sortBar)
        promotionStampContainer.setCategoryFilterListener(this@ShoppingActivity)

        // ProductAttributeView receives both view models and reports taps through
        // onProductAttributeClick.
        compose.setContent {
            ProductAttributeView(
                attributeViewModel,
                shoppingViewModel,
                ::onProductAttributeClick
            )
        }

        composeShadow.setContent {
            ShoppingHeaderShadow()
        }

        // scrollToTop takes a View parameter only to match the click listener signature.
        scrollButton.setOnClickListener(::scrollToTop)
    }

    /**
     * The trailing lambda receives a position and an item and forwards them to
     * trackGoodsImpression.
     */
    private val goodsAdapter by lazy {
        GoodsAdapter(object : GoodsAdapter.OnItemClickListener {
            override fun onItemClick(position: Int) = onProductClick(position)
        }) { position, saleGoods ->
            trackGoodsImpression(position, saleGoods)
        }
    }

    private fun openProductDetail(saleGoods: SaleGoods) {
        // The product detail opens the sale goods.
        productDetailIntentFactory.openTypedList(this, saleGoods.goodsId, null, null, false).apply {
            // REORDER_TO_FRONT brings an existing instance of the target activity in this task to
            // the front instead of stacking a new one.
            flags = Intent.FLAG_ACTIVITY_REORDER_TO_FRONT
            startActivity(this)
        }
    }

    private fun onProductClick(position: Int) {
        // Positions outside 0 until itemCount, such as RecyclerView.NO_POSITION (-1), return
        // without logging or navigating.
        val saleGoods = goodsAdapter.takeIf { position in 0 until it.itemCount }?.getItem(position) ?: return
        logEnumEvent(
            EventName.PRODUCT_CLICK,
            bundleOf(
                "index" to position,
                "creative_name" to Gson().toJson(saleGoods.badges.map { it.value }),
                "promotion_id" to shoppingViewModel.categoryCode,
                "item_type" to "goods",
                "item_id" to saleGoods.goodsId.toString()
            ).apply {
                // stamp_id and product_attribute_id are added only when a stamp or selected
                // attribute exists.
                saleGoods.stamp?.let { putInt("stamp_id", it.id) }
                shoppingViewModel.attributeId?.let {
                    putInt("product_attribute_id", it)
                }
            }
        )

        openProductDetail(saleGoods)
    }

    override fun onThirdCategorySelected(category: CategoryFilter) {
        logEnumEvent(
            EventName.GOODS_FILTER_AND_SORT,
            bundleOf(
                "ui_name" to "goods_category_option",
                "category_code" to category.code,
                "sort_option" to shoppingViewModel.orders.value
            )
        )
        // Set before loading so that both the attribute selection event and the goods fetch use
        // the new category code.
        shoppingViewModel.categoryCode = category.code
        attributeViewModel.loadCategory(category.id) { attributes ->
            if (attributes.isNotEmpty()) {
                // Auto-selecting the first attribute sets it, logs it and fetches goods; with no
                // attributes, no goods fetch happens here.
                onProductAttributeSelected(attributes.first())
            }

            // Published after the auto-selection, so the attribute row receives a list whose
            // selection is already set.
            attributeViewModel.setAttributes(attributes)
        }
    }

    private fun onProductAttributeClick(productAttribute: ProductAttribute) {
        shoppingViewModel.setSelectedAttribute(productAttribute)
        trackAttributeSelected(productAttribute)
        // Every attribute tap, user or automatic, ends in fetchNextPage on the shopping view
        // model.
        refreshGoods()
    }

    private fun onProductAttributeSelected(productAttribute: ProductAttribute) {
        onProductAttributeClick(productAttribute)
    }

    private fun refreshPromotion() {
        promotionViewModel.fetchCategories()
    }

    private fun refreshGoods() {
        shoppingViewModel.fetchNextPage()
    }

    private fun onGoodsScrolled(recyclerView: RecyclerView) {
        val layoutManager = recyclerView.layoutManager as GridLayoutManager
        val completelyVisiblePos =
            layoutManager.findFirstCompletelyVisibleItemPosition()
        val visiblePos = layoutManager.findFirstVisibleItemPosition()
        // For example, with items 10 to 17 visible, visibleItemCount is 17 + 1 - 10 = 8, and 10 +
        // 8 = 18 reaches a total of 18, so the next page is requested.
        val visibleItemCount = layoutManager.findLastVisibleItemPosition() + 1 - visiblePos
        val totalItemCount = goodsAdapter.itemCount

        // The header shadow shows once the first fully visible item is past index 0.
        binding.composeShadow.visibility = if (completelyVisiblePos > 0) View.VISIBLE else View.GONE

        binding.scrollButton.visibility = if (visiblePos > 0) View.VISIBLE else View.GONE

        // Load the next page once the end of the list becomes visible
        if (visiblePos + visibleItemCount >= totalItemCount) {
            // With an empty adapter both positions are -1, so visibleItemCount is 1 and the sum is
            // 0 >= 0; this guard stops that case from fetching.
            if (goodsAdapter.itemCount > 0) {
                refreshGoods()
            }
        }
    }

    private fun trackGoodsImpression(position: Int, saleGoods: SaleGoods) {
        logEnumEvent(
            EventName.PRODUCT_IMPRESSION, bundleOf(
                "index" to position,
                "item_type" to "goods",
                "item_id" to saleGoods.goodsId.toString(),
                "creative_name" to Gson().toJson(saleGoods.badges.map { it.value }),
                "promotion_id" to shoppingViewModel.categoryCode
            ).apply {
                saleGoods.stamp?.let { putInt("stamp_id", it.id) }
                shoppingViewModel.attributeId?.let { putInt("product_attribute_id", it) }
            }
        )
    }

    private fun trackAttributeSelected(productAttribute: ProductAttribute) {
        // Attributes without an id are not logged.
        productAttribute.id?.let {
            logEnumEvent(
                EventName.GOODS_FILTER_AND_SORT,
                bundleOf(
                    "ui_name" to "goods_category_option",
                    "category_code" to shoppingViewModel.categoryCode,
                    "sort_option" to shoppingViewModel.orders.value,
                    "product_attribute_id" to it
                )
            )
        }
    }

    private fun showSortBottomSheet() {
        // Each Sort index equals its position in SORT_ORDERS; a tooltip with a fixed title is
        // attached only when tooptip is non-null.
        val sorts = SORT_ORDERS.mapIndexed { i, order ->
            Sort(
                i,
                order.displayName,
                order.tooptip?.let { Sort.ToolTip("정렬 기준", it) }
            )
        }

        // The checked row is the one whose name matches the sort bar's current text, falling back
        // to index 0 if none does.
        val checkedIndex = sorts
            .indexOfFirst { it.name == sortBar.getOrderDisplayName() }
            .takeIf { it >= 0 }
            ?: 0

        ProductSortBottomSheet.newInstance(sorts, checkedIndex, object : ProductSortBottomSheet.OnChangeSortListener {
            override fun onSortChanged(sort: Sort) {
                onSortOptionSelected(sort.name)
            }
        }).show(supportFragmentManager, "ProductSortBottomSheet")
    }

    /**
     * Maps the chosen name back to its orders, logs them as comma-joined values, then sets them,
     * which relabels the sort bar via the orders observer, and fetches goods.
     */
    fun onSortOptionSelected(text: String) {
        val orders = findOrders(text)

        logEnumEvent(
            EventName.GOODS_FILTER_AND_SORT,
            bundleOf(
                "ui_name" to "sort_option",
                "category_code" to shoppingViewModel.categoryCode,
                "sort_option" to orders.joinToString(",") {
                    it.value
                }
            )
        )
        shoppingViewModel.setOrders(orders)

        refreshGoods()
    }

    /**
     * Null or blank arguments are left out of the intent, so handleIntent keeps the current
     * category and default order for them.
     */
    class IntentFactory @Inject constructor() : ChatNavigator {
        override fun openChat(
            context: Context,
            categoryCode: String?,
            orderType: String?
        ): Intent {
            return Intent(context, ShoppingActivity::class.java).apply {
                if (categoryCode?.isNotBlank() == true) putExtra(KEY_CATEGORY_CODE, categoryCode)
                if (orderType?.isNotBlank() == true) putExtra(KEY_ORDER_TYPE, orderType)
            }
        }
    }

    companion object {
        /**
         * Shared between IntentFactory, which writes the extras, and handleIntent, which reads
         * them.
         */
        private const val KEY_CATEGORY_CODE = "categoryCode"

        private const val KEY_ORDER_TYPE = "orderType"

        /**
         * Order matters: the first entry is the default set in onCreate, and list positions become
         * the bottom sheet's Sort indices.
         */
        val SORT_ORDERS = listOf(
            GoodsOrderType.RECOMMEND,
            GoodsOrderType.HIGH,
            GoodsOrderType.DISCOUNT,
            GoodsOrderType.CHEAP
        )
    }
}
