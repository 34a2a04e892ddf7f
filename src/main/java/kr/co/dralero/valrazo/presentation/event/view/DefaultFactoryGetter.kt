/*
 * Supplies the given activity's default ViewModel factory each time it is invoked, so it can be
 * passed wherever a factory-producing function is expected.
 */
package kr.co.dralero.valrazo.presentation.event.view

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

class DefaultFactoryGetter(
    private val componentActivity: ComponentActivity
) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        return componentActivity.defaultViewModelProviderFactory
    }
}
