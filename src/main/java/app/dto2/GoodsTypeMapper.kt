package app.dto2

import app.catalog.ItemKind

/**
 * The goods type of the API as the domain kind. A goods without a type is a normal goods.
 */
fun GoodsType?.toItemKind(): ItemKind = when (this) {
    GoodsType.SAMPLE -> ItemKind.SAMPLE
    GoodsType.TARGET -> ItemKind.TARGET
    GoodsType.NORMAL, null -> ItemKind.NORMAL
}
