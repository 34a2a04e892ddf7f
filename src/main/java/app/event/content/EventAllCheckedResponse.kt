package app.event.content

import com.google.gson.annotations.SerializedName

// 이벤트 전체 확인 여부 응답 객체
data class EventAllCheckedResponse(
    @SerializedName("all_checked")
    val allChecked: Boolean,
)
