/*
 * Fetches pre-signed upload URLs from ValrazoApi and uploads images to them as multipart forms.
 * getPreSignedUrl and getPreSignedUrls send a PreSignedUrlRequest on ioDispatcher and read the
 * "data" field of the JSON response, as one string or as a string list. upload builds a form from
 * a JSON object of extra fields plus the image behind the Uri, re-encoded as PNG, and reports
 * whether the response status fell in 200..207. resourceType picks the byte limit that decides
 * between the full bitmap and the rotated one.
 */
package kr.co.dralero.valrazo.data.pre_signed_url.repo


import dagger.hilt.android.qualifiers.ApplicationContext
import android.content.Context
import android.net.Uri
import api.valrazo.ValrazoApi
import app.common.BitmapHelper
import javax.inject.Inject
import presignedurl.PreSignedUrlRepository
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import kr.co.dralero.valrazo.common.extension.getFileName
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject
import upload.PreSignedUrlRequest

class PreSignedUrlRepositoryImpl @Inject constructor(
    @ApplicationContext private val context: Context,
    private val webservice: ValrazoApi,
    private val ioDispatcher: CoroutineDispatcher
) : PreSignedUrlRepository {

    override suspend fun getPreSignedUrl(resourceType: String, fileName: String): String {
        return withContext(ioDispatcher) {
            // The response body must be a JSON object whose "data" field is a string; JSONObject
            // throws if the body is not JSON or the key is absent.
            val preSignedUrlResponse = webservice.requestPreSignedUrl(PreSignedUrlRequest(targetResource = resourceType, fileName = fileName, fileNameList = null))
            getJsonString(preSignedUrlResponse.string(), "data")
        }
    }

    override suspend fun getPreSignedUrls(resourceType: String, fileNames: List<String>): List<String> {
        // Any failure is printed and then rethrown wrapped in a new Exception, so callers receive
        // the original error as the cause.
        try {
            return withContext(ioDispatcher) {
                val preSignedUrlResponse = webservice.requestPreSignedUrl(PreSignedUrlRequest(targetResource = resourceType, fileNameList = fileNames))
                getJsonStringList(preSignedUrlResponse.string(), "data")
            }
        } catch (e: Exception) {
            e.printStackTrace()
            throw Exception(e)
        }
    }

    override suspend fun upload(url: String, uri: Uri, resourceType: String, headers: String): Boolean {
        val multipart = buildUploadRequest(resourceType, uri, headers) ?: return false
        val result = webservice.uploadToUrl(url, multipart)
        // Any status from 200 to 207 inclusive counts as success; for example 204 returns true and
        // 301 returns false.
        return result.code() in 200..207
    }

    private fun buildUploadRequest(resourceType: String, uri: Uri, headers: String): MultipartBody? {
        val bmp = BitmapHelper.loadFullBitmap(context, uri)
        var imageData: ByteArray? = BitmapHelper.toPngBytes(bmp)
        // Too large for this resource type: encode the alternative bitmap instead
        if (imageData!!.size > getMaxFileSize(resourceType)) {
            // If the rotated bitmap cannot be loaded, imageData becomes null, and the next check
            // makes upload return false without calling the API.
            imageData = BitmapHelper.loadRotatedBitmap(context, uri)?.let { BitmapHelper.toPngBytes(it) }
        }

        if (imageData == null) return null

        val requestUrl = MultipartBody.Builder().setType(MultipartBody.FORM).apply {
            // headers must be a JSON object string; each of its keys becomes a form field, added
            // before the file part.
            val hashMap = jsonToMap(headers)
            hashMap.forEach { (k, v) ->
                addFormDataPart(k, v)
            }
            // The PNG bytes are sent under the field "file", named after the Uri's file name and
            // typed application/octet-stream.
            addFormDataPart("file", uri.getFileName(context.contentResolver), imageData.toRequestBody("application/octet-stream".toMediaType()))
        }
        return requestUrl.build()
    }

    private fun jsonToMap(json: String): Map<String, String> {
        val jsonObject = JSONObject(json)
        val map = mutableMapOf<String, String>()
        jsonObject.keys().forEach { key ->
            map[key] = jsonObject.getString(key)
        }
        return map
    }

    private fun getJsonString(json: String, key: String): String {
        return JSONObject(json).getString(key)
    }

    private fun getJsonStringList(json: String, key: String): List<String> {
        val jsonArray = JSONObject(json).getJSONArray(key)
        val xxx = mutableListOf<String>()
        // Elements keep their array order, each read with getString.
        for (i in 0 until jsonArray.length()) {
            xxx.add(jsonArray.getString(i))
        }
        return xxx
    }

    /**
     * The limit is in bytes and is compared with the PNG size; a 6,000,000-byte PNG passes for
     * "REVIEW_IMAGE" but triggers the fallback for other types.
     */
    private fun getMaxFileSize(resourceType: String): Int {
        return if (resourceType == "REVIEW_IMAGE" || resourceType == "PRODUCT_REQUEST_INGREDIENT_IMAGE") {
            10485760 // 10mb
        } else {
            5242880 // 5mb
        }
    }

    companion object
}
