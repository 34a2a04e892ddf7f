/*
 * Returns the given activity's ViewModelStore whenever invoked, so it can be passed where a
 * store-producing function is expected.
 */
package kr.co.dralero.valrazo.presentation.event.view

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

class ViewModelStoreGetter(
    private val componentActivity: ComponentActivity
) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        return componentActivity.viewModelStore
    }
}
