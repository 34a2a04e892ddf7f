/*
 * Maps an award color name to the drawable and color resource ids used for award tabs and detail
 * headers. Callers pass a raw name string to findByColor, which returns the matching entry or
 * falls back to Mint. This means every lookup yields a usable set of resources. The color string
 * is the only lookup key; the other three values are resource ids read by the award header model.
 */
package kr.co.dralero.valrazo.presentation.award.model

import app.res.ColorRes
import app.res.DrawableRes

/**
 * colorGradation and textBoxColor hold drawable resource ids, while textColor holds a color
 * resource id, so each must be resolved with the matching resource call.
 */
enum class AwardColor(
        val color: String,
        val colorGradation: Int,
        val textColor: Int,
        val textBoxColor: Int
) {
        Green(
                color = "green", colorGradation = DrawableRes.background_award_main_tab_green,
                textColor = ColorRes.color_award_detail_header_tag_green,
                textBoxColor = DrawableRes.background_award_detail_header_main_tab_green
        ),

        Yellow(
                color = "yellow", colorGradation = DrawableRes.background_award_main_tab_yellow,
                textColor = ColorRes.color_award_detail_header_tag_yellow,
                textBoxColor = DrawableRes.background_award_detail_header_main_tab_yellow
        ),

        Red(
                color = "red", colorGradation = DrawableRes.background_award_main_tab_red,
                textColor = ColorRes.color_award_detail_header_tag_red,
                textBoxColor = DrawableRes.background_award_detail_header_main_tab_red
        ),

        Purple(
                color = "purple", colorGradation = DrawableRes.background_award_main_tab_purple,
                textColor = ColorRes.color_award_detail_header_tag_purple,
                textBoxColor = DrawableRes.background_award_detail_header_main_tab_purple
        ),

        Mint(
                color = "mint", colorGradation = DrawableRes.background_award_main_tab_mint,
                textColor = ColorRes.color_award_detail_header_tag_mint,
                textBoxColor = DrawableRes.background_award_detail_header_main_tab_mint
        ),

        Blue(
                color = "blue", colorGradation = DrawableRes.background_award_main_tab_blue,
                textColor = ColorRes.color_award_detail_header_tag_blue,
                textBoxColor = DrawableRes.background_award_detail_header_main_tab_blue
        ),

        Brown(
                color = "brown", colorGradation = DrawableRes.background_award_main_tab_brown,
                textColor = ColorRes.color_award_detail_header_tag_brown,
                textBoxColor = DrawableRes.background_award_detail_header_main_tab_brown
        );

        companion object {
                /**
                 * Used whenever the name is null or matches no entry, so the header always has
                 * resources to draw with.
                 */
                private val DEFAULT_COLOR = Mint

                fun findByColor(color: String?): AwardColor {
                        // Matching is exact and case-sensitive, and the first matching entry wins:
                        // "green" gives Green, while "Green", "" or null all give Mint.
                        return values().firstOrNull { it.color == color } ?: DEFAULT_COLOR
                }
        }
}
