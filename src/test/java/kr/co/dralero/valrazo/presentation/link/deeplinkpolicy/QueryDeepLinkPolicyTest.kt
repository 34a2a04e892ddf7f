package kr.co.dralero.valrazo.presentation.link.deeplinkpolicy

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.test.core.app.ApplicationProvider
import app.navigation.BrandIntentFactory2
import kr.co.dralero.valrazo.presentation.link.InternalLinkManager.LinkChannel
import navigation.CreateOtherUserReviewIntent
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
            override fun createIntent(context: Context, brandIndex: Int) = Intent("brand").putExtra("brand", brandIndex)
        }
    }

    private val userReview = UserReviewDeepLinkPolicy().apply {
        createOtherUserReviewIntent = object : CreateOtherUserReviewIntent {
            override fun createIntent(context: Context, otherUserId: String) = Intent("user").putExtra("user", otherUserId)
        }
    }

    private fun open(policy: DeepLinkPolicy, link: String) =
        policy.createIntent(context, Uri.parse(link), LinkChannel.DEEPLINK)

    @Test fun brandOpensWithNumericIdOnly() {
        assertEquals(12, open(brand, "valrazo.link://brand?id=12")!!.getIntExtra("brand", 0))
        assertNull(open(brand, "valrazo.link://brand?id=abc"))
        assertNull(open(brand, "valrazo.link://brand"))
    }

    @Test fun userReviewNeedsAnId() {
        assertEquals("u7", open(userReview, "valrazo.link://user-review?id=u7")!!.getStringExtra("user"))
        assertNull(open(userReview, "valrazo.link://user-review?id="))
    }
}
