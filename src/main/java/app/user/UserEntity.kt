/*
 * Builds a flat user summary from MyInfoEntity by sorting its chosen profile options against the
 * profile info groups. createFrom looks up the skin-type and skin-concern groups in profileInfo
 * and keeps the user's options whose ids appear in each group. It then reduces them to one skin
 * type name and three concern booleans, and copies the remaining personal fields across.
 */
package app.user

import app.notification.ProfileInfoEntity

data class UserEntity(
    val nickName: String?,
    val age: Int?,
    val gender: String?,
    val skinType: String?,
    val baby: Int?,
    val atopy: Boolean,
    val trouble: Boolean,   // 여드름
    val sensitive: Boolean // 민감성
) {

    companion object {
        /**
         * Null personal inputs stay null, an unmatched skin type gives an empty string, and a
         * missing concern gives false.
         */
        fun createFrom(profileInfo: List<ProfileInfoEntity>, myInfo: MyInfoEntity): UserEntity {
            var skinType = ""
            // Keeps the user's options whose id is in the skin-type group, in the user's order;
            // for example, options with ids 3 and 9 and a group holding only 9 leave one name.
            val skinTypeSelectedList = arrayListOf<ProfileOptionEntity>().apply {
                myInfo.profileOptions.forEach { p ->
                    val skinTypeOptions = ProfileInfoEntity.findSkinType(profileInfo).options
                    if (skinTypeOptions.any { s -> s.id == p.id }) {
                        this.add(p)
                    }
                }
            }.map { s ->
                s.optionName
            }
            if (skinTypeSelectedList.isNotEmpty()) {
                // Only the first matched option is used, so any later skin-type selections are
                // dropped.
                skinType = skinTypeSelectedList.first()
            }
            var nickName: String? = null
            var age: Int? = null
            var baby: Int? = null
            var gender: String? = null
            nickName = myInfo.nickName
            when (myInfo.birthYear) {
                null -> {}
                else -> {
                    age = myInfo.birthYear
                }
            }
            when (myInfo.gender) {
                null -> {}
                else -> {
                    gender = myInfo.gender
                }
            }
            when (val hasBaby = myInfo.hasBaby) {
                null -> {}
                else -> {
                    // A non-null hasBaby becomes 1 for true and 0 for false.
                    baby = if (hasBaby) 1 else 0
                }
            }
            val skinConcernList = arrayListOf<ProfileOptionEntity>().apply {
                myInfo.profileOptions.forEach { p ->
                    val skinConcernOptions = ProfileInfoEntity.findSkinConcern(profileInfo).options
                    if (skinConcernOptions.any { s -> s.id == p.id }) {
                        this.add(p)
                    }
                }
            }.map { s ->
                s.optionName
            }
            // These are exact, case-sensitive matches on option names, so any other selected
            // concern sets none of the three flags.
            val atopy = skinConcernList.contains("아토피")
            val trouble = skinConcernList.contains("여드름")
            val sensitive = skinConcernList.contains("민감성")
            return UserEntity(nickName, age, gender, skinType, baby, atopy, trouble, sensitive)
        }
    }

}
