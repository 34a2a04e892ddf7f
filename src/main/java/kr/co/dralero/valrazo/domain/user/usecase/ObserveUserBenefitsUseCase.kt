package kr.co.dralero.valrazo.domain.user.usecase

import app.remote.UserRepository
import javax.inject.Inject

class ObserveUserBenefitsUseCase @Inject constructor(private val userRepository: UserRepository) {
    /**
     * The ingredients saved in the favorite-ingredient folder [folderId]; no checks run before
     * delegating.
     */
    fun execute(folderId: Int) = userRepository.observeFolderIngredients(folderId)
}
