package kr.co.dralero.valrazo.data.user

import android.content.SharedPreferences
import androidx.core.content.edit
import javax.inject.Inject
import kr.co.dralero.valrazo.common.extension.getStringList
import kr.co.dralero.valrazo.common.extension.putStringList

/**
 * Small preference-backed user data: the legacy signed-in user kept as JSON (before users moved
 * to the database), the ingredient dictionary's recent keywords, and helpers for the saved login
 * e-mail and keyword lists kept in the caller's preferences.
 */
class UserDataManager @Inject constructor(private val preferences: SharedPreferences) {

    /** The legacy user JSON, or null once it was migrated or cleared. */
    fun getUserJson(): String? = preferences.getString(KEY_USER, null)

    fun clearUserJson() {
        preferences.edit { remove(KEY_USER) }
    }

    /** The legacy stored user (its JSON); non-null means a user is still kept outside the database. */
    fun currentUser(): String? = getUserJson()

    fun clearUserInfo() {
        clearUserJson()
    }

    /** Removes everything this manager keeps: the legacy user and the recent keywords. */
    fun clearUserPrefs() {
        // Only its own keys: the same preferences keep the install's ids and the saved login e-mail (SignInManager.clearSession reads the ids after this).
        preferences.edit { remove(KEY_USER); remove(KEY_INGREDIENT_KEYWORDS) }
    }

    fun clear() {
        clearUserPrefs()
    }

    /** The ingredient dictionary's recent keywords, newest first. */
    val recentSearchKeywords: List<String>
        get() = preferences.getStringList(KEY_INGREDIENT_KEYWORDS)

    fun saveKeyword(keyword: String) {
        addKeyword(preferences, KEY_INGREDIENT_KEYWORDS, keyword)
    }

    /** Removes one recent keyword; the others keep their order. */
    fun removeKeyword(keyword: String) {
        val keywords = preferences.getStringList(KEY_INGREDIENT_KEYWORDS)
        keywords.remove(keyword)
        preferences.putStringList(KEY_INGREDIENT_KEYWORDS, keywords)
    }

    fun clearRecentKeywords() {
        preferences.edit { remove(KEY_INGREDIENT_KEYWORDS) }
    }

    /** The login e-mail saved at the last e-mail sign-in; empty when there is none. */
    fun getSavedEmail(sharedPreferences: SharedPreferences): String =
        sharedPreferences.getString(KEY_SAVED_EMAIL, null).orEmpty()

    fun saveEmail(sharedPreferences: SharedPreferences, email: String) {
        sharedPreferences.edit { putString(KEY_SAVED_EMAIL, email) }
    }

    /** Takes the one keyword out of the list under key (its only caller deletes a recent keyword), or removes the list for null. */
    fun setKeyword(sharedPreferences: SharedPreferences, key: String, keyword: String?) {
        if (keyword == null) {
            sharedPreferences.edit { remove(key) }
        } else {
            sharedPreferences.putStringList(key, sharedPreferences.getStringList(key).filter { it != keyword })
        }
    }

    /** Puts keyword first in the list under key; an earlier copy of it is removed. */
    fun addKeyword(sharedPreferences: SharedPreferences, key: String, keyword: String) {
        val keywords = sharedPreferences.getStringList(key)
        keywords.remove(keyword)
        keywords.add(0, keyword)
        sharedPreferences.putStringList(key, keywords)
    }

    companion object {
        private const val KEY_USER = "user"
        private const val KEY_INGREDIENT_KEYWORDS = "ingredientRecentKeywords"
        private const val KEY_SAVED_EMAIL = "savedEmail"
    }
}
