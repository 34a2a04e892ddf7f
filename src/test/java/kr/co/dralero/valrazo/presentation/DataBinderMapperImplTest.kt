/*
 * Inflates the home layout through DataBindingUtil in a Robolectric FragmentActivity. It checks
 * that the result is HomeFragmentBinding and that the footer is bound as
 * LayoutCompanyInformationBinding. It then toggles the empty-state variable and checks that
 * extraLayout switches between VISIBLE and GONE.
 */
package kr.co.dralero.valrazo.presentation

import android.view.LayoutInflater
import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentFactory
import app.databinding.HomeFragmentBinding
import app.databinding.ShoppingHomeBinding
import app.res.LayoutIds
import databinding.LayoutCompanyInformationBinding
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class DataBinderMapperImplTest {

    @Test
    fun homeLayoutInflatesToItsConcreteBindingAndBindsTheEmptyState() {
        // The layout's section containers create their fragments in the host's fragment manager: plain ones stand in here.
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        // Every class name produces a plain Fragment, so inflating the layout does not build the
        // real section fragments.
        host.supportFragmentManager.fragmentFactory = object : FragmentFactory() {
            override fun instantiate(classLoader: ClassLoader, className: String) = Fragment()
        }
        val binding = DataBindingUtil.inflate<ShoppingHomeBinding>(LayoutInflater.from(host), LayoutIds.fragment_home, null, false)

        assertTrue(binding is HomeFragmentBinding)
        assertTrue(binding.layoutFooter is LayoutCompanyInformationBinding)
        binding.setEmptyState(true)
        // Binding changes are applied lazily, so executePendingBindings forces them before the
        // visibility is read.
        binding.executePendingBindings()
        assertEquals(View.VISIBLE, binding.extraLayout.visibility)
        binding.setEmptyState(false)
        binding.executePendingBindings()
        assertEquals(View.GONE, binding.extraLayout.visibility)
    }
}
