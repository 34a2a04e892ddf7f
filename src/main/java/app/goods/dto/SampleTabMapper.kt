/*
 * Maps tabs between the DTO and domain layers. Two exhaustive when expressions translate the tab
 * type one-to-one in each direction.
 */
package app.goods.dto

import app.category.Category
import app.product3.ProductListType
import app.product3.TabEntity

fun ProductListType.toTabTypeDto(): SampleTabType {
    return when (this) {
        ProductListType.EXTRA -> SampleTabType.EXTRA
        ProductListType.DEFAULT -> SampleTabType.DEFAULT
        ProductListType.CATEGORY -> SampleTabType.CATEGORY
    }
}

/**
 * A null category stays null. A present one is converted by toCategoryModel, called with Category
 * as the receiver scope.
 */
fun SampleTabDto.toDomain(): TabEntity {
    return TabEntity(
        id = id,
        type = type.toDomainTabType(),
        name = name,
        category = category?.let { with(Category) { it.toCategoryModel() } },
    )
}

fun SampleTabType.toDomainTabType(): ProductListType {
    return when (this) {
        SampleTabType.EXTRA -> ProductListType.EXTRA
        SampleTabType.DEFAULT -> ProductListType.DEFAULT
        SampleTabType.CATEGORY -> ProductListType.CATEGORY
    }
}
