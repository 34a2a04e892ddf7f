/*
 * Wraps a user image URL that may be null.
 */
package app.user

data class UserPhotoEntity(
    val userImageUrl: String?
)
