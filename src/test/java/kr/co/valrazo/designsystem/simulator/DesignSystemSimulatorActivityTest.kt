package kr.co.valrazo.designsystem.simulator

import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithText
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
}
