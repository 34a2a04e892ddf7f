/*
 * Maps benefit-event data into BenefitEvent. toEvent converts both categories through
 * toBannerInfo, turns the end date string into epoch milliseconds with DateExtensions, and takes
 * the status from toStatus. toStatusFromAnnouncement maps the event-content EventStatus enum onto
 * the same BenefitEvent statuses.
 */
package app.category.selection

import app.category.model.BenefitEventEntity
import app.event.content.EventStatus
import kr.co.dralero.valrazo.common.extension.DateExtensions

/**
 * Uses the same table as EventItem.resolveEventStatus, applied to the entity's raw status. OPEN
 * and any unmatched value both give DEFAULT.
 */
fun BenefitEventEntity.toStatus(): BenefitEvent.EventStatus {
    return when (status) {
        FreeTrialStatus.OPEN.value -> {
            BenefitEvent.EventStatus.DEFAULT
        }

        FreeTrialStatus.APPLIED.value -> {
            BenefitEvent.EventStatus.APPLIED
        }

        FreeTrialStatus.WINNER_ANNOUNCED.value -> {
            BenefitEvent.EventStatus.WINNER_ANNOUNCED
        }

        FreeTrialStatus.RECRUITMENT_CLOSED.value -> {
            BenefitEvent.EventStatus.RECRUITMENT_CLOSED
        }

        FreeTrialStatus.EVENT_CLOSED.value -> {
            BenefitEvent.EventStatus.EVENT_CLOSED
        }

        else -> {
            BenefitEvent.EventStatus.DEFAULT
        }
    }
}

fun BenefitEventEntity.toEvent(): BenefitEvent {
    val category = this.category.toBannerInfo()
    val subCategory = this.subCategory.toBannerInfo()
    return BenefitEvent(
        id = eventId,
        bannerImageUrl = imageUrl,
        category = category,
        subCategory = subCategory,
        endedAt = DateExtensions.toEpochMillis(endDateTime),
        status = toStatus(),
        timerLabel = timerLabel
    )
}

fun BenefitEventEntity.Category.toBannerInfo(): BenefitEvent.Category {
    return BenefitEvent.Category(
        id,
        name
    )
}

/**
 * There is no else branch, so this when must cover every enum constant; adding an EventStatus
 * constant fails compilation until it is mapped here. ANNOUNCED and ANNOUNCED_CLOSED both give
 * WINNER_ANNOUNCED, and no constant maps to EVENT_CLOSED.
 */
fun EventStatus.toStatusFromAnnouncement(): BenefitEvent.EventStatus {
    return when (this) {
        EventStatus.OPEN -> {
            BenefitEvent.EventStatus.DEFAULT
        }
        EventStatus.APPLIED -> {
            BenefitEvent.EventStatus.APPLIED
        }
        EventStatus.ANNOUNCED -> {
            BenefitEvent.EventStatus.WINNER_ANNOUNCED
        }
        EventStatus.CLOSED -> {
            BenefitEvent.EventStatus.RECRUITMENT_CLOSED
        }
        EventStatus.ANNOUNCED_CLOSED -> {
            BenefitEvent.EventStatus.WINNER_ANNOUNCED
        }
    }
}
