package app.status

/**
 * Sealed, so every subclass must live in this package and module.
 */
sealed class RegisterTypeBase(val value: String)
