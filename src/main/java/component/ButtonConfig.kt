/*
 * Describes button setups: one solid button, or up to three buttons, each with its own text and
 * click handler.
 */
package component

sealed interface ButtonConfig {
  data class One(
    val solidButtonText: String,
    val onSolidButtonClick: () -> Unit,
  ) : ButtonConfig

  /**
   * Unset texts default to empty and unset handlers do nothing.
   */
  data class Two(
    val solidButtonText: String = "",
    val lineButtonText: String = "",
    val containerTextButtonText: String = "",
    val onSolidButtonClick: () -> Unit = {},
    val onLineButtonClick: () -> Unit = {},
    val onContainerTextButtonClick: () -> Unit = {},
  ) : ButtonConfig
}
