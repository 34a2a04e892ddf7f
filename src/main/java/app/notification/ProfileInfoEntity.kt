/*
 * Holds one profile question, identified by profileInfoKey, with its selectable options. Companion
 * lookups pull a specific question out of a fetched list by a fixed key.
 */
package app.notification

data class ProfileInfoEntity(
    val id: Int,
    val profileInfoKey: String,
    val profileInfoName: String,
    val isMultipleSelect: Boolean,
    val options: List<ProfileOptionEntity>,
) {
    companion object {
        /**
         * Each finder returns the first entry whose key matches exactly and throws
         * NoSuchElementException if none does, so the list must contain that key. Later duplicates
         * are ignored.
         */
        fun findSkinType(list: List<ProfileInfoEntity>) = list.first { it.profileInfoKey == "skin_type" }
        fun findSkinConcern(list: List<ProfileInfoEntity>) = list.first { it.profileInfoKey == "skin_concern" }
        fun findHealthConcern(list: List<ProfileInfoEntity>) = list.first { it.profileInfoKey == "health_concern" }
        fun findHairConcern(list: List<ProfileInfoEntity>) = list.first { it.profileInfoKey == "hair_concern" }
        fun findPersonalColor(list: List<ProfileInfoEntity>) = list.first { it.profileInfoKey == "personal_color" }
    }

    data class ProfileOptionEntity(
        val id: Int,
        val optionKey: String,
        val optionName: String,
        val isExclusive: Boolean,
        val imageUrl: String?,
        val description: String?,
    ) {
        /**
         * True only for an exclusive option whose name exactly equals one of the two literals
         * below. A non-exclusive option with the same name gives false.
         */
        val isNoneOrUnknown
            get() = isExclusive && (
                optionName == "해당없음" ||
                    optionName == "모름"
                )
    }
}
