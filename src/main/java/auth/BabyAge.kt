package auth

/**
 * Answer of an old-account user to the pregnancy/baby question; value is what the profile sends.
 */
enum class BabyAge(val value: Int) {
    ANSWER_YES(1),
    ANSWER_NO(0),
}
