/*
 * Either a success with id, names and product count, or an error message.
 */
package app.notification

sealed class Result {
    data class Success(val id: Int, val name: String, val folderName: String, val productCount: Int) : Result()
    data class Error(val message: String) : Result()
}
