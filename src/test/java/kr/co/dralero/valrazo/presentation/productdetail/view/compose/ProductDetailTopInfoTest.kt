/*
 * Renders the ProductDetailTopInfo composable under a Compose test rule and checks what it shows
 * for a cosmetic and for a food product. The RuleChain runs hostActivity first, which registers
 * ComponentActivity with the shadow package manager so the compose rule can launch it. detailOf
 * builds one fixed ProductDetail whose only variable is the product type. The cosmetic test checks
 * the brand, name and review count, and that the ingredient button's callback fires once per
 * click. The food test checks that the button is absent.
 */
package kr.co.dralero.valrazo.presentation.productdetail.view.compose

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import androidx.activity.ComponentActivity
import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ApplicationProvider
import app.model.Product
import app.model.ProductDetail
import app.model.ProductDetailRating
import app.model.ProductType
import app.model.TrySample
import app.product.model.BrandEntity
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.rules.ExternalResource
import org.junit.rules.RuleChain
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The product screen's top info (compose_product_top_info): brand, name, rating and the ingredient
 * button, which cosmetics get (every non-food product has the ingredient section) and food does not.
 * A compose-rule test: it runs in pom.xml's compose-rule-tests execution.
 */
@RunWith(RobolectricTestRunner::class)
class ProductDetailTopInfoTest {
    /**
     * Not annotated as a rule itself; it takes effect only through the chain in rules.
     */
    private val compose = createComposeRule()

    // The build merges no library manifests, so the host activity of the compose rule is
    // registered with the package manager before the rule launches it.
    private val hostActivity = object : ExternalResource() {
        // addActivityIfNotPresent keeps registration to one entry when the rule runs before every
        // test. The MAIN/LAUNCHER filter lets the activity be resolved when it is launched.
        override fun before() {
            val context = ApplicationProvider.getApplicationContext<Context>()
            val name = ComponentName(context, ComponentActivity::class.java)
            val packageManager = shadowOf(context.packageManager)
            packageManager.addActivityIfNotPresent(name)
            packageManager.addIntentFilterForActivity(
                name,
                IntentFilter(Intent.ACTION_MAIN).apply { addCategory(Intent.CATEGORY_LAUNCHER) },
            )
        }
    }

    /**
     * outerRule runs hostActivity's before() ahead of the compose rule, because the compose rule
     * launches the host activity and that activity must already be registered.
     */
    @get:Rule val rules: RuleChain = RuleChain.outerRule(hostActivity).around(compose)

    /**
     * Product 7 of brand 3, sold at 50ml for 20000. The brand and product names are asserted
     * later, and the other fields are empty, null or false.
     */
    private fun detailOf(type: ProductType) = ProductDetail(
        rankingByCategoryList = emptyList(),
        product = Product(
            7, "p7", "수분 크림", BrandEntity(3, "라운드랩", null, "라운드랩", null), false, "50ml", 20000,
            emptyList(), false, null, type, null, null, null, null, null,
        ),
        goods = null,
        productSummaries = emptyList(),
        trySample = TrySample(null, null, null, null, null),
    )

    @Test fun aCosmeticShowsItsBrandNameRatingAndIngredientButton() {
        // The ingredient callback raises this counter; a single click must leave it at exactly 1.
        var ingredientClicks = 0
        compose.setContent {
            ProductDetailTopInfo(
                product = detailOf(ProductType.COSMETIC),
                rating = ProductDetailRating(4.5, 12),
                reviewAggregations = null,
                onClickBrand = {},
                onClickRating = {},
                onClickIngredientComposition = { ingredientClicks++ },
            )
        }
        compose.onNodeWithText("라운드랩").assertIsDisplayed()
        compose.onNodeWithText("수분 크림").assertIsDisplayed()
        // The review count 12 from ProductDetailRating is shown in parentheses.
        compose.onNodeWithText("(12)").assertIsDisplayed()
        compose.onNodeWithText("성분 구성 보기").performClick()
        assertEquals(1, ingredientClicks)
    }

    @Test fun aFoodProductHasNoIngredientButton() {
        compose.setContent {
            ProductDetailTopInfo(
                product = detailOf(ProductType.FOOD),
                rating = ProductDetailRating(4.5, 12),
                reviewAggregations = null,
                onClickBrand = {},
                onClickRating = {},
                onClickIngredientComposition = {},
            )
        }
        compose.onNodeWithText("수분 크림").assertIsDisplayed()
        // assertDoesNotExist requires the node to be missing from the semantics tree, not just
        // hidden.
        compose.onNodeWithText("성분 구성 보기").assertDoesNotExist()
    }
}
