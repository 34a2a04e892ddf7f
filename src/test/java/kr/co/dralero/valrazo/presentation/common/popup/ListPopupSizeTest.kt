/*
 * Checks how ListPopup.PopupSize entries turn into pixel sizes against a decor dimension.
 */
package kr.co.dralero.valrazo.presentation.common.popup

import android.view.ViewGroup
import org.junit.Assert.assertEquals
import org.junit.Test

class ListPopupSizeTest {

    @Test
    fun ratioSizeScalesTheDecorSize() {
        // A ratio entry multiplies: 1920 × 0.8 = 1536.
        assertEquals(1536, ListPopup.PopupSize.SIZE_FILL_80.convertByDecorSize(1920))
    }

    @Test
    fun layoutConstantPassesThrough() {
        // WRAP_CONTENT is a layout constant, so it comes back unchanged whatever the decor size.
        assertEquals(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ListPopup.PopupSize.SIZE_WRAP_CONTENT.convertByDecorSize(1920)
        )
    }
}
