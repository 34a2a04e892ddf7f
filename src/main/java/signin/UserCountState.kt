package signin

/**
 * How many users the local store holds: none, exactly one (the signed-in user) or more than one.
 */
enum class UserCountState {
    NONE,
    NORMAL,
    MULTIPLE,
}
