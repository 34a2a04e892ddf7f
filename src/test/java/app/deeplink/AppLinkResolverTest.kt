/*
 * Checks that AppLinkResolver, built from an ordered set of link policies, turns web links into
 * app links. A link on another host or scheme, or with an unmatched path, gives null.
 */
package app.deeplink

import android.net.Uri
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AppLinkResolverTest {

    private val resolver = AppLinkResolver(
        linkedSetOf(
            HomeLinkPolicy(), GoodsLinkPolicy(), AwardLinkPolicy(), DealEventLinkPolicy(),
            ProductInfoLinkPolicy(), RankingLinkPolicy(), SearchLinkPolicy()
        )
    )

    /**
     * Uri comes from the Android framework, hence the Robolectric runner; an unresolved link stays
     * null.
     */
    private fun resolve(link: String) = resolver.resolve(Uri.parse(link))?.toString()

    @Test fun rootOpensHome() {
        assertEquals("valrazo.link://home", resolve("https://shop.example/"))
    }

    @Test fun goodsLinkKeepsItsQuery() {
        // The www host is accepted, and the original query follows the goods number.
        assertEquals("valrazo.link://goods-view?no=77&utm=a", resolve("https://www.shop.example/goods/77?utm=a"))
    }

    @Test fun awardIdIsAddedOnlyWhenNumeric() {
        assertEquals("valrazo.link://valrazo-award?award_id=12", resolve("https://shop.example/awards/12"))
        // A non-numeric segment such as "list" drops the award_id parameter rather than failing.
        assertEquals("valrazo.link://valrazo-award", resolve("https://shop.example/awards/list"))
    }

    @Test fun otherHostOrSchemeIsNotResolved() {
        assertNull(resolve("https://app.example/goods/77"))
        assertNull(resolve("ftp://shop.example/goods/77"))
    }

    @Test fun unmatchedPathIsNotResolved() {
        assertNull(resolve("https://shop.example/unknown/1"))
    }
}
