package app.category.selection

import androidx.compose.ui.graphics.Color
import app.design.PrimaryPalette
import app.design.SecondaryPalette

/**
 * A benefit event card. endedAt is the end time in epoch milliseconds; status is the resolved
 * display status (see toStatus).
 */
data class BenefitEvent(
    val id: Int,
    val bannerImageUrl: String,
    val category: Category,
    val subCategory: Category,
    val endedAt: Long,
    val status: EventStatus,
    val timerLabel: String,
) {
    data class Category(
        val id: Int,
        val name: String,
    )

    /**
     * DEFAULT is a running event: its card shows the countdown (timerLabel) instead of labelText.
     */
    enum class EventStatus(val labelText: String, val labelBackgroundColor: Color) {
        DEFAULT("", PrimaryPalette.activeLabelBackground),
        APPLIED("신청 완료", SecondaryPalette.appliedLabelBackground),
        WINNER_ANNOUNCED("당첨자 발표", PrimaryPalette.activeLabelBackground),
        RECRUITMENT_CLOSED("모집 종료", SecondaryPalette.closedLabelBackground),
        EVENT_CLOSED("이벤트 종료", SecondaryPalette.closedLabelBackground)
    }
}
