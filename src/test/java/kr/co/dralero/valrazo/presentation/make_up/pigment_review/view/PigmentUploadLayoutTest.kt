/*
 * Builds a PigmentUploadLayout directly and binds four categories. The list offers only the first
 * category until the add-category button is tapped; after that, all four show and the fourth
 * callback has run exactly once.
 */
package kr.co.dralero.valrazo.presentation.make_up.pigment_review.view

import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import kr.co.dralero.valrazo.R
import kr.co.dralero.valrazo.domain.syrorex.usecase.PigmentCategoryGuideEntity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class PigmentUploadLayoutTest {

    @Test
    fun onlyTheFirstCategoryIsOfferedUntilTheLayoutIsExpanded() {
        val layout = PigmentUploadLayout(ApplicationProvider.getApplicationContext())
        // Four categories, ids 1 to 4. This gives a clear gap between the collapsed count of 1 and
        // the expanded count of 4.
        val categories = (1..4).map { PigmentCategoryGuideEntity(it, "category$it") }
        var showMoreUpdates = 0

        // The first two callbacks do nothing. The fourth counts its calls, so the test can check
        // it runs once per expansion.
        layout.bindCategories(categories, {}, {}, { showMoreUpdates++ })
        val list = layout.findViewById<RecyclerView>(R.id.pigment_upload_recycler)!!
        assertEquals(1, list.adapter!!.itemCount)

        layout.findViewById<android.view.View>(R.id.add_category_button)!!.performClick()

        assertEquals(4, list.adapter!!.itemCount)
        // The fourth callback ran exactly once, for the single tap.
        assertEquals(1, showMoreUpdates)
    }
}
