/*
 * Checks how event data from several sources maps to BenefitEvent.EventStatus and related display
 * values. The sources are integer codes on benefit events, announcement statuses, EventEntity
 * statuses on list items, deal events and free-trial labels. The benefit helper fixes every field
 * except the status code, so each case varies one thing.
 */
package app.category.selection

import app.category.model.BenefitEventEntity
import app.category.model.DealEventEntity
import app.category.model.EventEntity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

class EventStatusMappingTest {
    private fun benefit(status: Int) = BenefitEventEntity(
        eventId = 5,
        imageUrl = "https://img/5.png",
        category = BenefitEventEntity.Category(1, "스킨케어"),
        subCategory = BenefitEventEntity.Category(2, "토너"),
        endDateTime = "2024-03-05T10:00:00+09:00",
        status = status,
        timerLabel = "D-3",
    )

    @Test fun rawStatusCodesMapToDisplayStatus() {
        // Codes 0, 2 and 3 map to three different statuses; code 1 is checked further down as
        // APPLIED.
        assertEquals(BenefitEvent.EventStatus.DEFAULT, benefit(0).toStatus())
        assertEquals(BenefitEvent.EventStatus.WINNER_ANNOUNCED, benefit(2).toStatus())
        assertEquals(BenefitEvent.EventStatus.RECRUITMENT_CLOSED, benefit(3).toStatus())
    }

    @Test fun unknownStatusCodeFallsBackToDefault() {
        // An unlisted code such as 9 falls back to DEFAULT instead of failing.
        assertEquals(BenefitEvent.EventStatus.DEFAULT, benefit(9).toStatus())
    }

    @Test fun benefitEventKeepsCategoriesAndParsesEndTime() {
        val event = benefit(1).toEvent()
        assertEquals(BenefitEvent.Category(2, "토너"), event.subCategory)
        // The end time carries a +09:00 offset, so 10:00 local is 01:00 UTC, which gives
        // 1_709_600_400_000 epoch milliseconds; dropping the offset would put the value nine hours
        // off.
        assertEquals(1_709_600_400_000L, event.endedAt)
        assertEquals(BenefitEvent.EventStatus.APPLIED, event.status)
    }

    @Test fun announcedAndClosedCollapsesIntoWinnerAnnounced() {
        assertEquals(
            BenefitEvent.EventStatus.WINNER_ANNOUNCED,
            app.event.content.EventStatus.ANNOUNCED_CLOSED.toStatusFromAnnouncement()
        )
    }

    @Test fun eventItemResolvesItsStatusFromTheEntityCode() {
        val item = EventItem(
            eventId = 1,
            imageUrl = "",
            status = EventEntity.EventStatus.ANNOUNCED_CLOSED,
            type = EventEntity.EventType.NORMAL,
            categoryName = "",
            startDateTime = "",
            endDateTime = "",
            adInfo = null,
        )
        // On a list item, ANNOUNCED_CLOSED maps to EVENT_CLOSED, while the same-named announcement
        // status above maps to WINNER_ANNOUNCED; the two enums come from different packages.
        assertEquals(BenefitEvent.EventStatus.EVENT_CLOSED, item.eventStatus)
    }

    @Test fun dealEventsAreAlwaysOpenNormalDealItems() {
        // Deal events carry no status or type, so the mapping fills in OPEN and NORMAL and marks
        // the item as a deal.
        val item = DealEventEntity(9, "img", "딜", "뷰티", "2024-01-01", "2024-01-02").toEventItem()
        assertEquals(9, item.eventId)
        assertEquals(EventEntity.EventStatus.OPEN, item.status)
        assertEquals(EventEntity.EventType.NORMAL, item.type)
        assertTrue(item.isDealEvent)
    }

    @Test fun freeTrialLabelFollowsStatusCode() {
        // Status 0 shows the icon with the timer label, 4 shows a fixed text, 3 counts as closed
        // and 2 does not, and the unknown 7 keeps the timer label without the icon.
        fun trial(status: Int) = FreeTrial(1, "", FreeTrial.Category(0, ""), FreeTrial.Category(0, ""), "", status, "D-1", null)
        assertTrue(trial(0).labelInfo.showIcon)
        assertEquals("D-1", trial(0).labelInfo.labelText)
        assertEquals("이벤트 종료", trial(4).labelInfo.labelText)
        assertTrue(trial(3).isClosed)
        assertFalse(trial(2).isClosed)
        assertEquals("D-1", trial(7).labelInfo.labelText)
        assertFalse(trial(7).labelInfo.showIcon)
    }

    @Test fun selectedStateNameIsEmptyOutsideTheStates() {
        assertEquals("종료", EventStatus(selectedIndex = 1).selectedStateName)
        // Index 1 has a state name, while an index past the states gives an empty string rather
        // than an error.
        assertEquals("", EventStatus(selectedIndex = 5).selectedStateName)
    }
}
