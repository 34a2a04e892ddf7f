/*
 * Builds the Intent that opens the favorite-ingredients folder list as a web page. The injected
 * web domain joined to the folders path gives the URL, and the localized favorite string gives the
 * title. WebNavigator turns these into a page-mode Intent with no extra bundle.
 */
package kr.co.dralero.valrazo.presentation.ingredient.view

import android.content.Context
import android.content.Intent
import app.ingredient3.ApiPaths
import app.navigation.CameraIntentFactory
import app.navigation.WebNavigator
import app.res.StringRes
import javax.inject.Inject
import javax.inject.Named

class IngredientFavoritesIntentFactory @Inject constructor(
    @Named("ingredientWebDomain") private val ingredientWebDomain: String,
    private val createValraZoSimpleWebActivityIntent: WebNavigator
) : CameraIntentFactory {

    override fun createIntent(context: Context): Intent {
        val folderUrl = ingredientWebDomain + "/" + ApiPaths.foldersPath
        val folderTitle = context.getString(StringRes.favorite_ingredient)
        return createValraZoSimpleWebActivityIntent.openWebPage(
            context,
            folderUrl,
            folderTitle,
            "ingredient_favorites_folder_list",
            null,
            WebNavigator.LaunchMode.PAGE,
        )
    }
}
