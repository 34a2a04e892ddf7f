/*
 * Supplies CreationExtras with the same rule as the creation extras provider. A non-null
 * producer's result wins, and a null producer falls back to the activity's default creation
 * extras.
 */
package kr.co.dralero.valrazo.presentation.productdetail.view

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras
import kotlin.jvm.internal.Lambda

class ViewModelExtrasFallbackProvider(
    private val extrasProducer: Function0<CreationExtras>?,
    private val thisViewModels: ComponentActivity
) : Lambda<CreationExtras>(0), Function0<CreationExtras> {

    override fun invoke(): CreationExtras {
        return extrasProducer?.invoke() ?: thisViewModels.defaultViewModelCreationExtras
    }
}
