/*
 * Checks that OrderDisplayView's binding is the generated OrderDisplayBindingImpl, and that it
 * carries both the sort name and the click listener into the inflated layout.
 */
package kr.co.dralero.valrazo.presentation.designsystem

import android.content.Context
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import app.res.ViewIds
import databinding.OrderDisplayBindingImpl
import kr.co.dralero.valrazo.presentation.shopping.view.OrderDisplayView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class DataBinderMapperImplTest {

    private val context = ApplicationProvider.getApplicationContext<Context>()

    @Test
    fun orderDisplayLayoutBindsTheSortNameAndTheClickListener() {
        val view = OrderDisplayView(context)
        var clicks = 0
        view.setOnOrderClickListener { clicks++ }
        view.setOrderDisplayName("인기순")
        // Bindings apply lazily. Executing them now pushes the name and the listener into the
        // views before they are read.
        view.binding.executePendingBindings()

        assertTrue(view.binding is OrderDisplayBindingImpl)
        assertEquals("인기순", view.findViewById<TextView>(ViewIds.order_display_name)!!.text.toString())
        // A click on the binding's root view reaches the listener exactly once.
        view.binding.root.performClick()
        assertEquals(1, clicks)
    }
}
