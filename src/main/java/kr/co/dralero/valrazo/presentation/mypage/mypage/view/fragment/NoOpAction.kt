/*
 * Stateless zero-argument action that returns Unit and has no effect.
 */
package kr.co.dralero.valrazo.presentation.mypage.mypage.view.fragment

private object NoOpAction : () -> Unit {
    override fun invoke() = Unit
}
