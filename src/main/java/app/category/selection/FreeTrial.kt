/*
 * Models a free-trial event and turns its integer status into label text and colours. The status
 * drives both the closed check and the label built during construction. The nested types carry an
 * id-name category pair, optional banner styling and the resulting label info.
 */
package app.category.selection

import androidx.compose.ui.graphics.Color
import app.design.PrimaryPalette
import app.design.SecondaryPalette
import app.design.labelTextColor

/**
 * Status is read as a code from 0 to 4, but any other value still receives a label.
 */
data class FreeTrial(
    val eventId: Int,
    val imageUrl: String,
    val category: Category,
    val subCategory: Category,
    val endDateTime: String,
    val status: Int,
    val timerLabel: String,
    val bannerInfo: BannerInfo?,
) {
    /**
     * Shared by category and subCategory as a plain id-name pair.
     */
    data class Category(
        val id: Int,
        val name: String,
    )

    /**
     * The banner is optional as a whole, and the premiumInfo inside it may also be null.
     */
    data class BannerInfo(
        val styleInfo: StyleInfo,
        val titleInfo: TitleInfo,
        val premiumInfo: PremiumInfo?,
        val productType: String,
        val productImageUrl: String,
        val brandName: String,
        val adProductName: String,
    ) {
        data class StyleInfo(
            val bgColor: String,
            val accentColor: String,
        )

        data class TitleInfo(
            val first: String,
            val second: String,
        )

        data class PremiumInfo(
            val emblemImageUrl: String,
        )
    }

    /**
     * Compares against FreeTrialStatus values rather than literals and is re-evaluated on every
     * read.
     */
    val isClosed: Boolean
        get() = status == FreeTrialStatus.RECRUITMENT_CLOSED.value || status == FreeTrialStatus.EVENT_CLOSED.value

    /**
     * Built once, after the constructor properties are set, so it reflects the initial status and
     * timerLabel; copy() runs the constructor again and builds a fresh label.
     */
    val labelInfo: LabelInfo = createLabelInfo()

    // status codes: 0 open, 1 applied, 2 winner announcement, 3 recruitment closed, 4 event closed
    fun createLabelInfo(): LabelInfo =
        when (status) {
            // Open is the only status that shows the icon, using the timer text on the active
            // background.
            0 -> LabelInfo(
                showIcon = true,
                labelText = timerLabel,
                labelColor = labelTextColor,
                labelBackgroundColor = PrimaryPalette.activeLabelBackground
            )

            // Applied uses fixed text on its own applied background.
            1 -> LabelInfo(
                showIcon = false,
                labelText = "신청 완료",
                labelColor = labelTextColor,
                labelBackgroundColor = SecondaryPalette.appliedLabelBackground
            )

            // Winner announcement keeps the active background rather than a closed one.
            2 -> LabelInfo(
                showIcon = false,
                labelText = "당첨자 발표",
                labelColor = labelTextColor,
                labelBackgroundColor = PrimaryPalette.activeLabelBackground
            )

            // Recruitment closed and event closed share the closed background and differ only in
            // text.
            3 -> LabelInfo(
                showIcon = false,
                labelText = "모집 종료",
                labelColor = labelTextColor,
                labelBackgroundColor = SecondaryPalette.closedLabelBackground
            )

            // Any code outside 0 to 4, for example 7, falls to the last branch, which shows the
            // timer text on the active background without the icon.
            4 -> LabelInfo(
                showIcon = false,
                labelText = "이벤트 종료",
                labelColor = labelTextColor,
                labelBackgroundColor = SecondaryPalette.closedLabelBackground
            )

            else -> LabelInfo(
                showIcon = false,
                labelText = timerLabel,
                labelColor = labelTextColor,
                labelBackgroundColor = PrimaryPalette.activeLabelBackground
            )
        }

    /**
     * Colours are Compose Color values, and showIcon defaults to false.
     */
    data class LabelInfo(
        val showIcon: Boolean = false,
        val labelText: String,
        val labelColor: Color,
        val labelBackgroundColor: Color,
    )
}
