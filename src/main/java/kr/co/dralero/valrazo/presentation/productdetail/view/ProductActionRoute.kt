/*
 * Links the view model to the strip: it watches the banner visibility LiveData and passes the
 * latest value to ProductAction, which redraws when the value changes.
 */
package kr.co.dralero.valrazo.presentation.productdetail.view

import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.hilt.navigation.compose.hiltViewModel
import kr.co.dralero.valrazo.presentation.productdetail.viewmodel.ProductDetailViewModel

@Composable
fun ProductActionRoute(
    viewModel: ProductDetailViewModel = hiltViewModel()
) {
    // Until the LiveData emits, the banner stays hidden because of the false initial value.
    val showFoodCompareBanner by viewModel.foodCompareBannerVisibility.observeAsState(initial = false)
    ProductAction(
        showFoodCompareBanner = showFoodCompareBanner
    )
}
