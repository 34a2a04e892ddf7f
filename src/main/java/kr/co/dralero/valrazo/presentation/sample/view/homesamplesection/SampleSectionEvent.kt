/*
 * Sealed set of sample section view events. Its one case, SummaryClick, pairs a summary entity
 * with its position.
 */
package kr.co.dralero.valrazo.presentation.sample.view.homesamplesection

import app.product3.HomeSampleSectionContentsEntity
import app.bridge.ViewEvent

sealed interface SampleSectionEvent: ViewEvent {
    data class SummaryClick(val summary : HomeSampleSectionContentsEntity.SummaryEntity, val position: Int) : SampleSectionEvent
}
