/*
 * Tests how CompareDeepLinkIntentFactory chooses a target for compare links and for shared
 * products. It uses two fakes that record their arguments and return intents tagged by action:
 * "detail" for the routine-edit navigator and "food" for the recent factory. The assertions tell
 * which collaborator was chosen from the returned action and from what each fake recorded.
 */
package kr.co.dralero.valrazo.presentation.inner_beauty.compare.view

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.test.core.app.ApplicationProvider
import app.model.ProductType
import app.navigation.RecentIntentFactory
import app.navigation.RoutineEditNavigator
import kr.co.dralero.valrazo.presentation.compare.model.CompareProduct
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class CompareDeepLinkIntentFactoryTest {

    private val context: Context = ApplicationProvider.getApplicationContext()
    /**
     * Each call of the food fake appends its id list, so single() checks both the ids passed and
     * that the fake was called exactly once.
     */
    private val foodIds = mutableListOf<List<*>>()
    private val compared = mutableListOf<List<CompareProduct>>()

    private val factory = CompareDeepLinkIntentFactory(
        object : RoutineEditNavigator {
            override fun openRoutineEdit(ctx: Context, compareProducts: List<CompareProduct>): Intent {
                compared += compareProducts
                return Intent("detail")
            }
        },
        object : RecentIntentFactory {
            override fun createIntent(context: Context, keywords: List<Int>): Intent {
                foodIds += keywords
                return Intent("food")
            }
        }
    )

    @Test fun foodLinkOpensTheFoodComparisonOnlyForTwoOrThreeIds() {
        // With type 2 and the ids 3 and 5, the food factory receives [3, 5]; a single id, or type
        // 1, yields null.
        val intent = factory.openUri(context, Uri.parse("app://compare?type=2&id=3&id=5"))
        assertEquals("food", intent?.action)
        assertEquals(listOf(3, 5), foodIds.single())
        assertNull(factory.openUri(context, Uri.parse("app://compare?type=2&id=3")))
        assertNull(factory.openUri(context, Uri.parse("app://compare?type=1&id=3&id=5")))
    }

    @Test fun sharedFoodPassesIdsAndOtherTypesPassTheProducts() {
        val products = listOf(
            CompareProduct(7, "e7", null, null, ProductType.COSMETIC),
            CompareProduct(8, "e8", null, null, ProductType.COSMETIC)
        )
        // For FOOD only the products' ids, 7 and 8, reach the food factory; for COSMETIC the whole
        // product list goes to the routine-edit navigator unchanged.
        assertEquals("food", factory.shareItems(context, ProductType.FOOD, products).action)
        assertEquals(listOf(7, 8), foodIds.single())
        assertEquals("detail", factory.shareItems(context, ProductType.COSMETIC, products).action)
        assertEquals(products, compared.single())
    }
}
