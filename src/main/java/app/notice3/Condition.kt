package app.notice3

/**
 * A yes/no check that is evaluated anew on every call.
 */
interface Condition {
    operator fun invoke(): Boolean
}
