package kr.co.dralero.valrazo.presentation.shopping.view

import kotlinx.coroutines.flow.FlowCollector

private class ProductListCollector(private val fragment: ShoppingHomeFragment) : FlowCollector<List<PopularProductsViewState>> {

    /**
     * An empty list clears the adapter instead of submitting one empty item.
     */
    override suspend fun emit(value: List<PopularProductsViewState>) {
        // A non-empty list is submitted as one single adapter item.
        ShoppingHomeFragment.accessGoodsAdapter(fragment).submitList(if (value.isEmpty()) emptyList() else listOf(value))
    }
}
