package app.json

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import app.user2.ReviewDraft
import kotlinx.datetime.LocalDateTime

// JSON 변환을 위한 Gson 설정
internal class JsonConverter {
    val gson by lazy { Gson() } //지연 초기화

    //날짜를 문자열로 변환하는 함수
    fun LocalDateTime?.toStringOrNull(): String? = this?.toString()

    //ReviewWriteImage2 리스트를 JSON 문자열로 변환하는 함수
    fun toJson3(images: List<ReviewDraft.ReviewWriteImage>): String = gson.toJson(images)

    //문자열을 날짜로 변환하는 함수
    fun String?.parseUrl(): LocalDateTime? = this?.let { LocalDateTime.parse(it) }

    //JSON 문자열을 List<ReviewWriteImage2> 리스트로 변환하는 함수
    fun fromJson3(json: String): List<ReviewDraft.ReviewWriteImage> {
        // The TypeToken keeps the element type, so Gson builds ReviewWriteImage2 objects instead
        // of generic maps.
        val listType = object : TypeToken<List<ReviewDraft.ReviewWriteImage>>() {}.type
        return gson.fromJson(json, listType)
    }
}
