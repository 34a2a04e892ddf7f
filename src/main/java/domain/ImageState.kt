package domain

/**
 * Review state of an uploaded pigment image; state is the status code the server sends.
 */
enum class ImageState(val state: Int) {
    PENDING(0),
    APPROVE(1),
    REJECT(2),
}
