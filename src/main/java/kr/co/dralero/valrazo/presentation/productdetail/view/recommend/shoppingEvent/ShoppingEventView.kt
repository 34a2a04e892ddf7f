/*
 * Shows a product-detail recommendation block: a titled header above a Compose carousel of popular
 * deal event banners, stacked in a constraint layout. setData passes the events to the
 * ShoppingEventView composable and binds logImpression and onItemClick as its callbacks, so each
 * banner's impressions and clicks come back to this view. A click is logged first and then opens
 * either the main screen's shopping tab or a deal event screen, depending on the banner type,
 * using the two injected intent factories. The whole block is hidden when
 * RecommendedDealViewModel.hasItems reports no items.
 */
package kr.co.dralero.valrazo.presentation.productdetail.view.recommend.shoppingEvent

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.os.bundleOf
import app.databinding.ComponentContentsTitleBinding
import app.model.more.PopularDealEvents
import app.navigation.MainTabIntentFactory
import app.navigation.ProductIntentFactory
import app.res.StringRes
import javax.inject.Inject
import kr.co.dralero.valrazo.presentation.log.AnalyticsLogger
import kr.co.dralero.valrazo.presentation.log.EventTracker
import kr.co.dralero.valrazo.presentation.main.model.MainTab
import kr.co.dralero.valrazo.presentation.productdetail.viewmodel.RecommendedDealViewModel
import kr.co.dralero.valrazo.presentation.view.ViewStyle
import shop.entity.PopularDealEventEntity
import shop.entity.PopularDealEventEntity.PopularDealEventType

class ShoppingEventView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : ShoppingEventViewBase(context, attrs, defStyleAttr, defStyleRes) {

    /**
     * Both factories are lateinit, so they must be injected before any banner is clicked; reading
     * one earlier throws UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var createMainIntent: MainTabIntentFactory
    @Inject
    lateinit var dealEventIntent: ProductIntentFactory

    /**
     * Holds the last value passed to setData and starts from the default value before real data
     * arrives.
     */
    private var event: PopularDealEvents = PopularDealEvents.createDefault()

    private val binding: ComponentContentsTitleBinding

    /**
     * Hosts the banner carousel, whose content is replaced on every setData call.
     */
    private val composeView = ComposeView(context)

    init {
        setBackgroundColor(Color.WHITE)

        // title
        binding = ComponentContentsTitleBinding.inflate(LayoutInflater.from(context),
            this, false)
        // ConstraintSet links children by id, so both children get generated ids before they are
        // constrained.
        binding.root.id = View.generateViewId()
        binding.style = ViewStyle.Medium
        binding.title = resources.getString(StringRes.productdetail_recommend_shopping_event)

        addView(binding.root, ConstraintLayout.LayoutParams(
            LayoutParams.MATCH_PARENT,
            LayoutParams.WRAP_CONTENT
        ))

        // compose
        composeView.id = View.generateViewId()
        addView(composeView, ConstraintLayout.LayoutParams(
            LayoutParams.MATCH_PARENT,
            LayoutParams.WRAP_CONTENT
        ))

        // align
        val constraintSet = ConstraintSet()
        // Cloning after both addView calls copies the current layout params of the title and the
        // carousel, so the connect calls below apply to views already in the set.
        constraintSet.clone(this)

        // The title is pinned to the parent's top, the carousel starts at the title's bottom, and
        // the carousel's bottom is pinned to the parent's bottom.
        constraintSet.connect(binding.root.id, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP, 0)
        constraintSet.connect(composeView.id, ConstraintSet.TOP, binding.root.id, ConstraintSet.BOTTOM, 0)
        constraintSet.connect(composeView.id, ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM, 0)

        // Nothing from the connect calls reaches the children until applyTo writes the set back to
        // this layout.
        constraintSet.applyTo(this)

        // Renders once with default data so the carousel content and the visibility are set before
        // any real data arrives.
        setData(PopularDealEvents.createDefault())
    }

    /*****************
     * Click
     *****************/

    private fun openBanner(banner: PopularDealEventEntity) {
        if (context == null) {
            return
        }

        // Only SHOPPING_TAB banners go to the main shopping tab; every other type opens the deal
        // event screen for banner.eventId.
        if (banner.type == PopularDealEventType.SHOPPING_TAB) {
            openShoppingTab(banner)
        } else {
            openDealEvent(banner.eventId)
        }
    }

    private fun openDealEvent(id: Int) {
        context.startActivity(
            dealEventIntent.createIntent(context, id, null, false)
        )
    }

    fun openShoppingTab(banner: PopularDealEventEntity) {
        // Opens the main screen at the shopping tab's position and passes the banner's eventId
        // along.
        context.startActivity(
            createMainIntent.createIntent(
                context,
                MainTab.SHOPPING.position,
                banner.eventId,
                false
            )
        )
    }

    /*****************
     * Log
     *****************/

    fun logImpression(banner: PopularDealEventEntity, index: Int) {
        // Both branches send the same bundle of ui_name, item_id and index; only the event name
        // differs, UI_IMPRESSION for shopping-tab banners and SHOPPING_EVENT_IMPRESSION for every
        // other type.
        when (banner.type) {
            PopularDealEventType.SHOPPING_TAB -> {
                EventTracker.logEnumEvent(
                    context,
                    AnalyticsLogger.EventName.UI_IMPRESSION,
                    bundleOf(
                        "ui_name" to "brand_event_banner",
                        "item_id" to banner.eventId,
                        "index" to index
                    )
                )
            }
            else -> {
                EventTracker.logEnumEvent(
                    context,
                    AnalyticsLogger.EventName.SHOPPING_EVENT_IMPRESSION,
                    bundleOf(
                        "ui_name" to "brand_event_banner",
                        "item_id" to banner.eventId,
                        "index" to index
                    )
                )
            }
        }
    }

    fun sendClickLog(banner: PopularDealEventEntity, index: Int) {
        // Follows the same split as logImpression: UI_CLICK for shopping-tab banners and
        // SHOPPING_EVENT_VIEW otherwise, and only the second bundle carries the extra
        // event_name_hint key.
        when (banner.type) {
            PopularDealEventType.SHOPPING_TAB -> {
                EventTracker.logEnumEvent(
                    context,
                    AnalyticsLogger.EventName.UI_CLICK,
                    bundleOf(
                        "ui_name" to "brand_event_banner",
                        "item_id" to banner.eventId,
                        "index" to index
                    )
                )
            }
            else -> {
                EventTracker.logEnumEvent(
                    context,
                    AnalyticsLogger.EventName.SHOPPING_EVENT_VIEW,
                    bundleOf(
                        "ui_name" to "brand_event_banner",
                        "item_id" to banner.eventId,
                        "index" to index,
                        "event_name_hint" to "shopping_promotion_view"
                    )
                )
            }
        }
    }

    /*****************
     * Method
     *****************/

    fun onItemClick(banner: PopularDealEventEntity, index: Int) {
        // The click log is sent before openBanner calls startActivity, with the same banner and
        // index that the carousel reported.
        sendClickLog(banner, index)
        openBanner(banner)
    }

    /*****************
     * Public Method
     *****************/

    fun setData(event: PopularDealEvents) {
        this.event = event

        // Each call replaces the whole composition; the composable gets the new parameter, and its
        // callbacks stay bound to this view's logging and click handlers.
        composeView.setContent {
            ShoppingEventView(
                event = event,
                modifier = Modifier
                    .fillMaxWidth()
                    .wrapContentHeight(),
                onImpression = ::logImpression,
                onClick = ::onItemClick
            )
        }

        // GONE also hides the title, so the header never shows on its own; for example, events for
        // which hasItems returns false collapse the entire block.
        visibility = if(RecommendedDealViewModel.hasItems(event)) View.VISIBLE else View.GONE
    }
}
