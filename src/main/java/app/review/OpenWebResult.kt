/*
 * Gson maps the snake_case JSON keys to these fields, and every field is nullable and mutable.
 */
package app.review

import com.google.gson.annotations.SerializedName

data class OpenWebResult(
    @SerializedName("url") var url:String?,
    @SerializedName("title") var title:String?,
    @SerializedName("mode") var mode:Int?,
    @SerializedName("screen_name") var screenName:String?,
    @SerializedName("screen_name_parameters") var screenNameParameters:String?,
    @SerializedName("navigation_type") var navigationType:String?
)
