package auth2

import app.status.EmailCheckResult
import kotlinx.coroutines.flow.Flow

class EmailAuthUseCase(private val authRepository: AuthRepository) {

    /**
     * Passes the email unchanged to the repository and returns its flow.
     */
    operator fun invoke(email: String): Flow<EmailCheckResult> {
        return authRepository.checkEmail(email)
    }
}
