/*
 * Binds each row of a two-option adapter to a fresh view holder and reads the selected mark's
 * visibility, expecting only the row at the selected index to show it.
 */
package kr.co.dralero.valrazo.presentation.common.adapter

import android.content.Context
import android.view.View
import android.widget.FrameLayout
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class OptionListAdapterTest {

    private val context = ApplicationProvider.getApplicationContext<Context>()

    @Test
    fun onlyTheSelectedRowShowsTheMark() {
        // Index 1 selects "b", so the expected marks are GONE for position 0 and VISIBLE for
        // position 1.
        val adapter = OptionListAdapter(listOf("a", "b"), 1, null)
        val parent = FrameLayout(context)
        val marks = (0 until 2).map { position ->
            val holder = adapter.onCreateViewHolder(parent, 0)
            adapter.onBindViewHolder(holder, position)
            holder.binding.selectedMark.visibility
        }
        assertEquals(listOf(View.GONE, View.VISIBLE), marks)
    }
}
