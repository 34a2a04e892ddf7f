package kr.co.dralero.valrazo.presentation.shopping.viewmodel

import androidx.databinding.ObservableField

/**
 * State of the shopping list's sort bar (OrderDisplayView): the name of the sort order in use, which the bar's layout
 * shows. Plain observable state, one per view; no lifecycle needed.
 */
class OrderDisplayViewModel {
    val orderDisplayName = ObservableField<String>()
}
