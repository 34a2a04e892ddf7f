package app.navigation

import android.content.Context
import android.content.Intent
import kr.co.dralero.valrazo.data.lorlezo.model.LorleZoCollection

/**
 * Opens the LorleZo (editorial content) screen filtered to [collection]: one editor, one theme,
 * or every content when null.
 */
interface CreateLorleZoIntent {
    fun createIntent(context: Context, collection: LorleZoCollection? = null): Intent
}
