package kr.co.dralero.valrazo.presentation.productdetail.view.review

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

// Waits 50 ms, then updates the bound view on the main thread.
internal suspend fun CoroutineScope.delayedLaunch(fragment: ProductDetailTabReviewIngredientFragment) {
    // If the scope is cancelled during this delay, the update never runs.
    delay(50L)
    launch(Dispatchers.Main) {
        fragment.binding.progressBar.q(130)
    }
}
