/*
 * A function object that returns the single fragment it was constructed with on every call.
 */
package kr.co.dralero.valrazo.presentation.shopping.view

import androidx.fragment.app.Fragment

class FragmentProvider(private val fragment: Fragment) : () -> Fragment {
    override fun invoke(): Fragment {
        return fragment
    }
}
