/*
 * Maps a Recommendation holding goods to a RecommendationItem and checks the item's fields. It
 * also checks how its badge codes split into display groups and which keys go into the two
 * analytics Bundles it builds. All tests share one goods fixture whose four badge codes include an
 * unknown one, and entity varies only the type and source. Robolectric is needed because Bundle is
 * an Android class.
 */
package presentation.mapper

import app.makeup.Brand
import app.recommendation.Recommendation
import app.recommendation.RecommendationGoodsEntity
import app.ui.listener.Badge
import kr.co.valrazo.designsystem.component.productlist.ThumbnailScope.ProductScope.ProductBadge
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class RecommendationItemTest {

    /**
     * Three known badge codes plus "nope", which no Badge matches; stamp id 5 and a 4.5 average
     * feed later asserts.
     */
    private val goods = RecommendationGoodsEntity(
        id = 9, goodsType = "DEAL", brand = Brand(1, "B", ""), products = null, name = "G", imageUrl = "img",
        discountPrice = 900, discountRate = 10, price = 1000, avgRatings = 4.5, reviewCount = 3, isSoldout = true,
        badges = listOf("LWPRC", "nope", "OPLSO", "FREDV"), stamp = RecommendationGoodsEntity.Stamp(5, "stamp"),
        orderableGoodsStat = null,
    )

    private fun entity(type: String, source: String) = Recommendation(
        requestId = "r1", rank = 2, type = type, source = source, adSource = null, product = null, goods = goods,
        awardInfo = null, reason = null, reviewText = null, reviewTopics = null, score = null,
    )

    @Test fun goodsEntryReadsGoodsAndDropsUnknownBadges() {
        val item = RecommendationItem.fromEntity(entity("goods", "home"))
        assertEquals(9, item.id)
        assertEquals("img", item.thumbnailUrl)
        assertTrue(item.outOfStock)
        // The unknown code is dropped and the remaining three keep their input order.
        assertEquals(listOf(Badge.LOWEST_PRICE, Badge.ONE_PLUS_ONE, Badge.FREE_DELIVERY), item.badges)
        // The Double 4.5 average is read as a Float.
        assertEquals(4.5f, item.reviewAverage!!, 0f)
        assertNull(item.moreProducts)
    }

    @Test fun badgesSplitIntoLabelsPriceTagsAndFreeDelivery() {
        val item = RecommendationItem.fromEntity(entity("goods", "home"))
        // Lowest price goes to the price badges and highlights, one-plus-one becomes the "1+1"
        // label, and free delivery becomes a flag.
        assertEquals(listOf("1+1"), item.badgeNames)
        assertArrayEquals(arrayOf(ProductBadge.LOWEST), item.priceBadges)
        assertEquals(listOf(Badge.LOWEST_PRICE), item.highlightBadges)
        assertTrue(item.hasFreeDelivery)
    }

    @Test fun trackingBundleNamesTypeRequestPromotionBadgesAndStamp() {
        val bundle = RecommendationItem.fromEntity(entity("product", "home")).toTrackingBundle("home_reco", 4)
        assertEquals("product", bundle.getString("item_type"))
        assertEquals("r1", bundle.getString("request_id"))
        assertEquals("home", bundle.getString("promotion_name"))
        // creative_name is a JSON array of the known codes in input order, without "nope".
        assertEquals("[\"LWPRC\",\"OPLSO\",\"FREDV\"]", bundle.getString("creative_name"))
        // stamp_id comes from the goods stamp, while index is the value passed to
        // toTrackingBundle.
        assertEquals(5, bundle.getInt("stamp_id"))
        assertEquals(4, bundle.getInt("index"))
    }

    @Test fun trackingBundleLeavesOutEmptySource() {
        // An empty source leaves promotion_name out of the bundle instead of storing an empty
        // string.
        val bundle = RecommendationItem.fromEntity(entity("goods", "")).toTrackingBundle("home_reco", 0)
        assertEquals("goods", bundle.getString("item_type"))
        assertFalse(bundle.containsKey("promotion_name"))
    }

    @Test fun goodsBundleIsAlwaysGoodsWithoutRequestId() {
        // toGoodsBundle writes item_type "goods" even for a "product" entry and omits request_id
        // and promotion_name.
        val bundle = RecommendationItem.fromEntity(entity("product", "home")).toGoodsBundle("shop", 1)
        assertEquals("goods", bundle.getString("item_type"))
        assertFalse(bundle.containsKey("request_id"))
        assertFalse(bundle.containsKey("promotion_name"))
    }
}
