package kr.co.dralero.valrazo.presentation.home.data.launch

import androidx.lifecycle.LiveData
import kr.co.dralero.valrazo.presentation.util.awaitLiveData
import result2.Result
import result2.onFailure
import result2.onSuccess
import app.user2.UserProfile

/**
 * Validator for checking user status.
 * 
 * Responsibilities:
 * - Verify the user through [checkUser]
 * - Handle user check success/failure callbacks
 */
class UserValidator(
    private val userSource: UserProfile?,
    private val checkUser: (UserProfile?) -> LiveData<Result<Any?>>
) {
    
    /**
     * Validates the user and waits for the check result.
     */
    suspend fun validateUser() {
        // userSource may be null and is passed to checkUser as is.
        val result = awaitLiveData(checkUser(userSource))
        // The Boolean on success, true or false, is ignored. Only a failure throws.
        result.onSuccess { }
            .onFailure { throw UserCheckException() }
    }
    
    /**
     * Exception thrown when user check fails.
     */
    class UserCheckException : Exception("User check failed")
}
