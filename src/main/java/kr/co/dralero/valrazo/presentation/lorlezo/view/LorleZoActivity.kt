package kr.co.dralero.valrazo.presentation.lorlezo.view

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import app.dao.UserEditor
import app.lorlezo.LorleZo
import app.navigation.CreateLorleZoIntent
import app.navigation.LorleZoContentIntent
import app.navigation.SplashIntentFactory
import javax.inject.Inject
import kr.co.dralero.valrazo.data.lorlezo.model.AllCollection
import kr.co.dralero.valrazo.data.lorlezo.model.EditorCollection
import kr.co.dralero.valrazo.data.lorlezo.model.LorleZoCollection
import kr.co.dralero.valrazo.data.lorlezo.model.ThemeCollection
import kr.co.dralero.valrazo.presentation.link.DeepLinkMapper
import kr.co.dralero.valrazo.presentation.link.InternalLinkManager
import kr.co.dralero.valrazo.presentation.thirdparty.braze.BrazeEventLogger

/**
 * The LorleZo (editorial content) screen, opened on one collection: one editor, one theme, or all
 * contents. Fields are written by LorleZoActivityFieldInjector.
 */
class LorleZoActivity : LorleZoActivityBase() {

    @Inject
    lateinit var createCartIntent: SplashIntentFactory

    @Inject
    lateinit var createLorleZoContentIntent: LorleZoContentIntent

    @Inject
    lateinit var internalLinkManager: InternalLinkManager

    @Inject
    lateinit var myBraze: BrazeEventLogger

    @Inject
    lateinit var uriEventParser: DeepLinkMapper

    @Inject
    lateinit var userDao: UserEditor

    /** The collection the screen shows; read from the intent in onCreate. */
    lateinit var collection: LorleZoCollection
        private set

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        collection = collectionOf(
            editorId = intent.getIntExtra(EXTRA_EDITOR_ID, 0),
            themeId = intent.getIntExtra(EXTRA_THEME_ID, 0)
        )
        collection.setSelected(true)
    }

    /** Builds the intent for [CreateLorleZoIntent]; the collection travels as its editor or theme id. */
    class IntentFactory @Inject constructor() : CreateLorleZoIntent {
        override fun createIntent(context: Context, collection: LorleZoCollection?): Intent {
            val intent = Intent(context, LorleZoActivity::class.java)
            when (collection) {
                is EditorCollection -> intent.putExtra(EXTRA_EDITOR_ID, collection.editorId)
                is ThemeCollection -> intent.putExtra(EXTRA_THEME_ID, collection.themeId)
                else -> Unit
            }
            return intent
        }
    }

    /** Told when a collection of the collection picker is chosen, or the picker is closed. */
    interface FilterPopupListener {
        fun onItemSelected(view: View, collection: LorleZoCollection, position: Int)
        fun onDismiss()
    }

    /** Told when a content of the list is tapped, with its adapter position. */
    interface ContentClickListener {
        fun onItemClick(item: LorleZo, position: Int)
    }

    companion object {
        const val EXTRA_EDITOR_ID = "editor"
        const val EXTRA_THEME_ID = "theme"

        /**
         * Same rule as the LorleZo deep link: 0 counts as absent, an editor id wins over a theme id,
         * and with neither every content is shown.
         */
        fun collectionOf(editorId: Int, themeId: Int): LorleZoCollection = when {
            editorId != 0 -> EditorCollection(editorId = editorId)
            themeId != 0 -> ThemeCollection(themeId = themeId)
            else -> AllCollection()
        }
    }
}
