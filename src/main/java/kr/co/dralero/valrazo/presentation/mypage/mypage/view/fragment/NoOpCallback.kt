/*
 * Single shared callback object with no arguments that does nothing when invoked.
 */
package kr.co.dralero.valrazo.presentation.mypage.mypage.view.fragment

private object NoOpCallback : () -> Unit {
    override fun invoke() = Unit
}
