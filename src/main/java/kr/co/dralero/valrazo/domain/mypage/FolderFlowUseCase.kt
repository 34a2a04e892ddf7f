package kr.co.dralero.valrazo.domain.mypage


import javax.inject.Inject
import app.remote.UserRepository

/**
 * Passes the folder name through to the repository unchanged, with no filtering.
 */
class FolderFlowUseCase @Inject constructor(
    private val userRepository: UserRepository,
) {
    fun observeFolder(folderName: String) =
        userRepository.createFolder(folderName)
}
