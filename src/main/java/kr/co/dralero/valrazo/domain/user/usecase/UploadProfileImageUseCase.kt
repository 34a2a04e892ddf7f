/*
 * Uploads a profile image through a pre-signed URL, then saves the returned object key with
 * updateUserPhotos, exposing both steps as one RxJava Single.
 */
package kr.co.dralero.valrazo.domain.user.usecase

import app.remote.UserRepository
import javax.inject.Inject
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.rx2.asFlowable
import kr.co.dralero.valrazo.domain.pre_signed_url.PreSignedUrlType
import kr.co.dralero.valrazo.domain.pre_signed_url.PreSignedUrlUploader

class UploadProfileImageUseCase @Inject constructor(
    private val userRepository: UserRepository,
    private val uploadImageWithPresignedUrl: PreSignedUrlUploader,
) {
    /**
     * Cold: nothing uploads until the Single is subscribed. The flow emits one key; if uploadFile
     * throws, the Single errors and updateUserPhotos never runs, and firstOrError takes the one
     * result.
     */
    fun uploadProfileImage(uri: String) = flow {
        val uploadedObjectKey = uploadImageWithPresignedUrl.uploadFile(
            fileUriString = uri,
            resourceType = PreSignedUrlType.USER_PROFILE_PHOTO
        )
        emit(uploadedObjectKey)
    }.asFlowable()
        .flatMapSingle { objectKey ->
            userRepository.updateUserPhotos(objectKey)
        }.firstOrError()

}
