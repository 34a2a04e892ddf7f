/*
 * Starts the cart screen with the intent built by the activity's createCartIntent factory.
 */
package kr.co.dralero.valrazo.presentation.productdetail.view

import kotlin.jvm.internal.Lambda

class OpenIntentAction(
    private val activity: ProductDetailActivity
) : Lambda<Unit>(0), Function0<Unit> {

    override fun invoke() {
        activity.startActivity(activity.createCartIntent.createIntent(activity))
    }
}
