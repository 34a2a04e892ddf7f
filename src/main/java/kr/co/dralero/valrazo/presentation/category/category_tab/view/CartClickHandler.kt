package kr.co.dralero.valrazo.presentation.category.category_tab.view

import android.content.Context
import kr.co.dralero.valrazo.presentation.home.viewmodel.HomeStatusViewModel

/**
 * Opens the cart, as the tab top bar's shopping bag does.
 */
internal class CartClickHandler(
    private val topBarViewModel: HomeStatusViewModel,
    private val context: Context,
) : () -> Unit {

    override fun invoke() = topBarViewModel.openCart(context)
}
