/*
 * Builds exactly five tone groups in a fixed order. ALL covers the whole list; the next four each
 * keep pigments whose skinTone code equals that tone's type. Each group is then split by category
 * through PigmentByCategory, so every tone carries one entry per category even when nothing
 * matches.
 */
package pigment

import kr.co.dralero.valrazo.presentation.pigment.model.Pigment
import kr.co.dralero.valrazo.presentation.pigment.model.PigmentCategory
import pigment.PigmentByCategory.Companion.groupByCategory
import pigment.PigmentByCategory.Companion.groupByCategoryWithLimit
import pigment3.PigmentTone

data class PigmentBySkinTone(val skinTone: PigmentTone, val pigmentByCategories: List<PigmentByCategory>){
    companion object {

        /**
         * A pigment whose tone code matches none of the four tones appears only under ALL. A
         * pigment that matches a tone appears twice: under ALL and under its tone.
         */
        fun List<Pigment>.groupBySkinTone(categories: List<PigmentCategory>) = listOf(
                PigmentBySkinTone(PigmentTone.ALL, groupByCategory(categories)),
                PigmentBySkinTone(
                        PigmentTone.SPRING_WARM, filter {
                            it.skinTone.code == PigmentTone.SPRING_WARM.type
                        }.groupByCategory(categories)
                ),
                PigmentBySkinTone(
                        PigmentTone.SUMMER_COOL, filter {
                            it.skinTone.code == PigmentTone.SUMMER_COOL.type
                        }.groupByCategory(categories)
                ),
                PigmentBySkinTone(
                        PigmentTone.FALL_WARM, filter {
                            it.skinTone.code == PigmentTone.FALL_WARM.type
                        }.groupByCategory(categories)
                ),
                PigmentBySkinTone(
                        PigmentTone.WINTER_COOL, filter {
                            it.skinTone.code == PigmentTone.WINTER_COOL.type
                        }.groupByCategory(categories)
                )
        )

        /**
         * Only the ALL group goes through the six-item, isDefaultView-only selection. The four
         * tone groups use unlimited groupByCategory, so they can hold more than six pigments per
         * category and include non-default ones. Example: a category with 9 spring-warm pigments,
         * 4 of them default, shows 4 under ALL but 9 under SPRING_WARM.
         */
        fun List<Pigment>.groupBySkinToneWithLimit(categories: List<PigmentCategory>, isShowMoreEnabled: Boolean) = listOf(
                PigmentBySkinTone(PigmentTone.ALL, groupByCategoryWithLimit(categories, isShowMoreEnabled)),
                PigmentBySkinTone(
                        PigmentTone.SPRING_WARM, filter {
                            it.skinTone.code == PigmentTone.SPRING_WARM.type
                        }.groupByCategory(categories)
                ),
                PigmentBySkinTone(
                        PigmentTone.SUMMER_COOL, filter {
                            it.skinTone.code == PigmentTone.SUMMER_COOL.type
                        }.groupByCategory(categories)
                ),
                PigmentBySkinTone(
                        PigmentTone.FALL_WARM, filter {
                            it.skinTone.code == PigmentTone.FALL_WARM.type
                        }.groupByCategory(categories)
                ),
                PigmentBySkinTone(
                        PigmentTone.WINTER_COOL, filter {
                            it.skinTone.code == PigmentTone.WINTER_COOL.type
                        }.groupByCategory(categories)
                )
        )
    }
}
