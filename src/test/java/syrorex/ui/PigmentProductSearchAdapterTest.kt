/*
 * Builds a real item view for PigmentProductSearchAdapter under Robolectric and checks that
 * bindTitle bolds the search keyword inside the product name. The keyword is passed with spaces
 * around it, so the check also shows it is trimmed before matching.
 */
package syrorex.ui

import android.text.Spanned
import android.text.style.StyleSpan
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import app.syrorex.PigmentProductEntity
import kr.co.dralero.valrazo.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class PigmentProductSearchAdapterTest {

    @Test
    fun theTrimmedKeywordIsHighlightedInTheProductName() {
        // onCreateViewHolder inflates against a parent ViewGroup, so a RecyclerView with a layout
        // manager is given as that parent.
        val parent = RecyclerView(ApplicationProvider.getApplicationContext())
        parent.layoutManager = LinearLayoutManager(parent.context)
        val adapter = PigmentProductSearchAdapter {}
        val holder = adapter.onCreateViewHolder(parent, 0)

        holder.bindTitle("  lip  ", PigmentProductEntity(1, "Velvet lip tint", "brand", "https://img/1.png"))

        val title = holder.itemView.findViewById<TextView>(R.id.tv_product_name)!!.text as Spanned
        // single() fails if there is more than one bold span, so only one match may be marked.
        val bold = title.getSpans(0, title.length, StyleSpan::class.java).single()
        // "lip" starts at index 7, so the span must run from 7 to 10.
        assertEquals("Velvet lip tint".indexOf("lip"), title.getSpanStart(bold))
        assertEquals("Velvet lip tint".indexOf("lip") + 3, title.getSpanEnd(bold))
    }
}
