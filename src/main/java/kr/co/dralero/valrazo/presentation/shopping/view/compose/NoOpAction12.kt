/*
 * Stateless callback that does nothing when invoked, shared as a single instance.
 */
package kr.co.dralero.valrazo.presentation.shopping.view.compose

object NoOpAction12 : () -> Unit {
    override fun invoke() { }
}
