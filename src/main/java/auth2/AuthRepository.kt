package auth2

import app.status.EmailCheckResult
import auth.ChangeLoginEmailResult
import kotlinx.coroutines.flow.Flow

/**
 * Account email checks and changes.
 */
interface AuthRepository {
    fun checkEmail(email: String): Flow<EmailCheckResult>

    fun changeLoginEmail(email: String): Flow<ChangeLoginEmailResult>
}
