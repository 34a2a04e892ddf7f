package kr.co.valrazo.designsystem.simulator

import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.hasScrollToNodeAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollToNode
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
        compose.onNodeWithText("가나다라마바사 ABCDEFG abcdefg 0123456789").assertIsDisplayed()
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

    private fun open(page: String) {
        compose.onNodeWithContentDescription("menu").performClick()
        compose.waitForIdle()
        // The drawer is a lazy list: bring the page's row into it first.
        compose.onNode(hasScrollToNodeAction()).performScrollToNode(hasText(page))
        compose.onNodeWithText(page).performClick()
        compose.waitForIdle()
    }
}
