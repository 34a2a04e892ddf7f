package kr.co.dralero.valrazo.presentation.votes.home

import androidx.compose.ui.draw.h_2
import h0.c_2

/**
 * Stateless singleton whose only override does nothing, so one instance serves every caller.
 */
internal object EmptyDrawScope : h_2 {
    override fun c_2.B() {
        // no-op
    }
}
