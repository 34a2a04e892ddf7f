/*
 * Returns the content type of the item at the given index.
 */
package kr.co.dralero.valrazo.presentation.search.ingredient_search.view

class ItemContentTypeLookup(
    private val contentType: (Any?) -> Any?,
    private val items: List<Any?>,
) : (Int) -> Any? {
    override fun invoke(index: Int) = contentType(items[index])
}
