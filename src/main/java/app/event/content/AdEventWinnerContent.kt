/*
 * Holds the winner view of an ad event, filled by Gson from the snake_case JSON keys given in each
 * @SerializedName. The outer class carries ad, creative, prize, shipping and mission data. The
 * nested WinnerNotice, PrizeCheckPoint, ShippingInfo, ShippingAddressInfo and Mission classes hold
 * sub-objects and compare field by field, so two payloads parsed from the same JSON are equal.
 * Non-null fields are lateinit, so reading one whose key was absent throws
 * UninitializedPropertyAccessException. Mission turns its date strings into Date objects only on
 * first request and then caches them.
 */
package app.event.content

import com.google.gson.annotations.SerializedName
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class AdEventWinnerContent {

    /**
     * Notice block made of a title and its lines of text; equals and hashCode both use these two
     * fields.
     */
    class WinnerNotice {

        @SerializedName("title")
        private lateinit var title: String
        fun getTitle(): String = title

        @SerializedName("contents")
        private lateinit var contents: List<String>
        fun getContents(): List<String> = contents

        /**
         * Checks identity first, then type, then each field. List equality is element-wise and
         * order-sensitive, so the same lines in another order make two notices unequal.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is WinnerNotice) return false

            if (title != other.title) return false
            if (contents != other.contents) return false

            return true
        }

        /**
         * Combines the fields with the 31-multiplier scheme that matches equals. For example, a
         * title hash of 10 and a contents hash of 3 give 31*10+3 = 313. Throws if either lateinit
         * field was never set.
         */
        override fun hashCode(): Int {
            var result = title.hashCode()
            result = 31 * result + contents.hashCode()
            return result
        }

        override fun toString(): String {
            return "WinnerNotice(title=$title, contents=$contents)"
        }
    }

    /**
     * A title plus two string lists, contents and notices; all three take part in equals and
     * hashCode in the same order.
     */
    class PrizeCheckPoint {

        @SerializedName("title")
        private lateinit var title: String
        fun getTitle(): String = title

        @SerializedName("contents")
        private lateinit var contents: List<String>
        fun getContents(): List<String> = contents

        @SerializedName("notices")
        private lateinit var notices: List<String>
        fun getNotices(): List<String> = notices

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is PrizeCheckPoint) return false

            if (title != other.title) return false
            if (contents != other.contents) return false
            if (notices != other.notices) return false

            return true
        }

        override fun hashCode(): Int {
            var result = title.hashCode()
            result = 31 * result + contents.hashCode()
            result = 31 * result + notices.hashCode()
            return result
        }

        override fun toString(): String {
            return "PrizeCheckPoint(title=$title, contents=$contents, notices=$notices)"
        }
    }

    /**
     * Carrier name and tracking number. The outer class holds this as nullable, so a payload
     * without shipping_info leaves it null rather than uninitialized.
     */
    class ShippingInfo {

        @SerializedName("company_name")
        private lateinit var companyName: String
        fun getCompanyName(): String = companyName

        @SerializedName("tracking_number")
        private lateinit var trackingNumber: String
        fun getTrackingNumber(): String = trackingNumber

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is ShippingInfo) return false

            if (companyName != other.companyName) return false
            if (trackingNumber != other.trackingNumber) return false

            return true
        }

        override fun hashCode(): Int {
            var result = companyName.hashCode()
            result = 31 * result + trackingNumber.hashCode()
            return result
        }

        override fun toString(): String {
            return "ShippingInfo(companyName=$companyName, trackingNumber=$trackingNumber)"
        }
    }

    /**
     * Recipient name, cellphone and full address, kept as single strings with no parsing or
     * formatting applied.
     */
    class ShippingAddressInfo {

        @SerializedName("name")
        private lateinit var name: String
        fun getName(): String = name

        @SerializedName("cellphone")
        private lateinit var cellphone: String
        fun getCellphone(): String = cellphone

        @SerializedName("full_address")
        private lateinit var fullAddress: String
        fun getFullAddress(): String = fullAddress

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is ShippingAddressInfo) return false

            if (name != other.name) return false
            if (cellphone != other.cellphone) return false
            if (fullAddress != other.fullAddress) return false

            return true
        }

        override fun hashCode(): Int {
            var result = name.hashCode()
            result = 31 * result + cellphone.hashCode()
            result = 31 * result + fullAddress.hashCode()
            return result
        }

        override fun toString(): String {
            return "ShippingAddressInfo(name=$name, cellphone=$cellphone, fullAddress=$fullAddress)"
        }
    }

    /**
     * adId and eventId below are plain Ints that default to 0 when their keys are missing. They
     * have no getters and are read only by equals, hashCode and toString.
     */
    @SerializedName("ad_id")
    private var adId: Int = 0

    @SerializedName("event_id")
    private var eventId: Int = 0

    @SerializedName("creative")
    private lateinit var creative: Creative
    fun getCreative(): Creative = creative

    @SerializedName("details")
    private lateinit var details: List<EventDetail>
    fun getDetails(): List<EventDetail> = details

    @SerializedName("prize")
    private lateinit var prize: Prize
    fun getPrize(): Prize = prize

    @SerializedName("detail_image_urls")
    private lateinit var detailImageUrls: List<String>
    fun getDetailImageUrls(): List<String> = detailImageUrls

    @SerializedName("shipping_address_info")
    private lateinit var shippingAddressInfo: ShippingAddressInfo
    fun getShippingAddressInfo(): ShippingAddressInfo = shippingAddressInfo

    @SerializedName("shipping_notice")
    private lateinit var shippingNotices: List<String>
    fun getShippingNotices(): List<String> = shippingNotices

    /**
     * The outer class's only nullable field. getShippingInfo returns null when the key is absent
     * or null, and hashCode then counts it as 0.
     */
    @SerializedName("shipping_info")
    private var shippingInfo: ShippingInfo? = null
    fun getShippingInfo(): ShippingInfo? = shippingInfo

    @SerializedName("prize_check_point")
    private lateinit var prizeCheckPoint: PrizeCheckPoint
    fun getPrizeCheckPoint(): PrizeCheckPoint = prizeCheckPoint

    /**
     * Filled from the JSON key notice, not from a key named after the field.
     */
    @SerializedName("notice")
    private lateinit var winnerNotice: WinnerNotice
    fun getWinnerNotice(): WinnerNotice = winnerNotice

    @SerializedName("mission")
    private lateinit var mission: Mission
    fun getMission(): Mission = mission

    /**
     * Defaults to 0 when ad_type_id is missing.
     */
    @SerializedName("ad_type_id")
    private var adTypeId: Int = 0

    /**
     * True only when ad_type_id equals 2; a missing key leaves the default 0, so the result is
     * false.
     */
    fun isSatisfactionAd(): Boolean = adTypeId == 2

    /**
     * Mission window, link and completion flag. The two datetime strings stay raw for equality and
     * are converted to Date on demand by getStartDate and getEndDate.
     */
    class Mission {

        @SerializedName("start_datetime")
        private lateinit var startDateTime: String

        @SerializedName("end_datetime")
        private lateinit var endDateTime: String

        @SerializedName("link")
        private lateinit var link: String
        fun getLink(): String = link

        @SerializedName("is_completed")
        private var isCompleted: Boolean = false
        fun isCompleted(): Boolean = isCompleted

        /**
         * startParsed marks that parsing was done, so later calls return the cached startDate
         * without parsing again. The first call throws if start_datetime was absent.
         */
        private var startParsed = false
        private var startDate: Date? = null
        fun getStartDate(): Date? {
            if (!startParsed) {
                startParsed = true
                startDate = parseDateTime(startDateTime)
            }
            return startDate
        }

        /**
         * Same one-time parse and cache as the start date, applied to end_datetime.
         */
        private var endParsed = false
        private var endDate: Date? = null
        fun getEndDate(): Date? {
            if (!endParsed) {
                endParsed = true
                endDate = parseDateTime(endDateTime)
            }
            return endDate
        }

        /**
         * Compares only the JSON-backed fields. The cached dates derive from the strings, so
         * leaving them out keeps equality independent of whether the getters were called.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Mission) return false

            if (startDateTime != other.startDateTime) return false
            if (endDateTime != other.endDateTime) return false
            if (link != other.link) return false
            if (isCompleted != other.isCompleted) return false

            return true
        }

        override fun hashCode(): Int {
            var result = startDateTime.hashCode()
            result = 31 * result + endDateTime.hashCode()
            result = 31 * result + link.hashCode()
            result = 31 * result + isCompleted.hashCode()
            return result
        }

        override fun toString(): String {
            return "Mission(startTimeString=$startDateTime, endTimeString=$endDateTime, link=$link, isCompleted=$isCompleted)"
        }

        /**
         * Expects the pattern yyyy-MM-dd'T'HH:mm:ss with no zone or fraction, read in the device's
         * default time zone. A new formatter is built on each call because SimpleDateFormat keeps
         * mutable parse state. If parse yields null, the current time is returned.
         */
        fun parseDateTime(dateTime: String): Date =
            SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.getDefault()).parse(dateTime) ?: Date()
    }

    /**
     * Covers every serialized field, including adId and eventId, which have no getters. Creative,
     * EventDetail and Prize values are compared by their own equals.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AdEventWinnerContent) return false

        if (adId != other.adId) return false
        if (eventId != other.eventId) return false
        if (creative != other.creative) return false
        if (details != other.details) return false
        if (prize != other.prize) return false
        if (detailImageUrls != other.detailImageUrls) return false
        if (shippingAddressInfo != other.shippingAddressInfo) return false
        if (shippingNotices != other.shippingNotices) return false
        if (shippingInfo != other.shippingInfo) return false
        if (prizeCheckPoint != other.prizeCheckPoint) return false
        if (winnerNotice != other.winnerNotice) return false
        if (mission != other.mission) return false
        if (adTypeId != other.adTypeId) return false
        return true
    }

    /**
     * Starts from adId and folds in each field with 31. For example, adId 1 and eventId 2 give
     * 31*1+2 = 33 before the creative is added. Any unset lateinit field makes this call throw.
     */
    override fun hashCode(): Int {
        var result = adId
        result = 31 * result + eventId
        result = 31 * result + creative.hashCode()
        result = 31 * result + details.hashCode()
        result = 31 * result + prize.hashCode()
        result = 31 * result + detailImageUrls.hashCode()
        result = 31 * result + shippingAddressInfo.hashCode()
        result = 31 * result + shippingNotices.hashCode()
        result = 31 * result + (shippingInfo?.hashCode() ?: 0)
        result = 31 * result + prizeCheckPoint.hashCode()
        result = 31 * result + winnerNotice.hashCode()
        result = 31 * result + mission.hashCode()
        result = 31 * result + adTypeId.hashCode()
        return result
    }

    /**
     * The details list is printed under the label eventInfos.
     */
    override fun toString(): String {
        return "AdEventWinnerContent(adId=$adId, eventId=$eventId, creative=$creative, eventInfos=$details, prize=$prize, detailImageUrls=$detailImageUrls, shippingAddressInfo=$shippingAddressInfo, shippingNotices=$shippingNotices, shippingInfo=$shippingInfo, prizeCheckPoint=$prizeCheckPoint, winnerNotice=$winnerNotice, mission=$mission, adTypeId=$adTypeId)"
    }
}
