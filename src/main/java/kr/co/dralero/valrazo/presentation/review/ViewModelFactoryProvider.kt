/*
 * Returns the activity's default view model factory on each call, for use where a function
 * producing a factory is expected.
 */
package kr.co.dralero.valrazo.presentation.review

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

class ViewModelFactoryProvider(
	private val owner: ComponentActivity
) : Function0<ViewModelProvider.Factory> {
	override fun invoke(): ViewModelProvider.Factory {
		return owner.defaultViewModelProviderFactory
	}
}
