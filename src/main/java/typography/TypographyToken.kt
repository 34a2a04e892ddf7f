package typography

import app.typography.HDSTypographyToken

/**
 * One named entry of the type scale, as the typography simulator lists it: the name is the
 * description, and toString() shows the size, weight, line height and letter spacing.
 */
data class TypographyToken(val name: String, val token: HDSTypographyToken) {
    fun description(): String = name

    override fun toString(): String = token.toDisplayString()
}
