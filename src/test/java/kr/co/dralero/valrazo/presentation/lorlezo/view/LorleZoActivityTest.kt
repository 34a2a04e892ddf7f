/*
 * Checks LorleZoActivity.collectionOf. A non-zero editorId gives an editor collection even when a
 * theme id is present, a zero editorId falls to the theme, and zero for both gives AllCollection.
 */
package kr.co.dralero.valrazo.presentation.lorlezo.view

import kr.co.dralero.valrazo.data.lorlezo.model.AllCollection
import kr.co.dralero.valrazo.data.lorlezo.model.EditorCollection
import kr.co.dralero.valrazo.data.lorlezo.model.ThemeCollection
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

class LorleZoActivityTest {

    @Test
    fun editorIdWinsOverThemeId() {
        assertEquals(EditorCollection(editorId = 3), LorleZoActivity.collectionOf(editorId = 3, themeId = 5))
    }

    @Test
    fun themeIdWhenNoEditor() {
        // Zero counts as no id.
        assertEquals(ThemeCollection(themeId = 5), LorleZoActivity.collectionOf(editorId = 0, themeId = 5))
    }

    @Test
    fun allContentsWithNeither() {
        assertTrue(LorleZoActivity.collectionOf(editorId = 0, themeId = 0) is AllCollection)
    }
}
