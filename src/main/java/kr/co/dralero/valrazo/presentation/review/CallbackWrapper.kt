/*
 * Adapts a Kotlin function into a LiveData Observer that forwards each value to it. Equality and
 * hash code follow the wrapped function, so two wrappers around equal functions match when an
 * observer is looked up or removed.
 */
package kr.co.dralero.valrazo.presentation.review

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

class CallbackWrapper<T>(
	val function: (T) -> Unit
) : Observer<T>, FunctionAdapter {

	override fun onChanged(value: T) {
		function(value)
	}

	override fun getFunctionDelegate(): Function<*> {
		return function
	}

	// Any observer adapter wrapping the same function counts as equal
	override fun equals(other: Any?): Boolean {
		return if (other is Observer<*> && other is FunctionAdapter) {
			getFunctionDelegate() == other.getFunctionDelegate()

		} else false
	}

	override fun hashCode(): Int {
		return getFunctionDelegate().hashCode()
	}
}
