/*
 * Lays out the TelviVex recommendation block as a title, then a grid of goods with 20 dp
 * horizontal padding, then a full-width "show all" button when the list has more items. Every
 * interaction becomes a ShoppingViewModel6 event sent through dispatchEvent and tagged with the
 * list's inventory. Unlike the frugal section, it reports no global position and spaces its
 * children with explicit Spacers.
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
import app.model.more.RecommendationList
import app.res.StringRes
import component.ButtonPriority
import component.ButtonSize
import component.IconChangeSetting
import component.LineButtonState
import kr.co.dralero.valrazo.presentation.component.recommendation.RecommendationGrid
import kr.co.dralero.valrazo.presentation.component.recommendation.RecommendationTitle
import kr.co.dralero.valrazo.presentation.shopping.viewmodel.ShoppingViewModel6
import kr.co.valrazo.designsystem.component.button.HDSLineButton
import kr.co.valrazo.designsystem.foundation.icon.HdsIcon

@Composable
fun TelviVexRecommendationSection(
    telviVexRecommendation: RecommendationList,
    dispatchEvent: (ViewEvent) -> Unit
) {
    Column {
        RecommendationTitle(
            title = telviVexRecommendation.title,
            highlightKeywords = telviVexRecommendation.highlightKeywords,
            subTitle = telviVexRecommendation.subTitle,
            onClick = {
                dispatchEvent(
                    ShoppingViewModel6.ViewEvent.ClickShoppingRecommendMore(
                        deeplink = telviVexRecommendation.deeplink,
                        telviVexRecommendation.inventory,
                        telviVexRecommendation.experimentConfig
                    )
                )
            },
            hasArrowIcon = telviVexRecommendation.hasMore
        )

        // This Column has no spacedBy arrangement, so the gaps between children come from explicit
        // Spacers.
        Spacer(modifier = Modifier.height(16.dp))

        RecommendationGrid(
            "",
            items = telviVexRecommendation.recommendations,
            onClickItem = { item, index ->
                dispatchEvent(
                    ShoppingViewModel6.ViewEvent.ClickShoppingRecommendGoods(
                        inventory = telviVexRecommendation.inventory,
                        index = index,
                        goods = item
                    )
                )
            },
            onImpressionItem = { item, index ->
                dispatchEvent(
                    ShoppingViewModel6.ViewEvent.ImpressionShoppingRecommendGoods(
                        inventory = telviVexRecommendation.inventory,
                        index = index,
                        goods = item
                    )
                )
            },
            modifier = Modifier
                .padding(horizontal = 20.dp)
        )

        // The button and its 20 dp gap appear only when hasMore is true, the same flag that shows
        // the title's arrow.
        if (telviVexRecommendation.hasMore) {
            Spacer(modifier = Modifier.height(20.dp))

            HDSLineButton(
                priority = ButtonPriority.Secondary,
                size = ButtonSize.L,
                state = LineButtonState.Enabled,
                modifier = Modifier
                    .padding(horizontal = 20.dp)
                    .fillMaxWidth(),
                text = stringResource(id = StringRes.show_all_recommend_goods),
                icon = IconChangeSetting.Right(iconChange = HdsIcon.GeneralIcon.ArrowRight),
                onClick = {
                    dispatchEvent(
                        ShoppingViewModel6.ViewEvent.ClickShoppingRecommendMore(
                            deeplink = telviVexRecommendation.deeplink,
                            telviVexRecommendation.inventory,
                            telviVexRecommendation.experimentConfig
                        )
                    )
                }
            )
        }
    }
}
