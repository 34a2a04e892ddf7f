/*
 * Parameterless function object whose call completes at once without any side effect.
 */
package kr.co.dralero.valrazo.presentation.mypage.mypage.view.fragment

private object NoOpUnitAction : () -> Unit {
    override fun invoke() = Unit
}
