/*
 * Opens the category explore screen: onCreate turns the intent extras into InitExtras for
 * CategoryExploreViewModel, sets the Compose screen, then collects the view model's events while
 * STARTED and turns each into finishing, opening search, a product or goods list, or a Braze log.
 * IntentFactory writes the same extras onCreate reads, so both ends share the companion keys.
 */
package kr.co.dralero.valrazo.presentation.category.category_explore.view

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import app.navigation.ListNavigator
import app.navigation.ReviewWriteNavigator
import app.navigation.SearchNavigator
import javax.inject.Inject
import kotlinx.coroutines.launch
import kr.co.dralero.valrazo.presentation.category.category_explore.viewmodel.CategoryExploreViewModel
import kr.co.dralero.valrazo.presentation.category.category_explore.viewmodel.CategoryExploreViewModel.Event
import kr.co.dralero.valrazo.presentation.category.category_explore.viewmodel.CategoryExploreViewModel.InitExtras
import kr.co.dralero.valrazo.presentation.thirdparty.braze.BrazeEventLogger

/**
 * Category explore screen (deep link host category_explore): the products of a category by tab,
 * attribute, sort and the purchasable switch. Extras: category_id, product_attribute_id,
 * purchasable, benefit_filter.
 */
class CategoryExploreActivity : CategoryExploreActivityBase() {

    override var pageTitle: String? = "category_explore"

    override val toolbar: Toolbar? = null

    /**
     * Opens the lists for OpenProduct and OpenGoods events.
     */
    @Inject
    lateinit var productDetailIntent: ListNavigator

    @Inject
    lateinit var searchEntranceIntent: SearchNavigator

    /**
     * Logs the category view when a LogCategory event arrives.
     */
    @Inject
    lateinit var brazeClient: BrazeEventLogger

    private val viewModel: CategoryExploreViewModel by viewModels()

    /**
     * Missing extras fall back to category 0, not purchasable and no benefit filter; initialize is
     * called before setContent, so the view model has them before the first composition.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // A missing product_attribute_id extra (-1) means the "all" attribute.
        viewModel.initialize(
            InitExtras(
                categoryId = intent.getIntExtra(EXTRA_CATEGORY_ID, 0),
                productAttributeId = intent.getIntExtra(EXTRA_PRODUCT_ATTRIBUTE_ID, -1).takeIf { it >= 0 },
                purchasable = intent.getBooleanExtra(EXTRA_PURCHASABLE, false),
                benefitFilter = intent.getStringExtra(EXTRA_BENEFIT_FILTER)
            )
        )

        setContent {
            CategoryExploreScreen(viewModel = viewModel)
        }

        lifecycleScope.launch {
            // Events are handled only while the screen is at least STARTED; collection stops below
            // that and restarts on return.
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.events.collect { event -> handleEvent(event) }
            }
        }
    }

    private fun handleEvent(event: Event) {
        // Products open by product.id through openIdList and goods by goodsId through
        // openTypedList; search opens the text search with both flags false.
        when (event) {
            is Event.Back -> finish()
            is Event.Search -> startActivity(
                searchEntranceIntent.openSearch(this, false, false, null, SearchNavigator.ContentType.Text)
            )
            is Event.OpenProduct -> startActivity(productDetailIntent.openIdList(this, event.product.id, null, null, false))
            is Event.OpenGoods -> startActivity(productDetailIntent.openTypedList(this, event.goods.goodsId, null, null, false))
            is Event.LogCategory -> brazeClient.logProductExploreView(this, event.categoryId)
        }
    }

    /**
     * The category explore screen's intent (ReviewWriteNavigator is the first commit's name for
     * it; the parameters carry category id, attribute id, purchasable and benefit filter).
     */
    class IntentFactory @Inject constructor() : ReviewWriteNavigator {
        override fun openReviewWrite(
            ctx: Context,
            productId: Int,
            reviewId: Int?,
            isEdit: Boolean?,
            source: String?
        ): Intent {
            // Example: openReviewWrite(ctx, 12, null, null, null) gives category_id 12 and
            // purchasable false with no attribute or filter extra, which onCreate then reads as
            // attribute null and filter null.
            val intent = Intent(ctx, CategoryExploreActivity::class.java)
                .putExtra(EXTRA_CATEGORY_ID, productId)
                .putExtra(EXTRA_PURCHASABLE, isEdit ?: false)
            if (reviewId != null) intent.putExtra(EXTRA_PRODUCT_ATTRIBUTE_ID, reviewId)
            if (source != null) intent.putExtra(EXTRA_BENEFIT_FILTER, source)
            return intent
        }
    }

    companion object {
        /**
         * Extra keys shared by IntentFactory and onCreate.
         */
        const val EXTRA_CATEGORY_ID = "category_id"
        const val EXTRA_PRODUCT_ATTRIBUTE_ID = "product_attribute_id"
        const val EXTRA_PURCHASABLE = "purchasable"
        const val EXTRA_BENEFIT_FILTER = "benefit_filter"
    }
}
