/*
 * Pairs an API request with its response and creation time.
 */
package app.user2

data class ApiCache(
    val api: String,
    val request: String,
    val response: String,
    val createdAt: Long = System.currentTimeMillis(),
) {
    companion object {
    }
}
