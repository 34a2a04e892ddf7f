package kr.co.dralero.valrazo.presentation

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.test.core.app.ApplicationProvider
import app.databinding.HomeFragmentBinding
import app.databinding.ShoppingHomeBinding
import app.res.LayoutIds
import databinding.LayoutCompanyInformationBinding
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class DataBinderMapperImplTest {

    private val context = ApplicationProvider.getApplicationContext<Context>()

    @Test
    fun homeLayoutInflatesToItsConcreteBindingAndBindsTheEmptyState() {
        val binding = DataBindingUtil.inflate<ShoppingHomeBinding>(LayoutInflater.from(context), LayoutIds.fragment_home, null, false)

        assertTrue(binding is HomeFragmentBinding)
        assertTrue(binding.layoutFooter is LayoutCompanyInformationBinding)
        binding.setEmptyState(true)
        binding.executePendingBindings()
        assertEquals(View.VISIBLE, binding.extraLayout.visibility)
        binding.setEmptyState(false)
        binding.executePendingBindings()
        assertEquals(View.GONE, binding.extraLayout.visibility)
    }
}
