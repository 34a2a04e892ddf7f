/*
 * Holds the editable state of a user profile, seeded from a MyInfoEntity and a list of
 * ProfileInfoEntity options, and exposes each value as a read-only StateFlow. Setters replace the
 * nickname, category, birth year and agreement, and toggle ids in five option groups. Nickname
 * checks report back through setVerifyResult or showVerifyDescription, which set a private
 * verified flag. setNickname clears that flag, so a changed nickname must be verified again after
 * its last edit before submitProfile is called. submitProfile checks that flag and whether the
 * first two option groups have selections, then builds a RequestMyInfoEntity from the current
 * values.
 */
package app.profile

import androidx.compose.ui.graphics.Color
import app.notification.ProfileInfoEntity
import app.res.ColorRes
import app.res.StringRes
import colors.AppColors
import app.user.MyInfoEntity
import app.user.RequestMyInfoEntity
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kr.co.dralero.valrazo.data.user.UserCategory
import java.util.Calendar
import java.util.regex.Pattern

/**
 * myInfo is the baseline that isNicknameChanged compares against; the flows below start from its
 * values.
 */
data class UserProfile(
    private val myInfo: MyInfoEntity,
    val profileInfo: List<ProfileInfoEntity>,
) {
    sealed class VerifyResult {
        object VerifySuccess : VerifyResult()
        data class Description(val description: String, val color: Color) : VerifyResult()
        /**
         * Unlike Description, Fail carries resource ids rather than resolved text and color.
         */
        data class Fail(val description: Int, val color: Int) : VerifyResult()
    }

    private val nickname = MutableStateFlow(myInfo.nickName)
    private val verifyResult = MutableStateFlow<VerifyResult>(VerifyResult.VerifySuccess)
    /**
     * True only after the latest setVerifyResult passed VerifySuccess or the latest
     * showVerifyDescription passed true; any setNickname call resets it.
     */
    private var verified = false
    /**
     * Null when no UserCategory has a korean value equal to the stored gender.
     */
    private val selectedCategory = MutableStateFlow(
        UserCategory.entries.firstOrNull {
            it.korean == myInfo.gender
        }
    )

    private val age = MutableStateFlow(myInfo.birthYear)
    private val agreed = MutableStateFlow(myInfo.hasBaby)
    private val firstSelection = MutableStateFlow(
        ProfileProperty.createFromMyInfo(ProfileInfoEntity.findSkinType(profileInfo), myInfo)
    )
    private val secondSelection = MutableStateFlow(
        ProfileProperty.createFromMyInfo(ProfileInfoEntity.findSkinConcern(profileInfo), myInfo)
    )
    private val thirdSelection = MutableStateFlow(
        ProfileProperty.createFromMyInfo(ProfileInfoEntity.findPersonalColor(profileInfo), myInfo)
    )
    private val fourthSelection = MutableStateFlow(
        ProfileProperty.createFromMyInfo(ProfileInfoEntity.findHairConcern(profileInfo), myInfo)
    )
    private val fifthSelection = MutableStateFlow(
        ProfileProperty.createFromMyInfo(ProfileInfoEntity.findHealthConcern(profileInfo), myInfo)
    )

    val nicknameFlow get() = nickname.asStateFlow()
    val verifyResultFlow get() = verifyResult.asStateFlow()
    val selectedCategoryFlow get() = selectedCategory.asStateFlow()
    val ageFlow get() = age.asStateFlow()
    val agreedFlow get() = agreed.asStateFlow()
    val firstSelectionFlow get() = firstSelection.asStateFlow()
    val secondSelectionFlow get() = secondSelection.asStateFlow()
    val thirdSelectionFlow get() = thirdSelection.asStateFlow()
    val fourthSelectionFlow get() = fourthSelection.asStateFlow()
    val fifthSelectionFlow get() = fifthSelection.asStateFlow()

    val myInfoDisplayName get() = myInfo.email

    val isEmailLogin get() = myInfo.registerType == "Email"

    fun setNickname(nickName: String, compared: Boolean) {
        // Trimming happens before truncation, so surrounding spaces do not use up the limit: "
        // abcdefghijklmnop " becomes "abcdefghijkl".
        nickname.value = nickName.trim().take(12)
        verified = false
    }

    fun setVerifyResult(verifyResult: VerifyResult) {
        this.verifyResult.value = verifyResult
        this.verified = verifyResult is VerifyResult.VerifySuccess
    }

    fun showVerifyDescription(verified: Boolean, description: String) {
        this.verifyResult.value = VerifyResult.Description(
            description = description,
            color = if (verified) AppColors.success() else AppColors.error()
        )
        this.verified = verified
    }

    private fun containsValidCharacters(nickName: String): Boolean {
        // Line breaks are stripped first because "." does not match line terminators by default,
        // and matches() needs the whole string to match. The pattern then requires at least one
        // digit, ASCII letter or character in the listed Unicode range somewhere in the text.
        return nickName.replace("(\n|\n\r|\r\n)".toRegex(), "")
            .let { Pattern.compile(".*[0-9a-zA-Z\\u3131-\\ud7a3]+.*").matcher(it) }
            .matches()
    }

    /**
     * Returns [VerifyResult.Fail] with the matching message res id if the nickname is invalid.
     */
    fun validateNickname(nickName: String): VerifyResult {
        // The first matching case wins, so "a" gets the length message even though it has a valid
        // character, "" gets the input message, and "!!" gets the required-text message.
        val result = when {
            nickName.length == 1 -> StringRes.nickname_validation_length
            nickName.isEmpty() -> StringRes.nickname_validation_please_input_text
            containsValidCharacters(nickName).not() -> StringRes.nickname_validation_has_required_text
            else -> null
        }?.let { resId -> VerifyResult.Fail(description = resId, color = ColorRes.rank_up) }
        return result ?: VerifyResult.VerifySuccess
    }

    fun isAdultAge(age: Int?): Boolean {
        if (age == null) return false
        // Only calendar years are compared, not months or days. Someone born 19 years before the
        // current year counts as adult whatever their birthday.
        return calculateAge(age) >= 19
    }

    fun setAge(age: Int?) {
        this.age.value = age
    }

    fun setSelectedCategory(category: UserCategory?) {
        this.selectedCategory.value = category
    }

    fun setAgreed(agreed: Boolean?) {
        this.agreed.value = agreed
    }

    private fun calculateAge(year: Int): Int {
        return Calendar.getInstance().get(Calendar.YEAR) - year
    }

    /**
     * Only the first two option groups are required; the other three may be empty.
     */
    private fun hasSelections(): Boolean {
        return this.firstSelection.value.selectedList.isNotEmpty() &&
                this.secondSelection.value.selectedList.isNotEmpty()
    }

    private fun buildProfileRequest(): RequestMyInfoEntity = RequestMyInfoEntity(
        nickName = nickname.value,
        gender = selectedCategory.value?.korean,
        hasBaby = agreed.value.takeIf { isAdultAge(age.value) },
        birthYear = age.value,
        profileOptionIds = (firstSelection.value.selectedList +
                secondSelection.value.selectedList +
                thirdSelection.value.selectedList +
                fourthSelection.value.selectedList +
                fifthSelection.value.selectedList).toList(),
    )

    fun isNicknameChanged(): Boolean = nickname.value != myInfo.nickName

    fun setFirstSelection(id: Int) {
        // Assigns a new value instead of mutating the current one, so collectors of the flow see
        // the change.
        this.firstSelection.value = this.firstSelection.value.toggle(id)
    }

    fun setSecondSelection(id: Int) {
        this.secondSelection.value = this.secondSelection.value.toggle(id)
    }

    fun setThirdSelection(id: Int) {
        this.thirdSelection.value = this.thirdSelection.value.toggle(id)
    }

    fun setFourthSelection(id: Int) {
        this.fourthSelection.value = this.fourthSelection.value.toggle(id)
    }

    fun setFifthSelection(id: Int) {
        this.fifthSelection.value = this.fifthSelection.value.toggle(id)
    }
    fun submitProfile(): SubmitResult {
        return when {
            // An unchanged nickname needs no verification. This check comes first, so an
            // unverified nickname is reported before missing selections.
            !verified && isNicknameChanged() -> SubmitResult.Fail(StringRes.check_nickname_duplicated)
            // This case still carries a full request, so the caller can decide whether to send it.
            !hasSelections() -> SubmitResult.MissingTargetServiceInfo(buildProfileRequest())
            else -> SubmitResult.Success(buildProfileRequest())
        }
    }

    sealed class SubmitResult() {
        data class Fail(val description: Int) : SubmitResult()
        data class MissingTargetServiceInfo(val request: RequestMyInfoEntity) : SubmitResult()
        data class Success(val request: RequestMyInfoEntity) : SubmitResult()
    }

    /**
     * Lists only the constructor values and leaves out the current flow state.
     */
    override fun toString(): String = "UserProfile(myInfo=$myInfo, profileInfo=$profileInfo)"
}
