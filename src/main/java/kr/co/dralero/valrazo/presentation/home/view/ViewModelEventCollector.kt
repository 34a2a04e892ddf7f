/*
 * Collects ValraZoWeek effects for HomeFragment and acts on each one. The navigation effect opens
 * its deep link through the fragment's internalLinkManager.
 */
package kr.co.dralero.valrazo.presentation.home.view

import kotlinx.coroutines.flow.FlowCollector
import kr.co.dralero.valrazo.presentation.home.viewmodel.ValraZoWeekViewModel

internal class ViewModelEventCollector(
    private val fragment: HomeFragment,
) : FlowCollector<ValraZoWeekViewModel.ValraZoWeekEffect> {

    /**
     * emit does the handling inline and returns only after openInternalLink returns, so effects
     * are handled one at a time in arrival order.
     */
    override suspend fun emit(value: ValraZoWeekViewModel.ValraZoWeekEffect) = handleViewModelEvent(value)

    /**
     * Runs on the collecting coroutine. requireContext throws if a NavigateToValraZoWeek effect
     * arrives while the fragment is detached.
     */
    private fun handleViewModelEvent(event: ValraZoWeekViewModel.ValraZoWeekEffect) {
        when (event) {
            is ValraZoWeekViewModel.ValraZoWeekEffect.NavigateToValraZoWeek -> {
                fragment.internalLinkManager.openInternalLink(
                    fragment.requireContext(),
                    event.deepLink,
                )
            }
        }
    }
}
