/*
 * Bundles a clicked topic with its row index as a view event.
 */
package kr.co.dralero.valrazo.presentation.sample.view.homesamplesection

import app.product3.HomeSampleSectionTopicEntity
import app.bridge.ViewEvent

data class TopicClickEvent(
    val data: HomeSampleSectionTopicEntity,
    val position: Int,
): ViewEvent {
    /**
     * Labels the event Click instead of the class name.
     */
    override fun toString(): String = "Click(data=$data, position=$position)"
}
