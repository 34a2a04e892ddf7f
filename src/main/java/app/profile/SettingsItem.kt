/*
 * Closed set of settings rows, each with a fixed Korean title and an optional icon drawable; a
 * when over SettingsItem must cover every subtype.
 */
package app.profile

import app.res.DrawableRes

sealed class SettingsItem(
    val title: String,
    val iconResId: Int? = null
) {
    object PartnerItem : SettingsItem(
        title = "광고/제휴문의",
        iconResId = DrawableRes.settings_partner_icon
    )

    object AlarmItem : SettingsItem(
        title = "알림설정",
        iconResId = DrawableRes.settings_alarm_icon
    )

    object TermsItem : SettingsItem(
        title = "이용약관",
        iconResId = DrawableRes.settings_terms_icon
    )

    /**
     * The only row that carries state: hasUpdate defaults to false, and data class equality
     * compares it.
     */
    data class VersionItem(
        val hasUpdate: Boolean = false
    ) : SettingsItem(
        title = "버전정보",
        iconResId = DrawableRes.settings_version_icon
    )

    object LogoutItem : SettingsItem(
        title = "로그아웃",
        iconResId = DrawableRes.settings_logout_icon
    )

    object ByeByeItem : SettingsItem(
        title = "탈퇴하기",
        iconResId = DrawableRes.settings_byebye_icon
    )

    /**
     * The debug and developer rows pass no icon, so iconResId stays null.
     */
    object DebugInfoItem : SettingsItem(
        title = "Debug Info"
    )

    object DeveloperToolsItem : SettingsItem("개발자도구")

    object DesignSystemSimulatorItem : SettingsItem("디자인 시스템 시뮬레이터")
}
