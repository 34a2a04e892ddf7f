/*
 * Holds the two typography tokens a dropdown uses, one for its text and one for its help text,
 * with default tokens and value-based equality, hashing and string form.
 */
package kr.co.valrazo.designsystem.component.dropdown

import app.typography.HDSTypographyToken
import app.typography.TypographyTokens

class HDSDropdownTypographies(
  val textTypographyToken: HDSTypographyToken = TypographyTokens.text(),
  val helpTextTypography: HDSTypographyToken = TypographyTokens.helpText(),
) {
  /**
   * Equality and hashing use only these two tokens, so instances built with equal tokens compare
   * and hash the same.
   */
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is HDSDropdownTypographies) return false

    if (textTypographyToken != other.textTypographyToken) return false
    if (helpTextTypography != other.helpTextTypography) return false

    return true
  }

  override fun hashCode(): Int {
    var result = textTypographyToken.hashCode()
    result = 31 * result + helpTextTypography.hashCode()
    return result
  }

  override fun toString() =
    "HDSDropdownTypographies(" +
      "textTypographyToken=$textTypographyToken, " +
      "helpTextTypography=$helpTextTypography" +
      ")"
}
