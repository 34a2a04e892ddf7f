/*
 * Mirrors the home app bar's collapse state onto the shopping header image. Each emitted
 * AppBarLayoutViewState hands its offset and total scroll range to the binding's imageView.
 */
package kr.co.dralero.valrazo.presentation.shopping.view

import kotlinx.coroutines.flow.FlowCollector
import kr.co.dralero.valrazo.presentation.home.viewmodel.HomeViewModel

private class ShoppingBindingCollector(private val fragment: ShoppingHomeFragment) : FlowCollector<HomeViewModel.AppBarLayoutViewState> {

    override suspend fun emit(value: HomeViewModel.AppBarLayoutViewState) {
        val binding = ShoppingHomeFragment.accessBinding(fragment)
        binding.imageView.setScrollOffset(value.offset, value.totalScrollRange)
    }


}
