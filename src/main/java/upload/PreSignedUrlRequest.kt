/*
 * Gson request body naming a target resource plus an optional single file name and an optional
 * file name list, both defaulting to null.
 */
package upload

import com.google.gson.annotations.SerializedName

data class PreSignedUrlRequest(
    @SerializedName("target_resource")
    val targetResource: String,
    @SerializedName("file_name")
    val fileName: String? = null,
    @SerializedName("file_name_list")
    val fileNameList: List<String>? = null
)
