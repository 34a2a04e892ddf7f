/*
 * Keyboard action callback that receives the KeyboardActionScope and does nothing with it.
 */
package kr.co.dralero.valrazo.presentation.search.ingredient_search.view

import androidx.compose.foundation.text.KeyboardActionScope

class EmptyTextFieldContent : (KeyboardActionScope) -> Unit {
    override fun invoke(p1: KeyboardActionScope) {    
    }
}
