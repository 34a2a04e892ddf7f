package kr.co.dralero.valrazo.presentation.sample.view.homesamplesection

import samplehome.HomeSampleSection.HomeSampleSectionContentsEntity
import app.bridge.ViewEvent

/**
 * Carries the clicked section content and its position.
 */
sealed interface SampleSectionEvent: ViewEvent {
    data class Click(val summary : HomeSampleSectionContentsEntity, val position: Int) : SampleSectionEvent
}
