/*
 * Launches the simulator activity under Robolectric and drives it through its Compose semantics
 * tree. The tests check the starting screen, pick a typography token and read the sample text's
 * laid-out font size, and open pages through the navigation drawer. The rule gives each test a
 * freshly launched activity. Every click is followed by waitForIdle so recomposition settles
 * before the next lookup.
 */
package kr.co.valrazo.designsystem.simulator

import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.hasScrollToNodeAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollToNode
import androidx.compose.ui.test.performSemanticsAction
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.unit.sp
import app.typography.TypographyTokens
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class DesignSystemSimulatorActivityTest {

    @get:Rule
    val compose = createAndroidComposeRule<DesignSystemSimulatorActivity>()

    @Test
    fun startsOnTheTypographyScreen() {
        compose.onNodeWithText("디자인 시스템 시뮬레이터").assertIsDisplayed()
        compose.onNodeWithText(SAMPLE).assertIsDisplayed()
    }

    @Test
    fun pickingATypographyTokenRestylesTheSampleText() {
        // Looks the token up by its description; first throws if no token is named "b16Bold",
        // which fails the test before any UI work.
        val token = TypographyTokens.all().first { it.description() == "b16Bold" }.token

        // onNode fails when more than one node matches, so the Role.Button matcher narrows the
        // "Typography" text to the clickable node.
        compose.onNode(hasText("Typography") and SemanticsMatcher.expectValue(SemanticsProperties.Role, Role.Button))
            .performClick()
        compose.waitForIdle()
        compose.onNodeWithText("b16Bold").performClick()
        compose.waitForIdle()

        // The token's display string appearing confirms the pick reached the screen before the
        // style itself is inspected.
        compose.onNodeWithText(token.toDisplayString()).assertExists()
        val results = mutableListOf<TextLayoutResult>()
        // GetTextLayoutResult fills the list with the sample text's layout, and single() below
        // requires exactly one result.
        compose.onNodeWithText(SAMPLE).performSemanticsAction(SemanticsActions.GetTextLayoutResult) { it(results) }
        // The token's numeric fontSize is turned into sp and must equal the size the sample was
        // actually laid out with.
        assertEquals(token.fontSize.sp, results.single().layoutInput.style.fontSize)
    }

    @Test
    fun drawerOpensTheColorPalette() {
        open("Color")
        compose.onNodeWithText("Basic Color Palette").assertExists()
        compose.onNodeWithText("Mint900").assertExists()
    }

    @Test
    fun drawerOpensTheProductList() {
        open("Product list")
        compose.onNodeWithText("Brand Product Name").assertExists()
    }

    /**
     * Opens the drawer through its "menu" content description, brings the named row into view,
     * clicks it and waits for the page to compose.
     */
    private fun open(page: String) {
        compose.onNodeWithContentDescription("menu").performClick()
        compose.waitForIdle()
        // The drawer is a lazy list: bring the page's row into it first.
        compose.onNode(hasScrollToNodeAction()).performScrollToNode(hasText(page))
        compose.onNodeWithText(page).performClick()
        compose.waitForIdle()
    }

    private companion object {
        /**
         * onNodeWithText matches the whole text by default, so this must equal the sample exactly:
         * Hangul, upper and lower Latin letters, and digits.
         */
        const val SAMPLE = "가나다라마바사 ABCDEFG abcdefg 0123456789"
    }
}
