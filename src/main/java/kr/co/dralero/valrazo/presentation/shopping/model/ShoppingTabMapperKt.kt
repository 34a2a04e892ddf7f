/*
 * Maps the shopping tab entity onto the presentation ShoppingTab, copying index, title and
 * highlight text and translating the tab type one to one.
 */
package kr.co.dralero.valrazo.presentation.shopping.model

import shop.entity.ShoppingTabEntity

/**
 * The when has no else branch, so adding an entity type fails to compile until it is mapped here.
 */
fun ShoppingTabEntity.ShoppingTabType.toTabType() = when(this) {
    ShoppingTabEntity.ShoppingTabType.HOME -> ShoppingTab.TabType.HOME
    ShoppingTabEntity.ShoppingTabType.EVENT -> ShoppingTab.TabType.EVENT
    ShoppingTabEntity.ShoppingTabType.DEAL_EVENT -> ShoppingTab.TabType.DEAL_EVENT
}

fun ShoppingTabEntity.toShoppingTab() = ShoppingTab(
    index = index,
    title = title,
    highlightText = highlightText,
    tabType = type.toTabType()
)
