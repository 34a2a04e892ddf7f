/*
 * Turns a comparison deep link, or a list of compared products, into an Intent by handing the work
 * to one of two injected collaborators. openUri reads the type and id query parameters and routes
 * only type 2 with an accepted id count to createFoodCompareIntent; every other link gives null.
 * shareItems sends FOOD products to createFoodCompareIntent as their productId values, and sends
 * every other product type to createProductCompareDetailIntent.openRoutineEdit with the products
 * whole.
 */
package kr.co.dralero.valrazo.presentation.inner_beauty.compare.view

import android.content.Context
import android.content.Intent
import android.net.Uri
import app.model.ProductType
import app.navigation.RecentIntentFactory
import app.navigation.RoutineEditNavigator
import app.navigation.ShareNavigator
import javax.inject.Inject
import kr.co.dralero.valrazo.presentation.compare.model.CompareProduct

internal class CompareDeepLinkIntentFactory @Inject constructor(
    private val createProductCompareDetailIntent: RoutineEditNavigator,
    private val createFoodCompareIntent: RecentIntentFactory
) : ShareNavigator {

    companion object {}

    override fun openUri(context: Context, uri: Uri): Intent? {
        // A missing type gives null and falls through to null. A non-numeric type or id also
        // gives null.
        val queryType: Int? = uri.getQueryParameter("type")?.toIntOrNull()
        // The return inside map leaves openUri itself, so one bad id such as id=3&id=x rejects the
        // whole link instead of dropping that one id.
        val queryIds: List<Int> =
            uri.getQueryParameters("id").map { it.toIntOrNull() ?: return null }

        return when (queryType) {
            // type 2 opens the food comparison, which takes 2 or 3 products
            2 -> {
                // The range excludes 4, so ids [1,2] or [1,2,3] pass, while [1] or [1,2,3,4] give
                // null.
                if (queryIds.size in 2 until 4) {
                    createFoodCompareIntent.createIntent(context, queryIds)
                } else {
                    null
                }
            }

            else -> {
                null
            }
        }
    }

    override fun shareItems(
        context: Context,
        productType: ProductType,
        products: List<CompareProduct>
    ): Intent {
        // Unlike openUri, this path does no id-count check and never returns null.
        if (productType == ProductType.FOOD) {
            return createFoodCompareIntent.createIntent(context, products.map {
                it.productId
            })
        } else {
            return createProductCompareDetailIntent.openRoutineEdit(context, products)
        }
    }


}
