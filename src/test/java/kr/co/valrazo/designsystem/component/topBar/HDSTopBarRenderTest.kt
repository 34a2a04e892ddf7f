/*
 * Renders HDSTopBar with a back button, a simple title and a text action through a Compose test
 * rule. It checks that the title is displayed and that clicking the action's text runs its lambda
 * exactly once. The rule chain fixes the order: hostActivity registers ComponentActivity with a
 * launcher filter in the shadow package manager, and only then does the compose rule start its
 * host activity.
 */
package kr.co.valrazo.designsystem.component.topBar

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import androidx.activity.ComponentActivity
import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.rules.ExternalResource
import org.junit.rules.RuleChain
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import androidx.test.core.app.ApplicationProvider

@RunWith(RobolectricTestRunner::class)
class HDSTopBarRenderTest {
    /**
     * Not annotated as a rule itself; it runs only through the chain below, inside hostActivity.
     */
    private val compose = createComposeRule()

    // The build merges no library manifests, so the host activity of the compose rule is
    // registered with the package manager before the rule launches it.
    private val hostActivity = object : ExternalResource() {
        override fun before() {
            val context = ApplicationProvider.getApplicationContext<Context>()
            val name = ComponentName(context, ComponentActivity::class.java)
            val packageManager = shadowOf(context.packageManager)
            // Only adds the activity if it is absent, so running before again for each test leaves
            // one entry.
            packageManager.addActivityIfNotPresent(name)
            // Gives the activity a MAIN and LAUNCHER filter, so the activity resolves the way a
            // launchable one does.
            packageManager.addIntentFilterForActivity(
                name,
                IntentFilter(Intent.ACTION_MAIN).apply { addCategory(Intent.CATEGORY_LAUNCHER) },
            )
        }
    }

    /**
     * outerRule runs hostActivity's before ahead of the compose rule, and tears them down in
     * reverse order.
     */
    @get:Rule val rules: RuleChain = RuleChain.outerRule(hostActivity).around(compose)

    @Test fun drawsTitleAndTextAction() {
        // A local counter captured by the action's lambda.
        var clicks = 0
        compose.setContent {
            HDSTopBar(
                leftItem = TopBarItem.IconButton.BackButton(description = "back") {},
                titleItem = TopBarItem.Title.SimpleTitle("리뷰 상세"),
                rightItem = TopBarItem.TextAction("완료") { clicks++ },
            )
        }
        compose.onNodeWithText("리뷰 상세").assertIsDisplayed()
        compose.onNodeWithText("완료").performClick()
        assertEquals(1, clicks)
    }
}
