package kr.co.dralero.valrazo.presentation.util

import android.util.Patterns

/** Format rules of the sign-up fields. */
object FormatValidator {

    @JvmStatic
    fun isEmailFormat(email: CharSequence): Boolean = Patterns.EMAIL_ADDRESS.matcher(email).matches()

    /**
     * At least 8 characters mixing at least two kinds of upper-case letters, lower-case letters,
     * digits and symbols.
     */
    @JvmStatic
    fun isPasswordFormat(password: CharArray): Boolean {
        if (password.size < 8) return false
        val kinds = listOf(
            password.any { it in 'A'..'Z' },
            password.any { it in 'a'..'z' },
            password.any { it in '0'..'9' },
            password.any { it in '!'..'~' && !it.isLetterOrDigit() },
        ).count { it }
        return kinds >= 2
    }

    /** Hangul syllables, Latin letters and digits only. */
    @JvmStatic
    fun isNicknameFormat(nickName: CharSequence): Boolean =
        nickName.all { it in '가'..'힣' || it in 'a'..'z' || it in 'A'..'Z' || it in '0'..'9' }
}
