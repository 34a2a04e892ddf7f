package app.lorlezo

/**
 * Streaming format of a LorleZo video; VideoInfo carries it as "sourceType". Anything that is
 * not one of the adaptive formats is played as a progressive file.
 */
enum class SourceType {
    HLS,
    DASH,
    SMOOTH_STREAMING,
    PROGRESSIVE,
}
