/*
 * Turns the event screen's intent dispatcher into stable click and impression callbacks, and draws
 * the free-trial section that calls them. The four helper composables each wrap one or two
 * EventIntent dispatches. TotalFreeTrial takes those callbacks along with lazy getters for the
 * list, total count and status map. It renders a titled column with one item per free trial, using
 * either a banner item or a benefit-event item. FreeTrial.benefitEventStatus supplies a fallback
 * status when the shared map has none for an event.
 */
@file:JvmName("TotalFreeTrialViews")

package kr.co.dralero.valrazo.presentation.event.view

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.unit.dp
import app.bridge.UiIntent
import kr.co.dralero.valrazo.presentation.event.viewmodel.EventViewModel2.EventIntent
import kr.co.dralero.valrazo.presentation.ranking.rankingcompose.unit.impressionArea
import kr.co.valrazo.designsystem.component.title.HDSTitle
import kr.co.valrazo.designsystem.component.title.appendTitleText
import kr.co.valrazo.designsystem.foundation.spacing.Spacer
import kr.co.valrazo.designsystem.foundation.spacing.SpacingDimens
import kr.co.valrazo.designsystem.foundation.spacing.SpacingSize
import app.res.StringRes
import app.category.selection.FreeTrial
import app.category.selection.FreeTrialStatus
import app.category.selection.BenefitEvent as BenefitEventItem
import app.model.size.GarmentSize
import app.model.size.Decision

@Composable
fun FreeTrialEventClick(
	dispatchViewIntent: (UiIntent) -> Unit
): (eventId: Int, eventIndex: Int, categoryId: Int) -> Unit {
	// A keyless remember builds the lambda once and keeps it for the life of this composition. It
	// therefore holds on to the first dispatchViewIntent it was given, and children receive the
	// same callback instance across recompositions. EventClicked is always dispatched before
	// FreeTrialClicked.
	return remember { { eventId: Int, eventIndex: Int, categoryId: Int ->
		dispatchViewIntent(EventIntent.EventClicked(eventId, eventIndex))
		dispatchViewIntent(EventIntent.FreeTrialClicked(eventId, categoryId))
	}}
}

@Composable
fun FreeTrialImpression(
	dispatchViewIntent: (UiIntent) -> Unit
): (eventId: Int, eventIndex: Int) -> Unit {
	// Cached the same way as the click callback, so later dispatchViewIntent arguments are not
	// picked up.
	return remember {
		{ eventId: Int, eventIndex: Int ->
			dispatchViewIntent(EventIntent.FreeTrialImpressed(eventId, eventIndex))
		}
	}
}

@Composable
fun FreeTrialImpressionArea(
	dispatchViewIntent: (UiIntent) -> Unit
): () -> Unit {
	return remember { { dispatchViewIntent(EventIntent.FreeTrialImpressionAreaShown) } }
}

@Composable
fun FreeTrialTitleClick(
	dispatchViewIntent: (UiIntent) -> Unit
): () -> Unit {
	return remember { { dispatchViewIntent(EventIntent.FreeTrialTitleClicked) } }
}

@Composable
fun TotalFreeTrial(
	freeTrialEvents: () -> List<FreeTrial>,
	totalCount: () -> Int,
	eventStatus: () -> HashMap<Int, BenefitEventItem.EventStatus>,
	freeTrialEventClick: (eventId: Int, eventIndex: Int, categoryId: Int) -> Unit,
	freeTrialTitleClick: () -> Unit,
	freeTrialImpression: (eventId: Int, eventIndex: Int) -> Unit,
	freeTrialImpressionArea: () -> Unit
) {
	// An empty list renders nothing at all: no title, no spacers.
	if (freeTrialEvents().isEmpty()) return

	Column(
		modifier = Modifier.fillMaxWidth()
	) {
		Spacer(SpacingSize.SPACING_16)

		val freeTrialAnnotatedString = buildAnnotatedString {
			// The trailing space separates the label from the count, which appendTitleText styles
			// separately.
			append("${stringResource(id = StringRes.free_trial)} ")
			appendTitleText(totalCount().toString())
		}

		HDSTitle(
			title = freeTrialAnnotatedString,
			titleSize = GarmentSize.M,
			rightIcon = Decision.Yes(),
			onClick = freeTrialTitleClick
		)

		Spacer(SpacingSize.SPACING_16)

		// Integer division picks the middle item. With 5 items it is index 2, with 4 items index 2
		// (the third), and with 1 item index 0.
		val bottomItemIndex = (freeTrialEvents().size / 2)

		freeTrialEvents().forEachIndexed { index, freeTrial ->
			// The impression of the whole area is tracked on the middle item
			val adModifier = if (bottomItemIndex == index) {
				Modifier.impressionArea(freeTrial) {
					freeTrialImpressionArea()
				}
			} else {
				Modifier
			}

			Column(
				modifier = Modifier
					.then(adModifier)
			) {
				// A non-null bannerInfo selects the banner layout. Otherwise the item falls back
				// to the plain benefit-event card.
				if (freeTrial.bannerInfo != null) {
					FreeTrialItem(
						index = index,
						modifier = Modifier.padding(horizontal = 20.dp),
						event = { freeTrial },
						eventClick = { freeTrial, eventIndex ->
							freeTrialEventClick(freeTrial.eventId, eventIndex, freeTrial.category.id)
						},
						eventImpression = { freeTrial, eventIndex ->
							freeTrialImpression(freeTrial.eventId, eventIndex)
						},
					)
				} else {
					BenefitEvent(
						index = index,
						eventId = { freeTrial.eventId },
						imageUrl = { freeTrial.imageUrl },
						eventStatus = { eventStatus()[freeTrial.eventId] ?: freeTrial.benefitEventStatus() },
						timerLabel = { freeTrial.timerLabel },
						categoryId = { freeTrial.category.id },
						eventClick = { eventId, eventIndex, categoryId ->
							freeTrialEventClick(eventId, eventIndex, categoryId)
						},
						eventImpression = { eventId, eventIndex ->
							freeTrialImpression(eventId, eventIndex)
						}
					)
				}

				// Adds a gap only between items, so the last item is followed directly by the
				// closing 32 spacer.
				if (index < freeTrialEvents().lastIndex) {
					Spacer(
						modifier = Modifier
							.height(SpacingDimens.itemGap())
					)
				}
			}
		}

		Spacer(SpacingSize.SPACING_32)
	}
}

/** The status label of a free trial from its raw status code, as the benefit events map theirs. */
internal fun FreeTrial.benefitEventStatus(): BenefitEventItem.EventStatus =
	when (status) {
		// Matches on the raw status value. Any code that is not among these four maps to DEFAULT.
		FreeTrialStatus.APPLIED.value -> BenefitEventItem.EventStatus.APPLIED
		FreeTrialStatus.WINNER_ANNOUNCED.value -> BenefitEventItem.EventStatus.WINNER_ANNOUNCED
		FreeTrialStatus.RECRUITMENT_CLOSED.value -> BenefitEventItem.EventStatus.RECRUITMENT_CLOSED
		FreeTrialStatus.EVENT_CLOSED.value -> BenefitEventItem.EventStatus.EVENT_CLOSED
		else -> BenefitEventItem.EventStatus.DEFAULT
	}
