/*
 * Flattens themes followed by editors into one list, themes first.
 */
package app.lorlezo

fun LorleZoCollectionResponse.combineCollections(): List<Any> {
    return listOf(themes, editors).flatten()
}
