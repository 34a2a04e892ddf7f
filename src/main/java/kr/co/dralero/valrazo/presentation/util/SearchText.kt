package kr.co.dralero.valrazo.presentation.util

private val searchableChar = Regex("[가-힣a-zA-Z0-9]")

/**
 * A search text is invalid when it holds no complete Hangul syllable, Latin letter or digit: only symbols, spaces or
 * lone jamo (a syllable still being composed), for which no search is requested.
 */
fun isInvalidSearchText(text: String): Boolean = !searchableChar.containsMatchIn(text)
