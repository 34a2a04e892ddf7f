/*
 * Forwards each Boolean from the flow it collects into the fragment's binding as the
 * button-enabled flag, so the button follows the latest emission.
 */
package kr.co.dralero.valrazo.presentation.make_up.pigment_review.view

import kotlinx.coroutines.flow.FlowCollector

class PigmentSearchButtonCollector(
    private val fragment: PigmentProductSearchFragment
) : FlowCollector<Boolean> {

    override suspend fun emit(value: Boolean) {
        bindButtonEnabled(value)
    }

    private fun bindButtonEnabled(isEnabled: Boolean) {
        fragment.binding.setIsButtonEnabled(isEnabled)
    }
}
