package kr.co.dralero.valrazo.data.user

/**
 * The skin-condition code the review topic filter sends ("filter" of products/{id}/topic-details):
 * one bit per condition the user has, in the order of the conditions' skin codes (11 sensitive,
 * 12 trouble, 13 atopy: bits 1, 2, 4); 0 when the user has none.
 */
object ActivityDialogBuilder {
    private const val SENSITIVE = 1
    private const val TROUBLE = 2
    private const val ATOPY = 4

    fun toCode(sensitive: Boolean, trouble: Boolean, atopy: Boolean): Int {
        var code = 0
        if (sensitive) code = code or SENSITIVE
        if (trouble) code = code or TROUBLE
        if (atopy) code = code or ATOPY
        return code
    }
}
