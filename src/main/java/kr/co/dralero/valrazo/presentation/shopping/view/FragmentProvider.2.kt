package kr.co.dralero.valrazo.presentation.shopping.view

import androidx.fragment.app.Fragment
import kotlin.jvm.internal.Lambda

private class FragmentProvider(private val thisViewModels: Fragment) : Lambda<Fragment>(0), kotlin.jvm.functions.Function0<Fragment> {

    /**
     * Returns the captured fragment on every call and creates nothing.
     */
    override fun invoke(): Fragment {
        return thisViewModels
    }
}
