package option

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import app.notification.ProfileInfoEntity
import app.profile.ProfileProperty

/**
 * One profile question of the sign-up option screen (skin type, personal colour, skin / scalp /
 * health concerns) with the options the user picked. The selection is Compose state, so chips
 * reading [selectedIds] recompose when [select] changes it. Selection follows
 * [ProfileProperty.toggleSelection]: a tap toggles, a single-select question keeps one option,
 * and an exclusive option ("해당없음", "모름") replaces the others.
 */
class OptionGroup(val optionGroup: ProfileInfoEntity) {

    private var property by mutableStateOf(ProfileProperty(optionGroup, emptySet()))

    val selectedIds: Set<Int>
        get() = property.selectedList

    fun select(optionId: Int) {
        property = property.toggleSelection(optionId)
    }

    fun isSelected(optionId: Int): Boolean = selectedIds.contains(optionId)

    /**
     * Ids of the picked options, in the order the question lists them.
     */
    fun selectedOptions(): List<Int> =
        optionGroup.options.map { it.id }.filter { selectedIds.contains(it) }

    /**
     * The question's id paired with the ids of the picked options.
     */
    fun ids(): Pair<Int, List<Int>> = optionGroup.id to selectedOptions()

    override fun toString(): String =
        "OptionGroup(key=${optionGroup.profileInfoKey}, selectedIds=$selectedIds)"
}
