/*
 * Renders the marketing recommendation block from one RecommendationList: a title, a grid of
 * recommended items and, only when hasMore is true, a full-width button below them. Every
 * interaction is sent as a ShoppingViewModel6 view event through dispatchEvent, and the composable
 * holds no state. The title tap and the button send the same ClickShoppingRecommendMore event with
 * the same deeplink, inventory and experimentConfig, so the handler cannot tell which one was
 * pressed. Unlike the hot-ranking section, this one sends no GlobalPositioned event, and its gaps
 * come from explicit Spacers rather than an arrangement.
 */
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

import app.bridge.ViewEvent
import component.ButtonPriority
import component.ButtonSize
import component.IconChangeSetting
import component.LineButtonState
import kr.co.dralero.valrazo.presentation.component.recommendation.RecommendationGrid
import kr.co.dralero.valrazo.presentation.component.recommendation.RecommendationTitle
import kr.co.dralero.valrazo.presentation.shopping.viewmodel.ShoppingViewModel6
import kr.co.valrazo.designsystem.component.button.HDSLineButton
import kr.co.valrazo.designsystem.foundation.icon.HdsIcon
import app.model.more.RecommendationList
import app.res.StringRes

@Composable
internal fun MarketingRecommendationSection(
    marketingRecommendation: RecommendationList,
    dispatchEvent: (ViewEvent) -> Unit,
) {
    // The Column has no arrangement, so the Spacers set every gap: 16dp under the title and 20dp
    // before the button.
    Column {
        // The tap handler is set even when hasMore is false; in that case it still dispatches, and
        // only the arrow icon is hidden.
        RecommendationTitle(
            title = marketingRecommendation.title,
            highlightKeywords = marketingRecommendation.highlightKeywords,
            subTitle = marketingRecommendation.subTitle,
            onClick = {
                dispatchEvent(
                    ShoppingViewModel6.ViewEvent.ClickShoppingRecommendMore(
                        marketingRecommendation.deeplink,
                        marketingRecommendation.inventory,
                        marketingRecommendation.experimentConfig,
                    ),
                )
            },
            hasArrowIcon = marketingRecommendation.hasMore,
        )
        Spacer(
            modifier = Modifier
                .height(16.dp),
        )
        // The 20dp horizontal padding lines the grid up with the button below. Click and
        // impression events carry the list's inventory plus the item and position the grid
        // reports.
        RecommendationGrid(
            requestId = "",
            items = marketingRecommendation.recommendations,
            onClickItem = { recommendationItem, position ->
                dispatchEvent(
                    ShoppingViewModel6.ViewEvent.ClickShoppingRecommendGoods(
                        marketingRecommendation.inventory,
                        position,
                        recommendationItem,
                    ),
                )
            },
            onImpressionItem = { recommendationItem, position ->
                dispatchEvent(
                    ShoppingViewModel6.ViewEvent.ImpressionShoppingRecommendGoods(
                        marketingRecommendation.inventory,
                        position,
                        recommendationItem,
                    ),
                )
            },
            modifier = Modifier.padding(horizontal = 20.dp),
        )
        // hasMore gates the 20dp Spacer as well as the button. When hasMore is false, the column
        // ends directly after the grid with no trailing gap.
        if (marketingRecommendation.hasMore) {
            Spacer(modifier = Modifier.height(20.dp))
            // The label comes from the show_all_recommend_goods string resource. The right arrow
            // icon matches the title's arrow, and onClick dispatches the same event as the title
            // tap.
            HDSLineButton(
                priority = ButtonPriority.Secondary,
                size = ButtonSize.L,
                state = LineButtonState.Enabled,
                modifier = Modifier
                    .padding(horizontal = 20.dp)
                    .fillMaxWidth(),
                text = stringResource(id = StringRes.show_all_recommend_goods),
                icon = IconChangeSetting.Right(HdsIcon.GeneralIcon.ArrowRight),
                onClick = {
                    dispatchEvent(
                        ShoppingViewModel6.ViewEvent.ClickShoppingRecommendMore(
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
