/*
 * Lists the goods kinds Gson accepts; each JSON value matches its constant name.
 */
package app.dto2

import com.google.gson.annotations.SerializedName

enum class GoodsType {
    @SerializedName("NORMAL")
    NORMAL,

    @SerializedName("SAMPLE")
    SAMPLE,

    @SerializedName("TARGET")
    TARGET
}
