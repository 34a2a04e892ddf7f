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

/**
 * The same mapping for callers that go through an object.
 */
object SaleGoodsTypeMapper {
    fun toDomain(type: GoodsType?): ItemKind = type.toItemKind()

    fun toItemKind(type: GoodsType?): ItemKind = type.toItemKind()
}
