/*
 * A single shared no-argument click callback whose invocation does nothing.
 */
package kr.co.dralero.valrazo.presentation.sign.signup.view

private object EmptyClickAction : () -> Unit {
    override fun invoke() {}
}
