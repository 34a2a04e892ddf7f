/*
 * Adapts a no-argument success callback to a function that takes Unit.
 */
package kr.co.dralero.valrazo.data.user

internal class OnSuccessCallbackFunction(
    val onSuccess: () -> Unit
) {
    operator fun invoke(it: Unit) = onSuccess()
}
