/*
 * Maps shopping-tab tooltips between domain and DTO form, copying each field directly.
 */
package app.telvivex

import shop.entity.ShoppingTabTooltip

fun ShoppingTabTooltip.toDto(): ShoppingTabTooltipDto =
    ShoppingTabTooltipDto(
        startDate = this.startDate,
        endDate = this.endDate,
        text = this.text
    )

/**
 * Accepts a null receiver; a null DTO yields a tooltip whose three fields are all empty strings.
 */
fun ShoppingTabTooltipDto?.toDomain(): ShoppingTabTooltip =
    ShoppingTabTooltip(
        startDate = this?.startDate ?: "",
        endDate = this?.endDate ?: "",
        text = this?.text ?: ""
    )
