package kr.co.dralero.valrazo.presentation.sample.model

import app.product3.ProductListType
import app.product3.TabEntity

/**
 * A tab of the sample goods list. A tab of type [ProductListType.EXTRA] lists groups, the others
 * list the goods of their [category] (all goods when it is null).
 */
data class SampleTab(
    val id: Int,
    val type: ProductListType,
    val name: String,
    val category: SampleGoods.Category?,
) {
    companion object {
        /**
         * The tab used when none is selected: all goods, no category.
         */
        fun defaultTab(): SampleTab = SampleTab(
            id = -1,
            type = ProductListType.DEFAULT,
            name = "",
            category = null,
        )
    }
}

fun TabEntity.toSampleTab(): SampleTab =
    SampleTab(
        id = id,
        type = type,
        name = name,
        category = category?.toSampleCategory(),
    )
