package auth2

import auth.ChangeLoginEmailResult
import kotlinx.coroutines.flow.Flow

/**
 * Account email checks and changes.
 */
interface AuthRepository {

    fun changeLoginEmail(email: String): Flow<ChangeLoginEmailResult>
}
