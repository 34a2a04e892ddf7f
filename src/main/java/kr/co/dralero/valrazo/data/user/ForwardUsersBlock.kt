/*
 * Adapts a Unit-taking callback so that, when invoked, it passes the captured users list to block.
 */
package kr.co.dralero.valrazo.data.user

class ForwardUsersBlock(private val block: (List<Any?>) -> Unit, private val users: List<Any?>) : (Unit) -> Unit {
    override fun invoke(p1: Unit) {
        block(users)
    }
}
