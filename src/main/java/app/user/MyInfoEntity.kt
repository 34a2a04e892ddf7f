package app.user

/**
 * reviewRequestDisplayedMillis defaults to 0 when not supplied, unlike every other field here.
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
                    val reviewRequestDisplayedMillis: Long = 0
)
