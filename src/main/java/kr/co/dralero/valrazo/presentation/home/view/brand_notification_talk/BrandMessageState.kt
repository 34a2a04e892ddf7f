/*
 * Models the brand message banner as one of two states: a pending-messages state with count, brand
 * image and expansion flag, or an empty state that keeps only the ad purchase id.
 */
package kr.co.dralero.valrazo.presentation.home.view.brand_notification_talk

import app.home.entity.BrandNotificationTalkEntity

sealed class BrandMessageState {
    data class HasInCompleteMessage(
        val messageCnt: Int,
        val brandImageUrl: String,
        val isExpanded: Boolean,
        val adPurchaseId: Int,
    ) : BrandMessageState() {

        companion object {
            /**
             * Every state built from an entity starts expanded; the other fields are copied
             * straight across.
             */
            fun fromEntity(entity: BrandNotificationTalkEntity): HasInCompleteMessage {
                return HasInCompleteMessage(
                    messageCnt = entity.messageCnt,
                    brandImageUrl = entity.brandImageUrl,
                    isExpanded = true,
                    adPurchaseId = entity.adPurchaseId,
                )
            }
        }
    }
    data class Empty(val adPurchaseId: Int) : BrandMessageState()
}
