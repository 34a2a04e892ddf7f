/*
 * Renders the trend section of the search entrance inside a LazyColumn under Robolectric and
 * checks which callbacks fire. A rule chain first registers ComponentActivity with the shadow
 * package manager, then lets the compose rule launch it as the host. The test composes two
 * classifications with the first one selected, taps one of its keywords and then the other
 * classification's chip. It then compares the recorded keyword, chip and impression callbacks and
 * checks that the unselected keyword was never composed.
 */
package kr.co.dralero.valrazo.presentation.search.view.compose

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import androidx.activity.ComponentActivity
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ApplicationProvider
import app.entrance.EntranceSearchTrend
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.rules.ExternalResource
import org.junit.rules.RuleChain
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The trend section of the search entrance (TrendChipsBuilder chips, KeywordPairRow keywords): only
 * the selected classification's keywords show; a keyword tap reports that classification with the
 * keyword, a chip tap the chip's classification, and the shown classification is reported once.
 */
@RunWith(RobolectricTestRunner::class)
class SearchEntranceSectionsTest {
    /**
     * The compose rule must be the inner rule of the chain, so that it launches its activity only
     * after hostActivity.before has registered that activity.
     */
    private val compose = createComposeRule()

    // The build merges no library manifests: the compose rule's host activity is registered first.
    private val hostActivity = object : ExternalResource() {
        // Registers ComponentActivity in Robolectric's package manager with a MAIN/LAUNCHER
        // filter, so the compose rule can resolve and start it.
        override fun before() {
            val context = ApplicationProvider.getApplicationContext<Context>()
            val name = ComponentName(context, ComponentActivity::class.java)
            val packageManager = shadowOf(context.packageManager)
            // addActivityIfNotPresent keeps the per-test before() from adding a second entry for
            // the same component.
            packageManager.addActivityIfNotPresent(name)
            packageManager.addIntentFilterForActivity(
                name,
                IntentFilter(Intent.ACTION_MAIN).apply { addCategory(Intent.CATEGORY_LAUNCHER) },
            )
        }
    }

    /**
     * The outer rule runs first, so hostActivity.before always precedes the compose rule's launch.
     */
    @get:Rule val rules: RuleChain = RuleChain.outerRule(hostActivity).around(compose)

    @Test fun keywordAndChipTapsReportTheirClassification() {
        // Only "스킨케어" is selected below, so its three keywords are composed, and "쿠션" of "메이크업" is
        // not.
        val trends = listOf(
            EntranceSearchTrend("스킨케어", listOf(keyword(1, "선크림"), keyword(2, "토너"), keyword(3, "세럼"))),
            EntranceSearchTrend("메이크업", listOf(keyword(1, "쿠션"))),
        )
        val keywordClicks = mutableListOf<Pair<String, String>>()
        val chipClicks = mutableListOf<String>()
        // Collects every impression callback in order; the element type allows a null
        // classification.
        val impressions = mutableListOf<String?>()
        compose.setContent {
            LazyColumn {
                addSearchTrends(
                    lazyColumn = this,
                    searchTrendState = trends,
                    selectedClassification = "스킨케어",
                    onClassificationClick = { chipClicks += it },
                    onSearchTrendClick = { classification, keyword -> keywordClicks += classification to keyword.keyword },
                    onSearchTrendImpression = { impressions += it },
                )
            }
        }

        // "세럼" is a keyword of the selected classification, while "메이크업" appears only as a chip,
        // so each tap drives a different callback.
        compose.onNodeWithText("세럼").performClick()
        compose.onNodeWithText("메이크업").performClick()
        // Lets recomposition and effects settle before the recorded lists are read.
        compose.waitForIdle()

        assertEquals(listOf("스킨케어" to "세럼"), keywordClicks)
        assertEquals(listOf("메이크업"), chipClicks)
        // Exactly one impression: selectedClassification is a fixed argument, so the chip tap
        // reports a click but never changes the shown classification.
        assertEquals(listOf<String?>("스킨케어"), impressions)
        // The unselected classification's keyword has no semantics node at all, not just a hidden
        // one.
        assertEquals(0, compose.onAllNodesWithText("쿠션").fetchSemanticsNodes().size)
    }

    /**
     * The landingLink embeds the keyword text as the query; rank is passed through as given.
     */
    private fun keyword(rank: Int, text: String) =
        EntranceSearchTrend.Keyword(rank = rank, keyword = text, landingLink = "valrazo://search?query=$text")
}
