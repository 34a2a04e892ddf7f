package kr.co.dralero.valrazo.presentation.event.view

import androidx.compose.runtime.Composable
import benefit.BenefitEventItem
import content.LazyItemContent

/**
 * Forwards every argument unchanged and in order to legacyEventItem.
 */
@Composable
fun BenefitEvent(
    index: Int,
    eventId: () -> Int,
    imageUrl: () -> String?,
    eventStatus: () -> BenefitEventItem.EventStatus,
    timerLabel: () -> String = { "" },
    categoryId: () -> Int,
    eventClick: LazyItemContent,
    eventImpression: (Int, Int) -> Unit,
) {
   legacyEventItem(
       index,
       eventId,
       imageUrl,
       eventStatus,
       timerLabel,
       categoryId,
       eventClick,
       eventImpression
   )
}
