/*
 * Checks how a set of deep link policies choose among their injected navigation factories from a
 * link's query. Every factory is an anonymous fake whose intent action names the method called and
 * whose extras copy its arguments. Each assertion therefore shows both which path the policy took
 * and what it passed. open always uses the DEEPLINK channel and asserts that the intent is
 * non-null. A shared ProductIdResolver built on a throwing repository is injected into the
 * policies that take a product id converter.
 */
package kr.co.dralero.valrazo.presentation.link.deeplinkpolicy

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.test.core.app.ApplicationProvider
import app.navigation.ListNavigator
import app.navigation.CouponIntentFactory
import app.navigation.EventIntentFactory
import app.navigation.MainTabIntentFactory
import app.navigation.OrderIntentFactory
import app.navigation.ProductDetailIntentFactory
import app.navigation.RankingIntentFactory
import app.navigation.SkinTypeIntentFactory
import app.navigation.ProductFilterIntentFactory
import app.navigation.ProductSearchIntentFactory
import app.navigation.ReviewWriteNavigator
import app.navigation.SearchNavigator
import app.navigation.ThemeIntentFactory
import data.product.ProductRepository
import kr.co.dralero.valrazo.presentation.link.InternalLinkManager.LinkChannel
import kr.co.dralero.valrazo.presentation.link.ProductIdResolver
import kr.co.dralero.valrazo.presentation.main.model.MainTab
import navigation.CreateReviewWriteIntent
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import product.ProductQueryUseCase

@RunWith(RobolectricTestRunner::class)
class RoutingDeepLinkPolicyTest {

    private val context = ApplicationProvider.getApplicationContext<Context>()

    /**
     * The !! makes a null intent fail the test at once. The one policy that can refuse a link is
     * called directly through createIntent.
     */
    private fun open(policy: DeepLinkPolicy, link: String) =
        policy.createIntent(context, Uri.parse(link), LinkChannel.DEEPLINK)!!

    private val search = object : SearchNavigator {
        // Only the voice flag and the content type are recorded, because the entrance tests check
        // nothing else.
        override fun openSearch(ctx: Context, isVoiceRecognitionShown: Boolean, isTrendKeywordShown: Boolean,
                                initialKeyword: String?, contentType: SearchNavigator.ContentType) =
            Intent("entrance").putExtra("voice", isVoiceRecognitionShown).putExtra("content", contentType.name)
    }

    /** The product id converter is never asked: every link below names its id directly. */
    private val resolver = ProductIdResolver(ProductQueryUseCase(object : ProductRepository {
        // Each repository method throws through error, so any lookup during a test raises
        // IllegalStateException and fails it.
        override suspend fun getProduct(id: Int) = error("not used")
        override suspend fun searchProducts(query: String) = error("not used")
        override suspend fun getFilteredProducts(filtered: Boolean) = error("not used")
    }))

    private val ingredient = IngredientSearchDeepLinkPolicy().apply {
        createSearchEntranceIntent = search
        // Each of the four methods returns its own action, which lets the ingredient tests tell
        // which factory path the policy chose.
        createIngredientSearchResultIntent = object : ThemeIntentFactory {
            override fun createByCategory(context: Context, categoryPosition: Int, categoryName: String?) =
                Intent("ingredient").putExtra("id", categoryPosition).putExtra("code", categoryName)
            override fun createByProduct(context: Context, themeId: Int, productPosition: Int?) =
                Intent("product").putExtra("id", themeId).putExtra("sub", productPosition ?: -1)
            override fun createByQuery(context: Context, url: String?, showLoginForward: Boolean, logIntent: String?) =
                Intent("query").putExtra("query", url).putExtra("include", showLoginForward)
            override fun createByTheme(context: Context, themeId: Int, themeName: String?) =
                Intent("theme").putExtra("id", themeId)
        }
    }

    @Test fun ingredientIdWinsOverOtherIngredientParameters() {
        // The link also holds theme_id=3, but the ingredient action shows createByCategory was
        // called with ingredient_id 5, and with category_code A as its name.
        val intent = open(ingredient, "valrazo.link://ingredient-search?need_log=false&theme_id=3&ingredient_id=5&category_code=A")
        assertEquals("ingredient", intent.action)
        assertEquals(5, intent.getIntExtra("id", 0))
        assertEquals("A", intent.getStringExtra("code"))
    }

    @Test fun excludedIngredientSearchesWithoutInclude() {
        // exclude_ingredient goes to createByQuery. paraben arrives as the url argument and
        // showLoginForward as false, read back from "include", whose default here is true.
        val intent = open(ingredient, "valrazo.link://ingredient-search?need_log=false&exclude_ingredient=paraben")
        assertEquals("query", intent.action)
        assertEquals("paraben", intent.getStringExtra("query"))
        assertFalse(intent.getBooleanExtra("include", true))
    }

    @Test fun ingredientLinkWithoutParametersOpensIngredientSearchEntrance() {
        // A link with no query parameters falls back to the search entrance opened for the
        // Ingredient content type.
        val intent = open(ingredient, "valrazo.link://ingredient-search")
        assertEquals("entrance", intent.action)
        assertEquals("Ingredient", intent.getStringExtra("content"))
    }

    private val productSearch = ProductSearchDeepLinkPolicy().apply {
        createSearchEntranceIntent = search
        createTextSearchResultIntent = object : ProductFilterIntentFactory {
            // itemType is stored under "keyword", keyword under "category" and sourceId under
            // "tab", so the assertions below read the policy's first two arguments through those
            // keys.
            override fun createIntent(context: Context, itemType: String?, keyword: String?, categoryId: String?,
                                      sourceId: String?, closeType: Int) =
                Intent("result").putExtra("keyword", itemType).putExtra("category", keyword).putExtra("tab", sourceId)
        }
    }

    @Test fun textSearchKeepsTheQueryAfterHashAndDropsTotalCategory() {
        // Uri.parse treats everything after # as the fragment, so the standard query value of
        // query is only a. The expected a#b means the policy rebuilds the text across the hash,
        // and the null second argument shows that no category is passed.
        val intent = open(productSearch, "valrazo.link://product-search?type=text&need_log=false&query=a#b&tab=goods")
        assertEquals("result", intent.action)
        assertEquals("a#b", intent.getStringExtra("keyword"))
        assertNull(intent.getStringExtra("category"))
    }

    @Test fun otherSearchTypeOpensEntranceWithKeyboardFlag() {
        // Without type=text the link goes to the search entrance, where keyboard=true arrives as
        // the voice recognition flag and the content type is Text.
        val intent = open(productSearch, "valrazo.link://product-search?keyboard=true")
        assertEquals("entrance", intent.action)
        assertTrue(intent.getBooleanExtra("voice", false))
        assertEquals("Text", intent.getStringExtra("content"))
    }

    private val request = ProductRequestPolicy().apply {
        deepLinkProductIdConverter = resolver
        // The history factory takes only a context, so its action alone marks the no-query path.
        createProductRequestHistoryIntent = object : CouponIntentFactory {
            override fun createIntent(context: Context) = Intent("history")
        }
        createProductDetailIntent = object : ListNavigator {
            // Only openNamedList carries its argument, so the detail action with a product extra
            // shows that the id reached the named-list method.
            override fun openIdList(ctx: Context, listId: Int, position: Int?, source: String?, fromAlertGuide: Boolean) =
                Intent("detail-id")
            override fun openNamedList(ctx: Context, listName: String?, position: Int?, source: String?, fromAlertGuide: Boolean) =
                Intent("detail").putExtra("product", listName)
            override fun openTypedList(ctx: Context, type: Int, productType: String?, productId: String?, isMine: Boolean) =
                Intent("detail-typed")
        }
    }

    @Test fun productRequestWithoutQueryOpensHistoryAndWithIdOpensProduct() {
        assertEquals("history", open(request, "valrazo.link://product-request").action)
        val intent = open(request, "valrazo.link://product-request?id=enc7")
        // The id string enc7 is passed on unchanged as the list name.
        assertEquals("detail", intent.action)
        assertEquals("enc7", intent.getStringExtra("product"))
    }

    @Test fun categoryExploreReadsItsFilters() {
        val policy = CategoryExploreDeepLinkPolicy().apply {
            createCategoryExploreIntent = object : ReviewWriteNavigator {
                // productId is stored as "category", reviewId as "attribute" with -1 for null,
                // isEdit as "purchasable" and source as "benefit".
                override fun openReviewWrite(ctx: Context, productId: Int, reviewId: Int?, isEdit: Boolean?, source: String?) =
                    Intent("explore").putExtra("category", productId).putExtra("attribute", reviewId ?: -1)
                        .putExtra("purchasable", isEdit).putExtra("benefit", source)
            }
        }
        // category_id, purchasable and benefit_filter fill the first, third and fourth arguments.
        // The link gives no attribute, so the second argument is null and reads as -1.
        val intent = open(policy, "valrazo.link://category-explore?category_id=12&purchasable=true&benefit_filter=free")
        assertEquals(12, intent.getIntExtra("category", 0))
        assertEquals(-1, intent.getIntExtra("attribute", 0))
        assertTrue(intent.getBooleanExtra("purchasable", false))
        assertEquals("free", intent.getStringExtra("benefit"))
    }

    @Test fun ggomReviewModifyPassesEncryptedProductAndReview() {
        val policy = GgomReviewWriteDeepLinkPolicy().apply {
            deepLinkProductIdConverter = resolver
            createGgomReviewWriteIntent = object : ProductSearchIntentFactory {
                // queryType receives the encrypted product id and maxPrice the review id; -1 would
                // mean no review id was passed.
                override fun createIntent(context: Context, queryType: String?, maxPrice: Int?, pageTitle: String?,
                                          keyword: String?, queryHistoryId: String?, scoreGradeCount: Int, needReset: Boolean?) =
                    Intent("ggom").putExtra("product", queryType).putExtra("review", maxPrice ?: -1)
            }
        }
        val intent = open(policy, "valrazo.link://valrazo_ad_event_review_modify?encrypted_product_id=e1&review_id=4")
        assertEquals("e1", intent.getStringExtra("product"))
        assertEquals(4, intent.getIntExtra("review", 0))
    }

    @Test fun similarIngredientProductsNeedAnIdElseEntrance() {
        val policy = SimilarIngredientProductsPolicy().apply {
            createSimilarIngredientEntranceIntent = object : OrderIntentFactory {
                override fun createIntent(context: Context) = Intent("entrance")
            }
            similarIngredientProductsIntent = object : RankingIntentFactory {
                override fun createIntent(context: Context, colorIndex: Int?, extra: String?) =
                    Intent("similar").putExtra("product", colorIndex ?: -1)
            }
        }
        // Without an id the entrance factory is used. With id=31 the number is passed as the first
        // argument of the result factory.
        assertEquals("entrance", open(policy, "valrazo.link://similar-ingredient-products").action)
        assertEquals(31, open(policy, "valrazo.link://similar-ingredient-products?id=31").getIntExtra("product", 0))
    }

    @Test fun adEventWinnerNeedsAdAndStacksOnMyTabThenHistory() {
        val policy = AdEventWinnerPolicy().apply {
            createAdEventWinnerIntent = object : EventIntentFactory {
                override fun createIntent(context: Context, eventId: Int) = Intent("winner").putExtra("event", eventId)
            }
            createEventApplyHistoryIntent = object : SkinTypeIntentFactory {
                override fun createIntent(context: Context, experienced: Boolean) = Intent("history")
            }
            mainIntent = object : MainTabIntentFactory {
                override fun createIntent(context: Context, categoryIndex: Int?, productIndex: Int?, showLoginForward: Boolean) =
                    Intent("main").putExtra("tab", categoryIndex ?: -1)
                override fun createIntentWithTab(context: Context, categoryIndex: Int?, productIndex: Int?, tabIndex: Int,
                                                 expiredRegistrationCode: Int?) = Intent("main")
                override fun createTabIntent(context: Context, tabType: MainTab, signUpDeepLink: Boolean,
                                             productAddedSuccessfully: Boolean) = Intent("main")
            }
        }
        // With no ad parameter the policy returns null, so this call bypasses open and its
        // non-null assertion.
        assertNull(policy.createIntent(context, Uri.parse("valrazo.link://valrazo-ad-event-winner"), LinkChannel.PUSH))
        assertEquals(8, open(policy, "valrazo.link://valrazo-ad-event-winner?ad=8").getIntExtra("event", 0))
        // getParentIntents is read after a successful createIntent. The list holds the main screen
        // first and the apply history second.
        val parents = policy.getParentIntents(context)
        assertEquals(listOf("main", "history"), parents.map { it.action })
        // Only createIntent puts a "tab" extra, so this shows the first parent came from that
        // method with MY's position as its category index.
        assertEquals(MainTab.MY.position, parents[0].getIntExtra("tab", -1))
    }

    @Test fun recommendationHubNormalizesInventoryCodeAndDefaultsSourceToProduct() {
        val policy = RecommendationHubDeepLinkPolicy().apply {
            recommendationHerbIntent = object : ProductDetailIntentFactory {
                override fun createIntent(context: Context, offerId: String?, productName: String?, rankingIndex: Int?, mode: String?) =
                    Intent("hub").putExtra("type", offerId).putExtra("product", rankingIndex ?: -1).putExtra("source", mode)
            }
        }
        // The inventory_code home_suggestion is passed with its underscore turned into a hyphen.
        // The link names no source, so the policy supplies product.
        val intent = open(policy, "valrazo.link://recommendation-hub?inventory_code=home_suggestion&id=5")
        assertEquals("home-suggestion", intent.getStringExtra("type"))
        assertEquals(5, intent.getIntExtra("product", 0))
        assertEquals("product", intent.getStringExtra("source"))
    }

    private val reviewWriteIntent = object : CreateReviewWriteIntent {
        // Shared by both review tests. productId goes to "product" and reviewId to "review", with
        // -1 for a null review id.
        override fun create(context: Context, productId: String?, reviewId: Int?, showStarterMission: Boolean) =
            Intent("write").putExtra("product", productId).putExtra("review", reviewId ?: -1)
    }

    @Test fun reviewUpdateOpensTheReviewInEditMode() {
        val policy = ReviewWriteDeepLinkPolicy().apply { createReviewWriteIntent = reviewWriteIntent }
        // On review-update the id is the review id, passed as a number, and no product id is
        // given.
        val intent = open(policy, "valrazo.link://review-update?id=44")
        assertEquals(44, intent.getIntExtra("review", 0))
        assertNull(intent.getStringExtra("product"))
    }

    @Test fun goodsReviewWritesForTheLinkedProduct() {
        val policy = GoodsReviewDeepLinkPolicy().apply {
            createReviewWriteIntent = reviewWriteIntent
            deepLinkProductIdConverter = resolver
        }
        // On goods-review the id is the product id instead, passed on as the string enc9 with no
        // review id.
        val intent = open(policy, "valrazo.link://goods-review?id=enc9")
        assertEquals("enc9", intent.getStringExtra("product"))
        assertEquals(-1, intent.getIntExtra("review", 0))
    }
}
