/*
 * Starts the recommendation screen for an inventory value. The nullable rank and rank difference
 * are passed unchanged to the activity's intent factory.
 */
package kr.co.dralero.valrazo.presentation.productdetail.view

import kotlin.jvm.internal.Lambda

class InventoryIntentLauncher(
    private val activity: ProductDetailActivity
) : Lambda<Unit>(3), Function3<String, String?, Int?, Unit> {

    override fun invoke(inventory: String, rank: String?, rankDifference: Int?) {
        val intent = activity.createRecommendationHerbIntent.createIntent(activity, inventory, rank, rankDifference)
        activity.startActivity(intent)
    }
}
