package kr.co.dralero.valrazo.presentation.productdetail.view.review

import androidx.fragment.app.Fragment

/**
 * Supplies the fragment itself as the ViewModel owner.
 */
class FragmentProvider(private val fragment: Fragment) : () -> Fragment {
    /**
     * Same instance each call; the fragment itself serves as the owner.
     */
    override fun invoke(): Fragment = fragment
}
