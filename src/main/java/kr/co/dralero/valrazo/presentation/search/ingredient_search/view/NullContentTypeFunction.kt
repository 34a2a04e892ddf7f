/*
 * Returns null for every item; fits ItemContentTypeLookup's contentType parameter.
 */
package kr.co.dralero.valrazo.presentation.search.ingredient_search.view

class NullContentTypeFunction : (Any?) -> Nothing? {
    override fun invoke(p1: Any?): Nothing? = null
}
