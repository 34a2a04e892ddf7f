/*
 * Internal no-op action, usable anywhere in the module, that does nothing.
 */
package kr.co.dralero.valrazo.presentation.mypage.mypage.view.fragment

internal object NoOpVoidAction : () -> Unit {
    override fun invoke() {}
}
