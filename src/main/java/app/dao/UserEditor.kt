/*
 * Declares storage for the user profile, readable reactively, as LiveData or directly.
 */
package app.dao

import androidx.lifecycle.LiveData
import io.reactivex.Single
import app.user2.UserProfile

interface UserEditor {
    val user: Single<UserProfile?>

    val userLiveData: LiveData<UserProfile?>

    val userState: UserProfile?

    val displayName: String

    val userList: List<UserProfile>

    fun updateUser(userProfile: UserProfile)

    /**
     * Clears first, so setUser replaces the stored user instead of updating it.
     */
    fun setUser(user: UserProfile) {
        clearUser()
        updateUser(user)
    }

    fun clearUser()
}
