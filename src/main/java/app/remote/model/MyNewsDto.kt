/*
 * Parses one notification feed item and turns it into a ListItem, matching its type to a
 * NotificationType and converting the update time to epoch milliseconds.
 */
package app.remote.model

import app.notification.ListItem
import app.notification.NotificationType
import com.google.gson.annotations.SerializedName
import kr.co.dralero.valrazo.common.extension.DateExtensions

data class MyNewsDto(
    @SerializedName(value = "type")
    var type: MyNewsType,
    @SerializedName(value = "key_data1")
    var keyData1: Int,
    @SerializedName(value = "key_data2")
    var keyData2: Int,
    @SerializedName(value = "data1")
    var data1: String?,
    @SerializedName(value = "data2")
    var data2: String?,
    @SerializedName(value = "update_time")
    var updateTime: String
) {
    fun toMyNews(): ListItem {
        // Matches on the shared type string, and the !! throws if no NotificationType has the same
        // string.
        val quoteMapper = NotificationType.entries.find { it.type == type.type }!!

        // Every item built by this mapping is marked as read.
        return ListItem(
            type = quoteMapper,
            id = keyData1,
            position = keyData2,
            title = data1,
            subtitle = data2,
            timestamp = DateExtensions.toEpochMillis(updateTime),
            isRead = true
        )
    }
}
