/*
 * Checks how one purpose-group row builds its graph title. The adapter gets a context and a list
 * of purpose counts. A holder is created on a bare parent and bound at position 0. Its texts are
 * then gathered by walking the view tree.
 */
package kr.co.dralero.valrazo.presentation.productdetail.view.review.ingredient

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import app.ingredient3.IngredientsSummary.PurposeCount
import app.ingredient3.Purpose
import kr.co.dralero.valrazo.R
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class PurposeGroupAdapterTest {

    @Test
    fun bind_titlesTheGraphWithTheFirstTwoPurposesThatHaveIngredients() {
        val context = ApplicationProvider.getApplicationContext<Context>()
        val counts = listOf(
            PurposeCount(Purpose("a", "A"), 0),
            PurposeCount(Purpose("b", "B"), 3),
            PurposeCount(Purpose("c", "C"), 1),
            PurposeCount(Purpose("d", "D"), 2),
        )
        val adapter = PurposeGroupAdapter(context, counts)
        val holder = adapter.onCreateViewHolder(FrameLayout(context), 0) as PurposeGroupAdapter.PurposeGroupViewHolder

        adapter.onBindViewHolder(holder, 0)

        // The counts are a=0, b=3, c=1, d=2. A is skipped because it has no ingredients. B and C
        // are taken in list order, not by size, so D is left out even though its 2 outnumbers C's
        // 1.
        val expected = context.getString(R.string.purposegroupsection_summarymultiple, "B, C")
        assertTrue(texts(holder.itemView).contains(expected))
        // With no purposes at all, buildSummary gives null rather than an empty title.
        assertNull(holder.buildSummary(emptyList()))
    }

    /**
     * Collects texts depth first, in child order. Views that are neither text views nor groups add
     * nothing.
     */
    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }
}
