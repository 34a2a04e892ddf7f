package app.status

/**
 * The account type reported when the email belongs to an account that can no longer be used
 * (server error code 60052).
 */
object UnavailableAccount : RegisterTypeBase("unavailable-account")
