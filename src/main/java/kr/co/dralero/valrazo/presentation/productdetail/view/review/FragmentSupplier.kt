/*
 * Always returns the fragment given at construction, as a no-argument producer.
 */
package kr.co.dralero.valrazo.presentation.productdetail.view.review

import androidx.fragment.app.Fragment

public class FragmentSupplier(private val thisViewModels: Fragment) : () -> Fragment {
    public override fun invoke(): Fragment = thisViewModels
}
