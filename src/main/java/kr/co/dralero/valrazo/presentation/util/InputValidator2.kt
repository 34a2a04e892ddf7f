/*
 * Stateless checks for sign-up and profile form input, each returning Success or a Failure with a
 * message for the user. Each validate method runs its checks in a fixed order and returns on the
 * first rule that fails, so the message shown is the one for the earliest broken rule. Email,
 * password and nickname format rules are handed to FormatValidator.
 */
package kr.co.dralero.valrazo.presentation.util

import auth.BabyAge
import app.user2.UserProfile

object InputValidator2 {

    /**
     * The message may be null, as in the nickname whitespace case and unmatched codes in
     * validatePasswordChange, so callers must handle a Failure that has no text.
     */
    sealed class ValidationResult {
        object Success : ValidationResult()
        data class Failure(val message: String? = null) : ValidationResult()
    }

    @JvmStatic
    fun isNotEmpty(text: String?): Boolean = !text.isNullOrEmpty()

    @JvmStatic
    fun validateEmail(email: String?): ValidationResult {
        if (email.isNullOrBlank()) {
            return ValidationResult.Failure("이메일을 입력하세요.")
        }
        if (!FormatValidator.isEmailFormat(email)) {
            return ValidationResult.Failure("이메일 형식이 올바르지 않습니다.")
        }
        return ValidationResult.Success
    }

    @JvmStatic
    fun validatePassword(password: CharArray?): ValidationResult {
        // A null, empty or whitespace-only array such as three spaces fails before FormatValidator
        // is asked, and every failing case returns the same message.
        if (password == null || password.isEmpty() ||
            password.all { it.isWhitespace() } ||
            !FormatValidator.isPasswordFormat(password)) {
            return ValidationResult.Failure("비밀번호는 대문자, 소문자, 숫자, 특수문자 중 2종류 이상을 조합하여 8자리 이상 입력해주세요.")
        }
        return ValidationResult.Success
    }

    @JvmStatic
    fun validateNickname(nickName: String?, isDuplicateCheckRequired: Boolean = false): ValidationResult {
        if (nickName.isNullOrBlank()) {
            return ValidationResult.Failure("닉네임을 입력하세요.")
        }
        // This is reached only after the blank check, so "ab c" fails here with a null message
        // rather than the empty-input one.
        if (nickName.firstOrNull { it.isWhitespace() } != null) {
            return ValidationResult.Failure()
        }
        // When isDuplicateCheckRequired is true the format rule is skipped, but the whitespace and
        // length checks still apply.
        if (!isDuplicateCheckRequired && !FormatValidator.isNicknameFormat(nickName)) {
            return ValidationResult.Failure("닉네임은 한글, 알파벳 또는 숫자를 포함하여 입력해주세요.")
        }
        // Length counts UTF-16 chars: "a" fails, a 12-char name passes, a 13-char name fails.
        if (nickName.length !in 2..12) {
            return ValidationResult.Failure("닉네임은 2~12자로 입력하세요.")
        }
        return ValidationResult.Success
    }

    @JvmStatic
    fun validatePasswordChange(newPassword: String?, onChangePasswordErrorButtonClickListener: Int): ValidationResult {
        if (newPassword == null) {
            // Only a null password fails. Code 0 or 1 selects a message, and any other code gives
            // a Failure with a null message. A non-null password succeeds whatever the code.
            val reason = when (onChangePasswordErrorButtonClickListener) {
                0 -> "올바른 비밀번호를 입력해 주세요."
                1 -> "새로운 비밀번호를 암호화 할 수 없습니다. 문제가 계속될 경우 문의해주시기 바랍니다."
                else -> null
            }
            return ValidationResult.Failure(reason)
        }
        return ValidationResult.Success
    }

    fun isPositive(value: Int): Boolean = value > 0

    @JvmStatic
    fun allNotNull(first: Boolean?, second: Boolean?, third: Boolean?): Boolean =
            first != null && second != null && third != null

    /**
     * True when babyAge is present exactly when isValidBirthYear(userState) holds, or absent when
     * it does not; any mismatch returns false.
     */
    @JvmStatic
    fun isRequiredSatisfied(userState: Int, babyAge: BabyAge?) =
            if (UserProfile.isValidBirthYear(userState)) (babyAge != null) else (babyAge == null)
}
