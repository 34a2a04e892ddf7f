/*
 * Draws one benefit event by passing all its inputs straight to LegacyEventItem.
 */
package kr.co.dralero.valrazo.presentation.event.view

import androidx.compose.runtime.Composable
import app.category.selection.BenefitEvent as BenefitEventItem

@Composable
fun BenefitEvent(
    index: Int,
    eventId: () -> Int,
    imageUrl: () -> String,
    eventStatus: () -> BenefitEventItem.EventStatus,
    timerLabel: () -> String = { "" },
    categoryId: () -> Int,
    eventClick: (eventId: Int, index: Int, categoryId: Int) -> Unit,
    eventImpression: (Int, Int) -> Unit,
) {
   // Arguments are passed by position, so their order must match LegacyEventItem's parameter
   // order.
   LegacyEventItem(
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
