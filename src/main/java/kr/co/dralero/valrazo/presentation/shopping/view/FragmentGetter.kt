/*
 * A function object that returns the same fragment it was built with on every call.
 */
package kr.co.dralero.valrazo.presentation.shopping.view

import androidx.fragment.app.Fragment

class FragmentGetter(
    private val fragment: Fragment,
) : () -> Fragment {

    override fun invoke(): Fragment {
        return fragment
    }
}
