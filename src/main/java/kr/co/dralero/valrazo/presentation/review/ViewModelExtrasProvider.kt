/*
 * Supplies creation extras for a view model: the producer's value when a producer exists and
 * returns non-null, otherwise the owner's default extras.
 */
package kr.co.dralero.valrazo.presentation.review

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras

class ViewModelExtrasProvider(
	private val extrasProducer: Function0<CreationExtras?>?,
	private val owner: ComponentActivity
) : Function0<CreationExtras> {
	override fun invoke(): CreationExtras {
		return extrasProducer?.invoke() ?: owner.defaultViewModelCreationExtras
	}
}
