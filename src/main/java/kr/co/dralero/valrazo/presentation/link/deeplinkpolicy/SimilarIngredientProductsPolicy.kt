package kr.co.dralero.valrazo.presentation.link.deeplinkpolicy

import android.content.Context
import android.content.Intent
import android.net.Uri
import javax.inject.Inject
import app.navigation.OrderIntentFactory
import app.navigation.RankingIntentFactory
import kr.co.dralero.valrazo.presentation.link.DeepLinkHost
import kr.co.dralero.valrazo.presentation.link.InternalLinkManager

class SimilarIngredientProductsPolicy @Inject constructor() : DeepLinkPolicy {
    @Inject lateinit var createSimilarIngredientEntranceIntent: OrderIntentFactory
    @Inject lateinit var similarIngredientProductsIntent: RankingIntentFactory

    override val host: DeepLinkHost = DeepLinkHost.SIMILAR_INGREDIENT_PRODUCTS

    override fun createIntent(
        context: Context,
        uri: Uri,
        channel: InternalLinkManager.LinkChannel,
    ): Intent? {
        val productId = uri.getQueryParameter("id")
        // Only a missing "id" opens the entrance screen. Any value that is present is read as an
        // Int and opens the product list for it; a value that is not an Int opens nothing.
        return if (productId == null) {
            createSimilarIngredientEntranceIntent.createIntent(context)
        } else {
            productId.toIntOrNull()?.let { similarIngredientProductsIntent.createIntent(context, it, null) }
        }
    }
}
