/*
 * Checks the query parsing of the brand, user review and ranking detail deep link policies, each
 * wired to a fake factory that copies its arguments into extras. open passes the DEEPLINK channel
 * and returns the nullable intent, so the tests can assert both the intents built and the links
 * refused.
 */
package kr.co.dralero.valrazo.presentation.link.deeplinkpolicy

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.test.core.app.ApplicationProvider
import app.navigation.BrandIntentFactory2
import kr.co.dralero.valrazo.presentation.link.InternalLinkManager.LinkChannel
import navigation.CreateOtherUserReviewIntent
import navigation.RankingDetailIntentFactory
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class QueryDeepLinkPolicyTest {

    private val context = ApplicationProvider.getApplicationContext<Context>()

    private val brand = BrandDeepLinkPolicy().apply {
        createBrandIntent = object : BrandIntentFactory2 {
            // brandIndex is stored under "brand" so the parsed id can be read back.
            override fun createIntent(context: Context, brandIndex: Int) = Intent("brand").putExtra("brand", brandIndex)
        }
    }

    private val userReview = UserReviewDeepLinkPolicy().apply {
        createOtherUserReviewIntent = object : CreateOtherUserReviewIntent {
            override fun createIntent(context: Context, otherUserId: String) = Intent("user").putExtra("user", otherUserId)
        }
    }

    private val ranking = RankingDetailPolicy().apply {
        createComposeRankingDetailIntent = object : RankingDetailIntentFactory {
            // A null category becomes -1, which marks links for which the policy passed no
            // category.
            override fun createIntent(context: Context, theme: Int, category: Int?) =
                Intent("ranking").putExtra("theme", theme).putExtra("category", category ?: -1)
        }
    }

    private fun open(policy: DeepLinkPolicy, link: String) =
        policy.createIntent(context, Uri.parse(link), LinkChannel.DEEPLINK)

    @Test fun brandOpensWithNumericIdOnly() {
        assertEquals(12, open(brand, "valrazo.link://brand?id=12")!!.getIntExtra("brand", 0))
        // A non-numeric id and a missing id both give null rather than an intent.
        assertNull(open(brand, "valrazo.link://brand?id=abc"))
        assertNull(open(brand, "valrazo.link://brand"))
    }

    @Test fun userReviewNeedsAnId() {
        assertEquals("u7", open(userReview, "valrazo.link://user-review?id=u7")!!.getStringExtra("user"))
        // An empty id counts as no id, so the policy refuses the link.
        assertNull(open(userReview, "valrazo.link://user-review?id="))
    }

    @Test fun rankingLinkPicksTheFirstGivenFilter() {
        // ranking_id and preview_ranking_id are passed as the theme and the category as given: 7
        // and 3.
        val shared = open(ranking, "valrazo://valrazo-rank?ranking_id=7&preview_ranking_id=3")!!
        assertEquals(7 to 3, shared.getIntExtra("theme", 0) to shared.getIntExtra("category", 0))
        val atopy = open(ranking, "valrazo://valrazo-rank?trouble=13")!!
        // A trouble filter maps to a fixed theme and category pair instead of passing 13 directly,
        // and the age filter below does the same with its own pair.
        assertEquals(172 to 1200, atopy.getIntExtra("theme", 0) to atopy.getIntExtra("category", 0))
        val age = open(ranking, "valrazo://valrazo-rank?age=25&brand=5")!!
        assertEquals(1370 to 1543, age.getIntExtra("theme", 0) to age.getIntExtra("category", 0))
        // With no recognized filter an intent is still built, with a null category.
        assertEquals(-1, open(ranking, "valrazo://valrazo-rank?other=1")!!.getIntExtra("category", 0))
    }
}
