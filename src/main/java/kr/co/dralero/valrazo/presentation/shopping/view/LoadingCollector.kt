/*
 * Collects a Boolean loading flow and updates ShoppingHomeFragment's loading UI for each value.
 * True shows the spinner and hides the list, while false hides the spinner and shows the list.
 */
package kr.co.dralero.valrazo.presentation.shopping.view

import android.view.View
import app.databinding.SwipeRefreshListBinding
import kotlinx.coroutines.flow.FlowCollector

class LoadingCollector(
    private val fragment: ShoppingHomeFragment,
) : FlowCollector<Boolean> {

    // Hides the list while loading and shows it again once loading is done
    suspend fun updateLoading(isLoading: Boolean) {
        val binding: SwipeRefreshListBinding = fragment.binding
        // The pull-to-refresh indicator is cleared on every value, so only the fragment's spinner
        // shows loading.
        binding.swipeRefresh.isRefreshing = false
        if (isLoading) {
            // This guard stops a repeated true from showing the spinner a second time.
            if (!fragment.loadingSpinnerShowing) {
                fragment.showLoadingSpinner()
            }
            fragment.binding.recyclerView.visibility = View.INVISIBLE
        } else {
            fragment.hideLoadingSpinner()
            fragment.binding.recyclerView.visibility = View.VISIBLE
        }
    }

    override suspend fun emit(value: Boolean) {
        updateLoading(value)
    }
}
