package app.award

/**
 * UI mode of an award home (ui_mode "dark" / "light").
 */
enum class Theme {
    Dark,
    Light
}
