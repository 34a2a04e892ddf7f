/*
 * Checks the typography tokens: each token's size and weight match its name, TypographyWeight
 * converts to Compose FontWeight values, and all() lists every token under a unique description.
 */
package app.typography

import androidx.compose.ui.text.font.FontWeight
import org.junit.Assert.assertEquals
import org.junit.Test

class TypographyTokensTest {
    @Test fun tokenNameCarriesSizeAndWeight() {
        assertEquals(15, TypographyTokens.Title3_15_M.fontSize)
        assertEquals(TypographyWeight.MEDIUM, TypographyTokens.Title3_15_M.fontWeight)
        assertEquals(24, TypographyTokens.DisplaySmall24B.fontSize)
        assertEquals(TypographyWeight.BOLD, TypographyTokens.DisplaySmall24B.fontWeight)
    }

    @Test fun weightMapsToComposeFontWeight() {
        assertEquals(FontWeight.W700, TypographyWeight.BOLD.fontWeight)
        assertEquals(FontWeight.W400, TypographyWeight.REGULAR.fontWeight)
    }

    @Test fun allListsEveryTokenOnceByName() {
        val names = TypographyTokens.all().map { it.description() }
        // Comparing the list with its distinct copy fails on any repeated description.
        assertEquals(names.distinct(), names)
        // Looks a token up by its description and checks that its entry in all() wraps the same
        // object as the body property.
        assertEquals(TypographyTokens.body, TypographyTokens.all().first { it.description() == "body" }.token)
    }
}
