/*
 * String callback that ignores its argument and does nothing.
 */
package kr.co.dralero.valrazo.presentation.search.ingredient_search.view

class NoOpStringCallback : (String) -> Unit {
    override fun invoke(p1: String) {    
    }
}
