/*
 * Builds the intent for a recommendation-hub deep link from three query values: an inventory code,
 * an optional numeric id and a source type. For two known inventory codes, RemoteConfigManager
 * also supplies a page value. All these values go to the injected ProductDetailIntentFactory.
 */
package kr.co.dralero.valrazo.presentation.link.deeplinkpolicy

import android.content.Context
import android.content.Intent
import android.net.Uri
import app.navigation.ProductDetailIntentFactory
import javax.inject.Inject
import kr.co.dralero.valrazo.presentation.link.DeepLinkHost
import kr.co.dralero.valrazo.presentation.link.InternalLinkManager.LinkChannel
import kr.co.dralero.valrazo.presentation.thirdparty.RemoteConfigManager

class RecommendationHubDeepLinkPolicy @Inject constructor() : DeepLinkPolicy {

    @Inject
    lateinit var recommendationHerbIntent: ProductDetailIntentFactory

    override val host = DeepLinkHost.RECOMMENDATION_HUB

    override fun createIntent(context: Context, uri: Uri, channel: LinkChannel): Intent {
        // Underscores become hyphens before matching, so inventory_code=cart_suggestion matches
        // cart-suggestion. A missing code becomes an empty string and gets a null page.
        val type = uri.getQueryParameter(TYPE_KEY)?.replace("_", "-") ?: ""

        val inventoryPage = when (type) {
            INVENTORY_CART_SUGGESTION -> RemoteConfigManager.getRecommendCartSuggestion()
            INVENTORY_CART_DELIVERY_BUNDLE -> RemoteConfigManager.getRecommendCartDeliveryBundle()
            else -> null
        }
        // A missing or non-numeric id gives null, not 0.
        val productId = uri.getQueryParameter(ID_KEY)?.toIntOrNull()
        // The source type comes from the type parameter, not inventory_code, and defaults to
        // product.
        val sourceType = uri.getQueryParameter(SOURCE_TYPE_KEY) ?: "product"

        return recommendationHerbIntent.createIntent(
            context,
            type,
            inventoryPage,
            productId,
            sourceType,
        )
    }

    companion object {

        private const val TYPE_KEY = "inventory_code"
        private const val ID_KEY = "id"
        private const val SOURCE_TYPE_KEY = "type"

        private const val INVENTORY_CART_SUGGESTION = "cart-suggestion"
        private const val INVENTORY_CART_DELIVERY_BUNDLE = "cart-deliverybundle"
    }
}
