/*
 * Converts a ShoppingTabDto into a ShoppingTabEntity. It maps the tab type and replaces a null
 * highlight text with an empty string.
 */
package app.telvivex

import shop.entity.ShoppingTabEntity

fun toEventType(eventType: ShoppingTabDto.ShoppingTabType?) =
    when (eventType) {
        ShoppingTabDto.ShoppingTabType.SHOPPING_HOME -> {
            ShoppingTabEntity.ShoppingTabType.HOME
        }

        ShoppingTabDto.ShoppingTabType.EVENT -> {
            ShoppingTabEntity.ShoppingTabType.EVENT
        }

        else -> {
            ShoppingTabEntity.ShoppingTabType.DEAL_EVENT
        }
    }

fun ShoppingTabDto.toModel() =
    ShoppingTabEntity(
        index = id,
        title = title,
        highlightText = highlightText.orEmpty(),
        type = toEventType(type),
    )
