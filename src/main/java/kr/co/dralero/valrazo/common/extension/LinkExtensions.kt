package kr.co.dralero.valrazo.common.extension

/**
 * True for links the app opens itself: the valrazo and valrazo.link schemes and request links
 * (the schemes InternalLinkManager routes).
 */
fun String.isInternalLink(): Boolean {
    val scheme = substringBefore("://", missingDelimiterValue = "")
    return scheme == "valrazo" || scheme == "valrazo.link" || scheme == "request"
}
