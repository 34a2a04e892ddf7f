package kr.co.dralero.valrazo.presentation.log

import android.os.Bundle
import androidx.core.os.bundleOf

/**
 * Parameters of a section's "more" click: the section's ui_name, the screen it leads to
 * (event_name_hint) and the deep link it opens (empty when the section opens its list screen).
 */
object LogEventParams {
    fun create(uiName: String, eventNameHint: String, deepLink: String): Bundle = bundleOf(
        "ui_name" to uiName,
        "event_name_hint" to eventNameHint,
        "deeplink" to deepLink,
    )
}
