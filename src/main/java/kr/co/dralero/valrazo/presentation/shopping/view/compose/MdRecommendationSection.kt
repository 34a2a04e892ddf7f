/*
 * Renders a merchandiser recommendation section as a column holding a title, a grid of goods and,
 * when more goods exist, a full-width "show all" button. It keeps no state of its own: every tap
 * and impression becomes a ShoppingViewModel6 view event passed to dispatchEvent. The title and
 * the bottom button send the same "more" event, while the grid reports item clicks and impressions
 * tagged with the section's inventory.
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

/**
 * The hasMore flag controls two things: the arrow icon on the title and whether the bottom button
 * and its spacer are composed at all.
 */
@Composable
fun MdRecommendationSection(
    mdRecommendation: RecommendationList,
    dispatchEvent: (ViewEvent) -> Unit
) {
    Column {
        // The title's click handler is passed even when hasMore is false, and it sends the same
        // deeplink, inventory and experimentConfig payload as the bottom button.
        RecommendationTitle(
            title = mdRecommendation.title,
            highlightKeywords = mdRecommendation.highlightKeywords,
            subTitle = mdRecommendation.subTitle,
            onClick = {
                dispatchEvent.invoke(
                    ShoppingViewModel6.ViewEvent.ClickShoppingRecommendMore(
                        deeplink = mdRecommendation.deeplink,
                        inventory = mdRecommendation.inventory,
                        experimentConfig = mdRecommendation.experimentConfig
                    )
                )
            },
            hasArrowIcon = mdRecommendation.hasMore
        )
        Spacer(modifier = Modifier.height(16.dp))
        // The grid supplies the item and its index to both lambdas, which forward them unchanged
        // together with the section-level inventory.
        RecommendationGrid(
            "",
            items = mdRecommendation.recommendations,
            onClickItem = { recommendationItem, index ->
                dispatchEvent.invoke(
                    ShoppingViewModel6.ViewEvent.ClickShoppingRecommendGoods(
                        inventory = mdRecommendation.inventory,
                        index = index,
                        goods = recommendationItem
                    )
                )
            },
            onImpressionItem = { recommendationItem, index ->
                dispatchEvent.invoke(
                    ShoppingViewModel6.ViewEvent.ImpressionShoppingRecommendGoods(
                        inventory = mdRecommendation.inventory,
                        index = index,
                        goods = recommendationItem
                    )
                )
            },
            modifier = Modifier.padding(horizontal = 20.dp),
        )
        
        // When hasMore is false, nothing is composed after the grid, so the section ends without a
        // trailing gap.
        if (mdRecommendation.hasMore) {
            Spacer(modifier = Modifier.height(20.dp))
            // Padding is applied before fillMaxWidth, so the button fills the width left inside
            // the padding: on a 360dp-wide parent it is 320dp wide, with 20dp on each side.
            HDSLineButton(
                text = stringResource(id = StringRes.show_all_recommend_goods),
                priority = ButtonPriority.Secondary,
                size = ButtonSize.L,
                icon = IconChangeSetting.Right(HdsIcon.GeneralIcon.ArrowRight),
                state = LineButtonState.Enabled,
                modifier = Modifier.padding(horizontal = 20.dp).fillMaxWidth(),
                onClick = {
                    dispatchEvent.invoke(
                        ShoppingViewModel6.ViewEvent.ClickShoppingRecommendMore(
                            deeplink = mdRecommendation.deeplink,
                            inventory = mdRecommendation.inventory,
                            experimentConfig = mdRecommendation.experimentConfig
                        )
                    )
                }
            )
        }
    }
}
