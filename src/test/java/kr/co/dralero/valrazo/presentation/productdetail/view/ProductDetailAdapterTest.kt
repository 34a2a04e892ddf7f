/*
 * Binds the second of two product summaries into a row built by ProductDetailAdapter and checks
 * that the row's name text shows that product's name rather than the first product's.
 */
package kr.co.dralero.valrazo.presentation.productdetail.view

import android.content.Context
import android.widget.FrameLayout
import androidx.test.core.app.ApplicationProvider
import app.model.ProductSummary
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The review tab's product picker (ProductSelectDialog): each row names its product. */
@RunWith(RobolectricTestRunner::class)
class ProductDetailAdapterTest {

    @Test
    fun aRowNamesItsProduct() {
        val context = ApplicationProvider.getApplicationContext<Context>()
        val adapter = ProductDetailAdapter(null)
        adapter.submitList(listOf(ProductSummary(1, "enc-1", "수분 토너", null), ProductSummary(2, "enc-2", "진정 토너", null)))
        val holder = adapter.onCreateViewHolder(FrameLayout(context), 0)

        // Position 1 picks the second summary, so a row bound to the first item, or to a fixed
        // text, fails the assertion below.
        adapter.onBindViewHolder(holder, 1)
        // Data binding defers view updates, so the pending bindings are run here to write the
        // bound name into nameText before it is read.
        holder.binding.executePendingBindings()

        assertEquals("진정 토너", holder.binding.nameText.text.toString())
    }
}
