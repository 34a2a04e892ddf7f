/*
 * Lists the review filter categories, each with a Korean label as its text value and a pair of
 * drawables for selected and unselected states. A list of categories becomes one comma-joined
 * string, and text maps back to a category by substring match.
 */
package kr.co.dralero.valrazo.presentation.review

import kr.co.dralero.valrazo.R

enum class FilterCategory(val value: String) {

    BEFORE_AFTER("사용전,사용후") {
        override val onImageResource: Int
            get() = R.drawable.image_filter_before_after_on
        override val offImageResource: Int
            get() = R.drawable.image_filter_before_after_off
    },
    FORMULATION("제형") {
        override val onImageResource: Int
            get() = R.drawable.image_filter_formulation_on
        override val offImageResource: Int
            get() = R.drawable.image_filter_formulation_off
    },
    SPREAD("발림성") {
        override val onImageResource: Int
            get() = R.drawable.image_filter_spread_on
        override val offImageResource: Int
            get() = R.drawable.image_filter_spread_off
    },
    COLOR("발색") {
        override val onImageResource: Int
            get() = R.drawable.image_filter_color_on
        override val offImageResource: Int
            get() = R.drawable.image_filter_color_off
    },
    PACKAGE("패키지") {
        override val onImageResource: Int
            get() = R.drawable.image_filter_package_on
        override val offImageResource: Int
            get() = R.drawable.image_filter_package_off
    },
    ETC("기타") {
        override val onImageResource: Int
            get() = R.drawable.image_filter_etc_on
        override val offImageResource: Int
            get() = R.drawable.image_filter_etc_off
    };

    /**
     * true picks the on drawable and false picks the off one.
     */
    fun getImageResource(selected: Boolean) = if (selected) onImageResource else offImageResource

    abstract val onImageResource: Int
    abstract val offImageResource: Int

    companion object {

        fun getValues(list: List<FilterCategory>?): String {
            // A null list and an empty list both give the empty string.
            return if (list.isNullOrEmpty()) {
                getEmptyString()
            } else {
                // For [COLOR, PACKAGE] this gives "발색,패키지". BEFORE_AFTER's value already holds a
                // comma, so it adds two comma-separated pieces.
                list!!.joinToString(",") { it.value }
            }
        }

        fun getEmptyString() = ""

        // Falls back to ETC when no category's value contains the given text
        fun toCategory(ko: String): FilterCategory {
            // Each value is checked for containing the text, in declaration order, so "사용후"
            // matches BEFORE_AFTER.
            return values().firstOrNull { it.value.contains(ko) } ?: FilterCategory.ETC
        }
    }
}
