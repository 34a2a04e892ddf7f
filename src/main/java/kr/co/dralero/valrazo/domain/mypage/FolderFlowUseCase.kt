/*
 * Passes folderName straight to userRepository.createFolder and returns whatever that call yields.
 */
package kr.co.dralero.valrazo.domain.mypage

import app.remote.UserRepository
import javax.inject.Inject

class FolderFlowUseCase @Inject constructor(
    private val userRepository: UserRepository,
) {
    fun observeFolder(folderName: String) =
        userRepository.createFolder(folderName)
}
