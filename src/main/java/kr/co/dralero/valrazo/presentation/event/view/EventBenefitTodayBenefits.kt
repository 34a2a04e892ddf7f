/*
 * Renders a titled list of today's benefits and builds the callbacks that turn its clicks and
 * impressions into view-model intents. EventBenefitTodayBenefits takes the list and the total
 * count as lambdas, draws nothing when the list is empty, and reports each item's deep link, id
 * and zero-based position through its callback parameters. TodayBenefitClick,
 * TodayBenenfitImpression and TodayBenefitTitleClick wrap a dispatcher into matching callbacks.
 * They use remember with no keys, so each one keeps the dispatcher it received on first
 * composition.
 */
package kr.co.dralero.valrazo.presentation.event.view

import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.buildAnnotatedString
import app.user.BenefitPointEntity
import app.model.size.Decision
import app.model.size.GarmentSize
import kr.co.dralero.valrazo.presentation.event.viewmodel.EventViewModel2
import kr.co.valrazo.designsystem.component.title.HDSTitle
import kr.co.valrazo.designsystem.component.title.appendTitleText
import kr.co.valrazo.designsystem.foundation.spacing.Spacer
import kr.co.valrazo.designsystem.foundation.spacing.SpacingSize
import app.bridge.UiIntent
import app.res.StringRes

@Composable
public fun EventBenefitTodayBenefits(
    points: () -> List<BenefitPointEntity>,
    totalCount: () -> Int,
    onTitleClick: () -> Unit = {},
    onBenefitClick: (deepLink: String, benefitId: Int, index: Int) -> Unit = { _, _, _ -> },
    onBenefitImpression: (benefitId: Int, index: Int) -> Unit = { _, _ -> }
) {
    // With no items the whole section is skipped, spacers included, so an empty list leaves no
    // gap.
    if (points().isNotEmpty()) {
        Spacer(SpacingSize.SPACING_16)
        Column {
            val annotatedString = buildAnnotatedString {
                // The trailing space separates the label from the count appended next. The count
                // comes from totalCount rather than the list size, so three shown items can carry
                // a title count of 10.
                append("${stringResource(id = StringRes.today_benefit)} ")
                appendTitleText(totalCount().toString())
            }
            HDSTitle(
                title = annotatedString,
                titleSize = GarmentSize.M,
                rightIcon = Decision.Yes(),
                onClick = onTitleClick
            )
            Spacer(SpacingSize.SPACING_2)
            // index is the zero-based list position, and the same value goes to both the click and
            // impression callbacks.
            points().forEachIndexed { index, entity ->
                TodayBenefitItem(
                    id = entity.id,
                    iconUrl = entity.imageUrl,
                    title = entity.title,
                    subTitle = entity.subTitle,
                    badge = entity.badge,
                    isComplete = entity.isCompleted,
                    onClick = {
                        onBenefitClick(
                            entity.deepLink,
                            entity.id,
                            index
                        )
                    },
                    onImpression = {
                        onBenefitImpression(entity.id, index)
                    }
                )
            }
        }
        Spacer(SpacingSize.SPACING_16)
    }
}

@Composable
public fun TodayBenefitClick(dispatchViewIntent: (UiIntent) -> Unit): (String, Int, Int) -> Unit =
    remember {
        { deepLink: String, benefitId: Int, index: Int ->
            dispatchViewIntent(EventViewModel2.EventIntent.ClickTodayBenefit(benefitId, index))
            // The click intent is dispatched before the deep link is opened, and handlers receive
            // them in that order.
            dispatchViewIntent(EventViewModel2.EventIntent.OpenDeepLink(deepLink))
        }
    }

@Composable
public fun TodayBenenfitImpression(dispatchViewIntent: (UiIntent) -> Unit): (Int, Int) -> Unit =
    remember {
        { benefitId: Int, index: Int ->
            dispatchViewIntent(EventViewModel2.EventIntent.ImpressTodayBenefit(benefitId, index))
        }
    }

@Composable
public fun TodayBenefitTitleClick(dispatchViewIntent: (UiIntent) -> Unit): () -> Unit =
    remember {
        {
            dispatchViewIntent(EventViewModel2.EventIntent.ClickTodayBenefitTitle)
        }
    }
