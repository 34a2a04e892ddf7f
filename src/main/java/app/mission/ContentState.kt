/*
 * Models a content area as hidden, idle, or visible with main text, sub text and an icon URL.
 */
package app.mission

import app.type.Common

sealed class ContentState {
    data object Hidden : ContentState()
    data object Idle : ContentState()
    data class Visible(
        val mainText: String,
        val subText: String,
        val iconUrl: String
    ) : ContentState() {

        companion object {
            /**
             * Copies the three fields of a Common entity straight into a Visible state, unchanged.
             */
            fun from(entity: Common) = Visible(
                mainText = entity.mainText,
                subText = entity.subText,
                iconUrl = entity.iconUrl
            )
        }
    }
}
