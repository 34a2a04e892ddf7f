package kr.co.dralero.valrazo.data.user

/**
 * The gender a user chose, by the Korean word the server stores for it.
 */
enum class UserCategory(val korean: String) {
    FEMALE("여성"),
    MALE("남성"),
}
