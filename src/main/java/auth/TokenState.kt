package auth

/**
 * Whether a signed-in user's session is still held. Screens that need the user close with the
 * "no user" alert on [Invalid].
 */
sealed interface TokenState {
    data object Valid : TokenState

    data object Invalid : TokenState
}
