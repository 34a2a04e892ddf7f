package kr.co.dralero.valrazo.presentation.event.view

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.buildAnnotatedString
import domain.EventItem
import app.bridge.UiIntent
import kr.co.dralero.valrazo.R
import kr.co.dralero.valrazo.presentation.event.viewmodel.EventViewModel2
import kr.co.dralero.valrazo.presentation.ranking.rankingcompose.unit.hImpressionListener
import kr.co.valrazo.designsystem.component.title.HDSTitle
import kr.co.valrazo.designsystem.component.title.appendTitleText
import kr.co.valrazo.designsystem.foundation.spacing.Spacer
import kr.co.valrazo.designsystem.foundation.spacing.SpacingSize
import app.model.size.Decision
import size.TitleSize

@Composable
fun Event(
    events: () -> List<EventItem>,
    totalCount: () -> Int,
    eventStatus: () -> HashMap<Int, EventItem.EventStatus>,
    eventClick: (eventId: Int, position: Int, rank: Int) -> Unit,
    eventImpression: (eventId: Int, rank: Int) -> Unit,
    eventImpressionArea: () -> Unit,
    eventTitleClick: () -> Unit,
) {
    // Nothing is drawn for an empty list, and the first() calls below depend on this guard.
    if (events().isNotEmpty()) {
        Column(modifier = Modifier
            .fillMaxWidth()
            .hImpressionListener(
                items = events(),
                checkImpression = { eventImpressionArea() },
            )) {
            Spacer(SpacingSize.SPACING_16)

            HDSTitle(
                text = buildAnnotatedString {
                    // The trailing space separates the label from the count. With totalCount 12
                    // the title reads the label, a space, then "12".
                    append(stringResource(R.string.event) + " ")
                    appendTitleText(totalCount().toString())
                },
                size = TitleSize.M,
                suffix = Decision.Yes(),
                onClick = eventTitleClick,
            )

            Spacer(SpacingSize.SPACING_16)

            // Only the first event is shown, always with rank 0.
            legacyEventItem(
                0,
                eventId = { events().first().id },
                eventImageUrl = { events().first().imgUrl },
                eventStatus = { eventStatus().getOrDefault(events().first().id, events().first().status) },
                eventTag = { events().first().label },
                eventDiscountedRate = { events().first().discount.rate },
                eventClickLambda = eventClick,
                eventImpressionLambda = eventImpression
            )

            Spacer(SpacingSize.SPACING_32)
        }
    }
}

@Composable
fun EventClick(
    dispatchViewIntent: (UiIntent) -> Unit,
): (eventId: Int, position: Int, rank: Int) -> Unit {
    // remember has no keys, so the first dispatchViewIntent stays captured for the life of this
    // composition.
    return remember {
        fun(eventId: Int, position: Int, rank: Int) {
            // ProductClick is dispatched before ProductLog. Only ProductClick receives position,
            // and only ProductLog receives rank.
            dispatchViewIntent(EventViewModel2.EventIntent.ProductClick(
                eventId = eventId,
                position = position
            ))
            dispatchViewIntent.invoke(EventViewModel2.EventIntent.ProductLog(
                eventId = eventId,
                rank = rank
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
