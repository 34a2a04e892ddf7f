package kr.co.dralero.valrazo.presentation.lorlezo.view

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.core.content.IntentCompat
import app.navigation.EditorNavigator
import app.navigation.LorleZoContentIntent
import javax.inject.Inject
import kr.co.dralero.valrazo.data.lorlezo.model.Editor

/**
 * One editor's profile and contents, opened with the whole [Editor]. The field is written by
 * LorleZoEditorDetailFieldInjector.
 */
class LorleZoEditorDetailActivity : LorleZoEditorDetailActivityBase() {

    @Inject
    lateinit var contentIntent: LorleZoContentIntent

    /** The editor passed in the intent; null when the screen was started without one. */
    var editor: Editor? = null
        private set

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        editor = IntentCompat.getParcelableExtra(intent, EXTRA_EDITOR, Editor::class.java)
        editor?.let { title = it.name }
    }

    /** Builds the intent for [EditorNavigator]: the whole editor travels as a Parcelable extra. */
    class IntentFactory @Inject constructor() : EditorNavigator {
        override fun openEditorProfile(ctx: Context, editor: Editor): Intent {
            return Intent(ctx, LorleZoEditorDetailActivity::class.java).putExtra(EXTRA_EDITOR, editor)
        }
    }

    companion object {
        const val EXTRA_EDITOR = "editor"
    }
}
