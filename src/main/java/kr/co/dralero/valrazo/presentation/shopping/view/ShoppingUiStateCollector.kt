/*
 * Pushes the shopping UiState into the shopping adapter. Empty clears the list, Result submits its
 * items, and any other state is ignored.
 */
package kr.co.dralero.valrazo.presentation.shopping.view

import kotlinx.coroutines.flow.FlowCollector
import kr.co.dralero.valrazo.presentation.shopping.viewmodel.ShoppingHomeViewModel

private class ShoppingUiStateCollector(private val fragment: ShoppingHomeFragment) : FlowCollector<ShoppingHomeViewModel.UiState> {

    override suspend fun emit(value: ShoppingHomeViewModel.UiState) {
        if (value is ShoppingHomeViewModel.UiState.Empty) {
            ShoppingHomeFragment.accessShoppingAdapter(fragment).submitList(emptyList())
        } else if (value is ShoppingHomeViewModel.UiState.Result) {
            // toMutableList gives the adapter a new list instance on every emission.
            ShoppingHomeFragment.accessShoppingAdapter(fragment).submitList(value.items.toMutableList())
            // Only a result that is not a loaded-more page scrolls the list back to the top.
            if (!value.moreLoaded) {
                ShoppingHomeFragment.accessBinding(fragment).recyclerView.scrollToPosition(0)
            }
        }
    }


}
