package kr.co.dralero.valrazo.presentation.shopping.view.compose

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import bridge.ViewEvent
import component.ButtonPriority
import component.ButtonSize
import component.IconChangeSetting.Right
import component.LineButtonState
import kr.co.dralero.valrazo.presentation.component.recommendation.MainRankingRecommendationComponent
import kr.co.dralero.valrazo.presentation.component.recommendation.RecommendationHeader
import kr.co.dralero.valrazo.presentation.shopping.viewmodel.ShoppingViewModel
import kr.co.valrazo.designsystem.component.button.TextButton
import kr.co.valrazo.designsystem.foundation.icon.IconSet.GeneralIcon
import app.model.more.RecommendationList
import app.res.StringRes

/**
 * Same header-plus-items shape as the hot-ranking section, but with explicit spacers, horizontal
 * padding and an optional show-all button. It reports no scroll positions.
 */
@Composable
internal fun MarketingRecommendationSection(
    marketingRecommendation: RecommendationList,
    dispatchEvent: (ViewEvent) -> Unit,
) {
    // This Column sets no spacing, so gaps come from Spacers: 16dp under the header and 20dp above
    // the button.
    Column {
        RecommendationHeader(
            title = marketingRecommendation.title,
            highlightKeywords = marketingRecommendation.highlightKeywords,
            description = marketingRecommendation.subTitle,
            onMoreClick = {
                dispatchEvent(
                    ShoppingViewModel.ViewEvent.ClickShoppingRecommendMore(
                        marketingRecommendation.deeplink,
                        marketingRecommendation.inventory,
                        marketingRecommendation.experimentConfig,
                    ),
                )
            },
            showMore = marketingRecommendation.hasMore,
        )
        Spacer(
            modifier = Modifier
                .height(16.dp),
        )
        // Item click and impression events carry marketingRecommendation.inventory, not the empty
        // inventory argument passed here.
        MainRankingRecommendationComponent(
            recommendations = marketingRecommendation.recommendations,
            inventory = "",
            onItemClicked = { recommendationItem, position ->
                dispatchEvent(
                    ShoppingViewModel.ViewEvent.ClickShoppingRecommendGoods(
                        marketingRecommendation.inventory,
                        position,
                        recommendationItem,
                    ),
                )
            },
            onItemViewed = { recommendationItem, position ->
                dispatchEvent(
                    ShoppingViewModel.ViewEvent.ImpressionShoppingRecommendGoods(
                        marketingRecommendation.inventory,
                        position,
                        recommendationItem,
                    ),
                )
            },
            modifier = Modifier.padding(horizontal = 20.dp),
        )
        // Gated by the same hasMore flag as the header's more link, so both appear or neither
        // does. Both send an identical ClickShoppingRecommendMore event.
        if (marketingRecommendation.hasMore) {
            Spacer(modifier = Modifier.height(20.dp))
            TextButton(
                priority = ButtonPriority.Secondary,
                size = ButtonSize.L,
                state = LineButtonState.Enabled,
                modifier = Modifier
                    .padding(horizontal = 20.dp)
                    .fillMaxWidth(),
                text = stringResource(id = StringRes.show_all_recommend_goods),
                iconChangeSetting = RightIcon(GeneralIcon.ArrowRight),
                onClick = {
                    dispatchEvent(
                        ShoppingViewModel.ViewEvent.ClickShoppingRecommendMore(
                            marketingRecommendation.deeplink,
                            marketingRecommendation.inventory,
                            marketingRecommendation.experimentConfig,
                        ),
                    )
                },
            )
        }
    }
}
