/*
 * Callable use case that passes an email to the repository's changeLoginEmail and returns its
 * result flow unchanged.
 */
package auth2

import auth.ChangeLoginEmailResult
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow

class EmailAuthUseCase @Inject constructor(private val authRepository: AuthRepository) {

    operator fun invoke(email: String): Flow<ChangeLoginEmailResult> {
        return authRepository.changeLoginEmail(email)
    }
}
