/*
 * Draws a category row twice, once with the category open and once closed, and checks that the
 * arrow's pixel colour differs between the two.
 */
package kr.co.dralero.valrazo.presentation.search.view

import app.product4.ProductFilterEntity
import kr.co.valrazo.designsystem.simulator.DrawnScreen
import org.junit.Assert.assertNotEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

/**
 * Native graphics mode makes the drawn bitmap hold real pixels, which the colour comparison needs.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class CategoryItemTest {

    /**
     * The row counts as open when this same entity is in selectedCategories.
     */
    private val category = ProductFilterEntity(null, "category", "1", "기타", emptyList(), 1)

    @Test
    fun anOpenCategoryTintsItsArrowApartFromAClosedOne() {
        assertNotEquals(arrowColour(open = false), arrowColour(open = true))
    }

    /**
     * Returns the ARGB colour of one pixel at the arrow's centre.
     */
    private fun arrowColour(open: Boolean): Int {
        val screen = DrawnScreen {
            CategoryItem(
                category = category,
                selectedCategories = if (open) listOf(category) else emptyList(),
                selectedFilters = emptyList(),
                onClickCategory = { _, _ -> },
                onClickFilter = { _, _ -> },
            )
        }
        val bitmap = screen.draw()
        val title = screen.textNodes("기타").first().boundsInWindow
        // The 20dp arrow ends the row, inside its 20dp end padding.
        val x = screen.activity.window.decorView.width - ((20 + 10) * screen.density).toInt()
        // The title's vertical centre is used as the row's midline, where the arrow is drawn.
        return bitmap.getPixel(x, title.center.y.toInt())
    }
}
