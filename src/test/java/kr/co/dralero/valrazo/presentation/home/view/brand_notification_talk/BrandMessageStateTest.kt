/*
 * Checks that HasInCompleteMessage.fromEntity copies the count 3, the image and ad purchase id 7
 * from the entity and starts expanded (true).
 */
package kr.co.dralero.valrazo.presentation.home.view.brand_notification_talk

import app.home.entity.BrandNotificationTalkEntity
import org.junit.Assert.assertEquals
import org.junit.Test

class BrandMessageStateTest {

    @Test
    fun stateFromEntityStartsExpandedWithEntityValues() {
        val state = BrandMessageState.HasInCompleteMessage.fromEntity(
            BrandNotificationTalkEntity(messageCnt = 3, brandImageUrl = "img", adPurchaseId = 7)
        )
        assertEquals(BrandMessageState.HasInCompleteMessage(3, "img", true, 7), state)
    }
}
