/*
 * Builds the Intent that shows one ingredient's info page. The URL is the injected web domain plus
 * a path built from the ingredient's id and name, and the title is a localized string.
 * WebNavigator wraps them, along with a bundle holding the id, in a page-mode Intent.
 */
package kr.co.dralero.valrazo.presentation.ingredient.view

import android.content.Context
import android.content.Intent
import androidx.core.os.bundleOf
import app.ingredient3.ApiPaths
import app.navigation.MessageNavigator
import app.navigation.WebNavigator
import app.res.StringRes
import javax.inject.Inject
import javax.inject.Named

class IngredientInfoIntentFactory @Inject constructor(
    @Named("ingredientWebDomain") private val ingredientWebDomain: String,
    private val createValraZoSimpleWebActivityIntent: WebNavigator
) : MessageNavigator {

    override fun openMessage(context: Context, ingredientId: Int, ingredientName: String): Intent {
        val url = ingredientWebDomain + "/" + ApiPaths.ingredientByNamePath(ingredientId, ingredientName)
        val title = context.getString(StringRes.ingredient_info)
        // Although named intent, this is a Bundle holding only ingredient_id, and it goes to
        // openWebPage where the other factories pass null.
        val intent = bundleOf("ingredient_id" to ingredientId)

        val simpleWebActivityIntent = createValraZoSimpleWebActivityIntent.openWebPage(
            context,
            url,
            title,
            "ingredient_info",
            intent,
            WebNavigator.LaunchMode.PAGE,
        )
        return simpleWebActivityIntent
    }
}
