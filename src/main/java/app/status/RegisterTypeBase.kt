package app.status

/**
 * Abstract rather than sealed: the Java class ExpiredEmailStatus extends it, which a Kotlin
 * sealed class does not allow.
 */
abstract class RegisterTypeBase(val value: String)
