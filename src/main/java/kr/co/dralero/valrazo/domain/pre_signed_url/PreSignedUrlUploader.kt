/*
 * Uploads local files through pre-signed URLs and returns the storage keys. For each file it gets
 * a JSON response from PreSignedUrlRepository carrying "url" and "fields". It hands both, with the
 * file URI and resourceType.type, to upload, then reads "key" out of fields. uploadFile handles
 * one file, while uploadFiles requests every URL in one call and runs the uploads concurrently on
 * Dispatchers.IO. A false upload result throws IllegalStateException, so keys come back only when
 * every upload succeeded.
 */
package kr.co.dralero.valrazo.domain.pre_signed_url

import android.net.Uri
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.withContext
import kr.co.dralero.valrazo.common.extension.generateUniqueFileName
import org.json.JSONObject
import presignedurl.PreSignedUrlRepository

class PreSignedUrlUploader @Inject constructor(
    private val preSignedUrlRepository: PreSignedUrlRepository
) {

    // JSON 문자열에서 특정 필드 값을 추출
    private fun String.readJsonString(key: String): String {
        // Parses the whole receiver on every call; malformed JSON or a missing key throws
        // JSONException.
        return JSONObject(this).getString(key)
    }

    suspend fun uploadFile(
        originalFileName: String = "",
        fileUriString: String,
        resourceType: PreSignedUrlType
    ): String {
        // A non-empty originalFileName is used unchanged, while the default empty string makes the
        // name come from generateUniqueFileName on the URI string.
        val uniqueFileName = if (originalFileName.isNotEmpty()) {
            originalFileName
        } else {
            generateUniqueFileName(fileUriString)
        }

        val preSignedUrlType = resourceType.type

        val response = preSignedUrlRepository.getPreSignedUrl(
            preSignedUrlType,
            uniqueFileName
        )

        // fields is itself JSON text, and its "key" is parsed out only after the upload succeeds.
        val fields = response.readJsonString("fields")
        val url = response.readJsonString("url")

        val uri = Uri.parse(fileUriString)

        val result = preSignedUrlRepository.upload(
            url = url,
            fileUri = uri,
            type = resourceType.type,
            fields = fields
        )

        if (!result) {
            error("presigned url 의 result 가 false 입니다")
        }

        return withContext(Dispatchers.Default) {
            fields.readJsonString("key")
        }
    }

    suspend fun uploadFiles(
        originalFileNames: List<String>,
        fileUris: List<Uri>,
        resourceType: PreSignedUrlType
    ): List<String> = withContext(Dispatchers.IO) {
        val preSignedUrlType = resourceType.type

        // With no names given, a unique name is derived from each URI.
        val uniqueNames = originalFileNames.ifEmpty { fileUris.map { generateUniqueFileName(it.toString()) } }

        // Each returned entry is paired with fileUris by index below, so the list must match
        // fileUris in order and length.
        val presignedUrls = preSignedUrlRepository.getPreSignedUrls(
            type = preSignedUrlType,
            originalFileNames = uniqueNames
        )

        // 병렬로 deferred 생성
        val uploadJobs = presignedUrls.mapIndexed { index, psSignedUrl ->
            val fields = psSignedUrl.readJsonString("fields")
            val url = psSignedUrl.readJsonString("url")

            // Each upload is a child of the withContext scope, so one that throws makes awaitAll
            // rethrow and cancels the rest.
            async {
                val result = preSignedUrlRepository.upload(
                    url = url,
                    fileUri = fileUris[index],
                    type = resourceType.type,
                    fields = fields
                )
                if (!result) {
                    error("presigned url 의 result 가 false 입니다")
                }
            }
        }
        // 모든 업로드 작업 완료 대기
        uploadJobs.awaitAll()

        // 결과 반환 (key 추출)
        presignedUrls.map { it.readJsonString("fields").readJsonString("key") }
    }

    companion object
}
