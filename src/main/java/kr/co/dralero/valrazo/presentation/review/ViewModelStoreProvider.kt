/*
 * Returns the activity's view model store on each call, so view models created through it are
 * scoped to that activity.
 */
package kr.co.dralero.valrazo.presentation.review

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

class ViewModelStoreProvider(
	private val owner: ComponentActivity
) : Function0<ViewModelStore> {
	override fun invoke(): ViewModelStore {
		return owner.viewModelStore
	}
}
