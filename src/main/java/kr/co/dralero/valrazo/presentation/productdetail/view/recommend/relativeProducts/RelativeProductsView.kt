/*
 * Embeds a Compose UI in a LinearLayout to show a recommendation block made of a title, an
 * optional reason row and an optional carousel. The data lives in a MutableState.
 * updateRecommendation writes it, and the setContent lambda reads it, so Compose recomposes
 * whenever a new value arrives, and the content stays empty until the first update. A title click
 * logs UI_CLICK and opens the intent built by RecommendationHerbActivity's factory. A carousel
 * click logs PRODUCT_CLICK and opens either an id list or a typed list, depending on
 * item.isProduct, and each carousel impression logs PRODUCT_IMPRESSION.
 */
package kr.co.dralero.valrazo.presentation.productdetail.view.recommend.relativeProducts

import android.content.Context
import android.graphics.Color
import android.widget.LinearLayout
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.unit.dp
import androidx.core.os.bundleOf
import kr.co.dralero.valrazo.presentation.component.recommendation.RecommendationCarousel
import kr.co.dralero.valrazo.presentation.component.recommendation.RecommendationReason
import kr.co.dralero.valrazo.presentation.component.recommendation.RecommendationTitle
import kr.co.dralero.valrazo.presentation.log.AnalyticsLogger
import kr.co.dralero.valrazo.presentation.log.EventTracker
import kr.co.dralero.valrazo.presentation.productdetail.view.ProductDetailActivity
import kr.co.dralero.valrazo.presentation.productdetail.viewmodel.RelativeRecommendation
import kr.co.dralero.valrazo.presentation.recommendation.view.RecommendationHerbActivity
import kr.co.dralero.valrazo.presentation.thirdparty.RemoteConfigManager
import presentation.mapper.RecommendationItem
import app.navigation.ListNavigator
import app.navigation.ProductDetailIntentFactory

class RelativeProductsView @JvmOverloads constructor(
    context: Context
) : LinearLayout(context, null, 0) {

    /**
     * Using mutableStateOf rather than a plain field lets Compose track reads and recompose on
     * writes.
     */
    private val recommendationState: MutableState<RelativeRecommendation?> = mutableStateOf(null)

    private val intentFactory: ListNavigator = ProductDetailActivity.DefaultIntentFactory()

    private val herbNavigator: ProductDetailIntentFactory = RecommendationHerbActivity.IntentFactory()

    /**
     * Delegated to recommendationState through the getValue and setValue imports, so each read or
     * write of this property goes through the observable state.
     */
    private var recommendation: RelativeRecommendation? by recommendationState

    init {
        setBackgroundColor(Color.WHITE)

        ComposeView(context).apply {
            setContent {
                // Reading the property here subscribes the content to later updates. While it is
                // null, nothing is composed, so the view shows only its white background.
                if (recommendation != null) {
                    RelativeProductsScreen(recommendation!!)
                }
            }
        }.let(::addView)
    }

    /**
     * The parameter shadows the property, so every lambda inside uses the value from the current
     * composition.
     */
    @Composable
    fun RelativeProductsScreen(recommendation: RelativeRecommendation) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 16.dp),
            verticalArrangement = Arrangement.spacedBy(16.dp)
        ) {
            // onClick is passed in every case; only the arrow icon depends on hasMore.
            RecommendationTitle(
                title = recommendation.title,
                highlightKeywords = recommendation.highlightKeywords,
                subTitle = recommendation.subTitle,
                onClick = {
                    EventTracker.logEnumEvent(
                        context,
                        AnalyticsLogger.EventName.UI_CLICK,
                        bundleOf(
                            "ui_name" to "recommend_product_suggestion_more",
                            "event_name_hint" to "recommend_list_view"
                        )
                    )
                    recommendation.let {
                        // The navigator receives the inventory, a value read from
                        // RemoteConfigManager, the product id and the fixed source label
                        // "product".
                        herbNavigator.createIntent(
                            context,
                            it.inventory,
                            RemoteConfigManager.getRecommendProductSuggestion(),
                            it.productId,
                            "product"
                        ).apply {
                            context.startActivity(this)
                        }
                    }

                },
                hasArrowIcon = recommendation.hasMore
            )

            // isNotBlank also hides the reason row when the sort standard is only whitespace, for
            // example "  ".
            if (recommendation.reasonSortStandard.isNotBlank()) {
                RecommendationReason(
                    thumbnailUrls = recommendation.reasonThumbnails,
                    sortStandard = recommendation.reasonSortStandard,
                    modifier = Modifier
                        .padding(horizontal = 20.dp),
                    userAction = recommendation.reasonUserAction,
                    productName = recommendation.reasonProductName
                )
            }

            // With an empty list the carousel is left out, and the block shows only the title and,
            // if present, the reason row.
            if (recommendation.recommendations.isNotEmpty()) {
                // Clicks and impressions build their tracking bundles from the same ui_name, so
                // the item and position are all that tell the events apart.
                RecommendationCarousel(
                    requestId = recommendation.requestId,
                    items = recommendation.recommendations,
                    onClickItem = { item: RecommendationItem, position: Int ->
                        EventTracker.logEnumEvent(
                            context,
                            AnalyticsLogger.EventName.PRODUCT_CLICK,
                            item.toTrackingBundle("recommend_product_suggestion", position)
                        )

                        if (item.isProduct) {
                            // Products open with openIdList; every other item opens with
                            // openTypedList. Both receive item.id and the same null and false
                            // trailing arguments.
                            context.let {
                                intentFactory.openIdList(it, item.id, null, null, false).apply {
                                    context.startActivity(this)
                                }
                            }
                        } else {
                            context.let {
                                intentFactory.openTypedList(it, item.id, null, null, false).apply {
                                    context.startActivity(this)
                                }
                            }
                        }
                    },
                    onImpressionItem = { item: RecommendationItem, position: Int ->
                        EventTracker.logEnumEvent(
                            context,
                            AnalyticsLogger.EventName.PRODUCT_IMPRESSION,
                            item.toTrackingBundle("recommend_product_suggestion", position)
                        )
                    },
                )
            }
        }
    }

    /**
     * Each call replaces the whole recommendation. The write goes through recommendationState,
     * which recomposes the ComposeView content.
     */
    fun updateRecommendation(recommendation: RelativeRecommendation) {
        this.recommendation = recommendation
    }

    companion object
}
