package kr.co.dralero.valrazo.presentation.productdetail.view.review

import androidx.fragment.app.Fragment

/**
 * Supplies the fragment itself as the ViewModel owner.
 */
class FragmentOwner(private val fragment: Fragment) : () -> Fragment {
    /**
     * Returns the same fragment instance on every call; nothing is created.
     */
    override fun invoke(): Fragment = fragment
}
