/*
 * Maps each domain keyword kind onto the KeywordType constant of the same name, so it can be sent
 * through Gson.
 */
package app.dto3

import app.product4.DomainKeywordType

fun DomainKeywordType.toKeywordType(): KeywordType = when (this) {
    DomainKeywordType.NAME -> KeywordType.NAME
    DomainKeywordType.ALIAS -> KeywordType.ALIAS
}
