/*
 * Renders a product's ingredient summary as a FrameLayout that hosts an inflated data-binding
 * layout. Callers first pass all per-subproduct summaries to setSummaries, then call bind with the
 * product identity. bind picks the summary whose subProductId matches and fills the sub-product,
 * safety, purpose-group and skin-type sections, or leaves the no-detail state. Each section click
 * logs a UI click event and opens the ingredient detail screen. The stored productId and
 * subProductId are read when a click happens, not when its listener is set.
 */
package kr.co.dralero.valrazo.presentation.productdetail.view.review.ingredient

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.graphics.Rect
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.RecyclerView
import app.databinding.ContentSectionBinding
import app.databinding.IngredientDescriptionBinding
import app.databinding.SkinTypeBinding
import app.ingredient3.IngredientsSummary
import app.res.DimenResourceIds
import app.res.ResourceIds
import kr.co.dralero.valrazo.presentation.common.custom.SpacingItemDecoration
import kr.co.dralero.valrazo.presentation.ingredient.view.IngredientDetailActivity
import kr.co.dralero.valrazo.presentation.log.AnalyticsLogger
import kr.co.dralero.valrazo.presentation.log.EventTracker
import kr.co.dralero.valrazo.presentation.productdetail.view.compose.SearchProductWithAllIngredients
import kr.co.dralero.valrazo.presentation.search.ingredient_search.view.IngredientSearchResultActivity

class IngredientDescriptionContainer @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0,
) : FrameLayout(context, attrs, defStyle) {
    /**
     * Stays 0 until bind runs; a click before bind builds its intent with 0.
     */
    private var productId: Int = 0
    private var subProductId: Int? = null
    private var productName: String? = null
    private var productBrand: String? = null
    private var productImageUrl: String? = null
    /**
     * setSummaries replaces this list and bind only searches it, so summaries must be set before
     * bind.
     */
    private var summaries: List<IngredientsSummary> = emptyList()
    /**
     * Created empty on first access during init; setPurposeGroupView later swaps in each summary's
     * counts.
     */
    private val purposeGroupGraphAdapter: PurposeCountAdapter by lazy {
        PurposeCountAdapter(
            context,
            emptyList()
        )
    }
    private val purposeGroupGraphItemDecoration: RecyclerView.ItemDecoration by lazy {
        val margin: Int = getResources().getDimensionPixelSize(DimenResourceIds.purpose_group_graph_item_margin_vertical)
        val space: Int = getResources().getDimensionPixelSize(DimenResourceIds.purpose_group_graph_item_space)
        // The Rect insets items by margin on the left and right only, with zero top and bottom.
        val itemMargin: Rect = Rect(margin, 0, margin, 0)
        SpacingItemDecoration(itemMargin, space)
    }
    @JvmField
    val binding: IngredientDescriptionBinding

    /**
     * binding must be assigned before setupPurposeGroupRecycler runs, because that method reads
     * binding.purposeGroup.
     */
    init {
        val inflater: LayoutInflater = LayoutInflater.from(context)
        // Passing true attaches the inflated layout as a child of this FrameLayout.
        this.binding =
            IngredientDescriptionBinding.inflate(inflater, this, true)
        this.setupPurposeGroupRecycler()
    }

    private fun setIngredientDetail(summary: IngredientsSummary) {
        setSubProductsView(summary.subProductName)
        setSafetyView(summary)
        setPurposeGroupView(summary)
        setSkinTypeView(summary)
    }

    private fun setLayoutStateNoResult(hasIngredientDetail: Boolean) {
        binding.setHasIngredientDetail(hasIngredientDetail)
    }

    @SuppressLint(value = ["NotifyDataSetChanged"])
    private fun setPurposeGroupView(summary: IngredientsSummary) {
        purposeGroupGraphAdapter
            .purposeCounts = summary.purposeCounts
        // The whole list is replaced, so every row is refreshed instead of sending item-level
        // notifications.
        purposeGroupGraphAdapter.notifyDataSetChanged()
        // setOnClickListener replaces any earlier listener, so repeated bind calls do not stack
        // handlers.
        binding.purposeGroup.root.setOnClickListener {
            val intent: Intent = createDetailIntent("summary_purpose_group")
            logUiClick("ingredient_summary_purpose_group")
            context.startActivity(intent)
        }
    }

    private fun setSafetyView(summary: IngredientsSummary) {
        val safetyViewBinding: ContentSectionBinding = binding.safety
        safetyViewBinding.setViewModel(summary)
        safetyViewBinding.rootLayout.setOnClickListener {
            val intent: Intent = createDetailIntent("summary_safe")
            logUiClick("ingredient_summary_safety")
            context.startActivity(intent)
        }
        safetyViewBinding.composeView.setContent {
            SearchProductWithAllIngredients { searchSimilarItems() }
        }
        // 0 is View.VISIBLE, so the guide is shown whenever a summary is bound.
        safetyViewBinding.tvUserFavoriteGuide.setVisibility(0)
    }

    private fun setSkinTypeView(summary: IngredientsSummary) {
        val skinTypeBinding: SkinTypeBinding = binding.skinType
        skinTypeBinding.setViewModel(summary)
        skinTypeBinding.clickArea.setOnClickListener {
            val intent: Intent = createDetailIntent("summary_skintype")
            logUiClick("ingredient_summary_skintype")
            context.startActivity(intent)
        }
    }

    private fun setSubProductsView(subProductName: String?) {
        binding.setSubProductName(subProductName)
    }

    fun setSummaries(ingredientsSummaries: List<IngredientsSummary>) {
        summaries = ingredientsSummaries
        // Always resets to the no-detail state; only a later bind whose subProductId matches a
        // summary turns detail back on.
        setLayoutStateNoResult(false)
    }

    /**
     * Reads productId and subProductId when called, so the intent targets the product that was
     * bound last.
     */
    fun createDetailIntent(clickedViewName: String): Intent {
        return IngredientDetailActivity.IngredientDetailIntentFactory().openProductList(context, productId, subProductId, clickedViewName, true)
    }

    fun logUiClick(uiName: String?) {
        EventTracker.logEnumEvent(
            context,
            AnalyticsLogger.EventName.UI_CLICK,
            bundleOf(
                "event_name_hint" to "product_ingredient_list_view",
                "ui_name" to uiName
            )
        )
    }

    // Logs the search and opens products with the same ingredients.
    private fun searchSimilarItems() {
        // The event is logged before the search screen starts, with productId as item_id.
        EventTracker.logEnumEvent(
            context,
            AnalyticsLogger.EventName.PRODUCT_SEARCH_RESULT_VIEW,
            bundleOf(
                "method" to "ingredient",
                "ui_name" to "ingredient_list_similar_item_search",
                "item_id" to productId
            )
        )
        val intentFactory: IngredientSearchResultActivity.IntentFactory = IngredientSearchResultActivity.IntentFactory()
        val intent: Intent = intentFactory.createByProduct(context, productId, subProductId)
        context.startActivity(intent)
    }

    fun bindIngredientNotices() {
        val notices: Array<String?> = getResources().getStringArray(ResourceIds.ingredient_notices)
        binding.setNotices(notices.toList())
    }

    fun bind(
        productId: Int,
        productName: String?,
        productBrand: String?,
        productImageUrl: String?,
        subProductId: Int?,
    ) {
        this.productId = productId
        this.productName = productName
        this.productBrand = productBrand
        this.productImageUrl = productImageUrl
        this.subProductId = subProductId
        // Matches by equality, so a null subProductId selects a summary whose subProductId is also
        // null. With summaries for ids 1 and 2, subProductId 2 picks the second, and 3 finds none
        // and shows the no-detail state.
        val summary: IngredientsSummary? = summaries.firstOrNull { it.subProductId == subProductId }
        if (summary == null) {
            setLayoutStateNoResult(false)
        } else {
            setLayoutStateNoResult(true)
            setIngredientDetail(summary)
            // Notices come from a string array resource and are loaded only when a matching
            // summary was found.
            bindIngredientNotices()
        }
    }

    fun setupPurposeGroupRecycler() {
        val recyclerView: RecyclerView = binding.purposeGroup.recyclerView
        recyclerView.setAdapter(purposeGroupGraphAdapter)
        recyclerView.addItemDecoration(purposeGroupGraphItemDecoration)
    }

    fun setOnIngredientInfoButtonClickListener(clickListener: () -> Unit) {
        binding.setOnIngredientInfoButtonClickListener { clickListener() }
    }

    fun setSubProductNameClickListener(clickListener: () -> Unit) {
        binding.setOnSubProductNameClickListener { clickListener() }
    }

    companion object
}
