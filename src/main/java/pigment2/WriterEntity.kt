/*
 * Holds a review writer's nickname, photo URL and active flag.
 */
package pigment2

data class WriterEntity(
    val id: Int,
    val nickname: String,
    val userPhotoUrl: String,
    val isActive: Boolean,
)
