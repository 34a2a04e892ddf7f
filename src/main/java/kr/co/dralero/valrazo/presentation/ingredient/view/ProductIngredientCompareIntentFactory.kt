/*
 * Builds the Intent that opens a web page comparing the ingredients of several products. It
 * combines the injected web domain, a compare path built from the product ids and a localized
 * title, and opens them through WebNavigator in page mode.
 */
package kr.co.dralero.valrazo.presentation.ingredient.view

import android.content.Context
import android.content.Intent
import app.ingredient3.ApiPaths
import app.navigation.RoutineNavigator
import app.navigation.WebNavigator
import app.res.StringRes
import javax.inject.Inject
import javax.inject.Named

class ProductIngredientCompareIntentFactory @Inject constructor(
    @Named("ingredientWebDomain") private val ingredientWebDomain: String,
    private val createValraZoSimpleWebActivityIntent: WebNavigator
) : RoutineNavigator {

    override fun openRoutine(context: Context, productIds: List<String>): Intent {
        // Each id string is parsed with toInt, so ["12", "7"] becomes [12, 7], and a non-numeric
        // id throws NumberFormatException.
        val url = ingredientWebDomain + "/" + ApiPaths.compareUrl(productIds.map { it.toInt() })
        val title = context.getString(StringRes.do_products_ingredient_compare)
        val simpleWebActivityIntent = createValraZoSimpleWebActivityIntent.openWebPage(
            context,
            url,
            title,
            "product_ingredient_compare",
            null,
            WebNavigator.LaunchMode.PAGE,
        )
        return simpleWebActivityIntent
    }
}
