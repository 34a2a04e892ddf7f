/*
 * Renders the event section in Compose and builds the callbacks it needs. Event takes its data as
 * lambdas, so each value is read where it is used. It shows a title with the total count, then a
 * single item for the first event only. EventClick, EventImpression, EventImpressionArea and
 * EventTitleClick each wrap dispatchViewIntent in a remembered function that sends the matching
 * EventViewModel2.EventIntent. Their return types match Event's callback parameters, so their
 * results can be passed straight in.
 */
package kr.co.dralero.valrazo.presentation.event.view

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.buildAnnotatedString
import app.category.selection.BenefitEvent
import app.bridge.UiIntent
import kr.co.dralero.valrazo.R
import kr.co.dralero.valrazo.presentation.event.viewmodel.EventViewModel2
import kr.co.dralero.valrazo.presentation.ranking.rankingcompose.unit.impressionArea
import kr.co.valrazo.designsystem.component.title.HDSTitle
import kr.co.valrazo.designsystem.component.title.appendTitleText
import kr.co.valrazo.designsystem.foundation.spacing.Spacer
import kr.co.valrazo.designsystem.foundation.spacing.SpacingSize
import app.model.size.Decision
import app.model.size.GarmentSize

@Composable
fun Event(
    events: () -> List<BenefitEvent>,
    totalCount: () -> Int,
    eventStatus: () -> HashMap<Int, BenefitEvent.EventStatus>,
    eventClick: (eventId: Int, index: Int, categoryId: Int) -> Unit,
    eventImpression: (eventId: Int, rank: Int) -> Unit,
    eventImpressionArea: () -> Unit,
    eventTitleClick: () -> Unit,
) {
    // An empty list composes nothing. This check also guards every events().first() call below,
    // since first() throws on an empty list.
    if (events().isNotEmpty()) {
        Column(modifier = Modifier
            .fillMaxWidth()
            .impressionArea(events()) { eventImpressionArea() }) {
            Spacer(SpacingSize.SPACING_16)

            HDSTitle(
                title = buildAnnotatedString {
                    // The title is the localized label plus a space, followed by the count in
                    // title styling, e.g. label then "12" when totalCount() returns 12.
                    append(stringResource(R.string.event) + " ")
                    appendTitleText(totalCount().toString())
                },
                titleSize = GarmentSize.M,
                rightIcon = Decision.Yes(),
                onClick = eventTitleClick,
            )

            Spacer(SpacingSize.SPACING_16)

            // Only the first event is shown, always at index 0.
            LegacyEventItem(
                0,
                eventId = { events().first().id },
                imageUrl = { events().first().bannerImageUrl },
                eventStatus = { eventStatus().getOrDefault(events().first().id, events().first().status) },
                timerLabel = { events().first().timerLabel },
                categoryId = { events().first().category.id },
                eventClick = eventClick,
                eventImpression = eventImpression
            )

            Spacer(SpacingSize.SPACING_32)
        }
    }
}

@Composable
fun EventClick(
    dispatchViewIntent: (UiIntent) -> Unit,
): (eventId: Int, index: Int, categoryId: Int) -> Unit {
    // remember has no keys, so the same function instance survives recompositions and keeps the
    // dispatchViewIntent captured on first composition.
    return remember {
        fun(eventId: Int, index: Int, categoryId: Int) {
            // ProductClick is dispatched before ProductLog. Only ProductClick receives the
            // category, and only ProductLog receives the rank (the item's index).
            dispatchViewIntent(EventViewModel2.EventIntent.ProductClick(
                eventId = eventId,
                categoryId = categoryId
            ))
            dispatchViewIntent.invoke(EventViewModel2.EventIntent.ProductLog(
                eventId = eventId,
                rank = index
            ))
        }
    }
}

@Composable
fun EventImpression(
    dispatchViewIntent: (UiIntent) -> Unit,
): (eventId: Int, rank: Int) -> Unit {
    return remember {
        fun(eventId: Int, rank: Int) {
            // The rank is passed through unchanged from the caller.
            dispatchViewIntent.invoke(EventViewModel2.EventIntent.Impression(
                eventId = eventId,
                rank = rank
            ))
        }
    }
}

@Composable
fun EventImpressionArea(
    dispatchViewIntent: (UiIntent) -> Unit,
): () -> Unit {
    return remember {
        fun() {
            dispatchViewIntent.invoke(EventViewModel2.EventIntent.ImpressionArea)
        }
    }
}

@Composable
fun EventTitleClick(
    dispatchViewIntent: (UiIntent) -> Unit,
): () -> Unit {
    return remember {
        fun() {
            dispatchViewIntent.invoke(EventViewModel2.EventIntent.TitleClick)
        }
    }
}
