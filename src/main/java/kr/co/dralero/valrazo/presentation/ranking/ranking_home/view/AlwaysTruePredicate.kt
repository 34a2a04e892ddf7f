package kr.co.dralero.valrazo.presentation.ranking.ranking_home.view

import androidx.compose.material3.a1_2

// Always accepts the value: { true }
object AlwaysTruePredicate : (a1_2) -> Boolean {
    /**
     * The argument is ignored, so no value is ever rejected.
     */
    override fun invoke(it: a1_2): Boolean = true
}
