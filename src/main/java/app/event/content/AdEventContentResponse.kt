/*
 * Maps the JSON of an ad event to AdEventContent: Gson fills the private fields by their annotated
 * names, and toContent copies them across, parsing both datetime strings into Date.
 */
package app.event.content

import app.brand.model.BrandDto
import com.google.gson.annotations.SerializedName
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

data class AdEventContentResponse(
        @SerializedName("ad_id") private var adId: Int,
        @SerializedName("event_id") private var eventId: Int,
        @SerializedName("title") private var title: String,
        @SerializedName("status") private var status: EventStatus,
        @SerializedName("creative") private var creative: Creative,
        @SerializedName("wish_count") private var wishCount: Int,
        @SerializedName("is_wished") private var isWished: Boolean,
        @SerializedName("details") private var eventInfoList: List<EventDetail>,
        @SerializedName("brand") private var brand: BrandDto,
        @SerializedName("prizes") private var prizes: List<Prize>,
        @SerializedName("detail_image_urls") private var detailImageUrls: List<String>,
        @SerializedName("notice_image_url") private var noticeImageUrl: String,
        @SerializedName("start_datetime") private var startDateTime: String,
        @SerializedName("end_datetime") private var endDateTime: String
) {
        fun parseDate(date: String): Date {
                // The pattern has no zone, so the time is read in the device's default time zone;
                // a new formatter is made on each call.
                val df = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.getDefault())
                // Text that does not match the pattern throws ParseException out of toContent, and
                // trailing text after the seconds is ignored.
                return df.parse(date) ?: Date()
        }

        /**
         * Start and end are parsed separately, so either one can make this call fail.
         */
        fun toContent(): AdEventContent {
                return AdEventContent(adId, eventId, title, status, creative, wishCount, isWished, eventInfoList, brand, prizes, detailImageUrls, noticeImageUrl, parseDate(startDateTime), parseDate(endDateTime))
        }
}
