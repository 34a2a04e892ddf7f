/*
 * Pairs a profile question with the set of chosen option ids, and each toggle returns a new copy
 * instead of changing this one. toggle forwards to toggleSelection, which applies single-select or
 * multi-select rules; in multi-select, an exclusive option replaces every other choice.
 * createFromMyInfo seeds the set from the user's saved options and keeps only the ids this profile
 * offers.
 */
package app.profile

import app.notification.ProfileInfoEntity
import app.user.MyInfoEntity

data class ProfileProperty(
    val profile: ProfileInfoEntity,
    val selectedList: Set<Int>,
) {

    /**
     * Throws NoSuchElementException when the profile has no exclusive option, because first is
     * used rather than firstOrNull.
     */
    val isSelected: Boolean
        get() = profile.options
            .first { it.isExclusive }
            .let { selectedList.contains(it.id) }

    fun toggle(optionId: Int): ProfileProperty {
        return toggleSelection(optionId)
    }

    fun toggleSelection(optionId: Int): ProfileProperty {
        if (profile.options.firstOrNull { it.id == optionId } == null) {
            // 선택한 옵션이 현재 프로필에 없으면 예상치 못한 상태이므로 변경 X
            return this
        }

        // Single-select: tapping the chosen option clears it, and tapping any other option makes
        // the set just that id.
        if (!profile.isMultipleSelect) {
            return if (selectedList.contains(optionId)) {
                copy(selectedList = selectedList - optionId)
            } else {
                copy(selectedList = setOf(optionId))
            }
        } else {
            profile.options.first { it.id == optionId }.apply {
                // Adds or removes the id only when the option is non-exclusive and no exclusive
                // option is selected, e.g. {1} plus 2 gives {2, 1}; picking exclusive 9 gives {9},
                // and tapping 2 while 9 is held gives {2}.
                return if (!isExclusive && this@ProfileProperty.profile.options.firstOrNull { it.isExclusive }?.let { this@ProfileProperty.selectedList.contains(it.id) } != true) {
                    // 일반 아이템 and 비고유 추가시
                    if (selectedList.contains(optionId)) {
                        copy(selectedList = selectedList - optionId)
                    } else {
                        copy(selectedList = selectedList + optionId)
                    }
                } else {
                    // 고유 아이템 or 비고유 삭제시
                    if (selectedList.contains(optionId)) {
                        copy(selectedList = selectedList - optionId)
                    } else {
                        copy(selectedList = setOf(optionId))
                    }
                }
            }

        }
    }

    companion object {

        fun createFromMyInfo(
            profile: ProfileInfoEntity,
            myInfoEntity: MyInfoEntity
        ): ProfileProperty {
            val filteredProfileOptions = myInfoEntity.profileOptions
                .filter { profileOption ->
                    if (profile.options.isEmpty()) {
                        return@filter false
                    }
                    // Saved ids that this profile does not offer are dropped, so selectedList
                    // never holds ids outside profile.options.
                    profile.options.any { option ->
                        option.id == profileOption.id
                    }
                }
                .map { it.id }
                .toSet()

            return ProfileProperty(
                profile = profile,
                selectedList = filteredProfileOptions,
            )
        }
    }
}
