/*
 * Holds landing status values: update prompt details, several time strings, and a nested
 * splash-screen setting with its display flag and colors.
 */
package app.home.entity

data class StatusLandingEntity(
    val needUpdate: Boolean,
    val marketLink: String,
    val updateMessage: String,
    val newLorleZoTime: String,
    val newEventTime: String,
    val newNoticeTime: String,
    val imageUpdateTime: String,
    val splash: SplashEntity
) {
    data class SplashEntity(
        val needsDisplay: Boolean,
        val image: String,
        val backgroundColor: String
    )
}
