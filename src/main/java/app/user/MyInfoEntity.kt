/*
 * Holds the signed-in user's profile as one immutable value: account fields, optional personal
 * answers, chosen profile options and display flags.
 */
package app.user

/**
 * Only the last three fields have defaults, so the value can be built without them and set later
 * through copy.
 */
data class MyInfoEntity(val email: String,
                    val registerType: String,
                    val name: String,
                    val nickName: String,
                    val profileUrl: String?,
                    val tagList: List<String>,
                    val gender: String?,
                    val hasBaby: Boolean?,
                    val birthYear: Int?,
                    val profileOptions: List<ProfileOptionEntity>,
                    val forceLogout: Boolean,
                    val reviewRequestDisplayedMillis: Long = 0,
                    // set by getMyInfoWithVisitTime from the my-page visit time kept on the device
                    val hasNewActivity: Boolean = false,
                    val lastVisitedMillis: Long = 0
)
