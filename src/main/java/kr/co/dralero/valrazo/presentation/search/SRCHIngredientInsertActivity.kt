/*
 * Screen that hosts the ingredient-insert layout; its only setup here is a Compose top bar with a
 * back button, placed in the layout's compose view. Both that button and the system back action go
 * through onBackPressed. onBackPressed logs a SCREEN_BACK event tagged with ui_name back_btn
 * before the normal back handling runs. IntentBuilder is an injectable factory that builds the
 * Intent that opens this screen.
 */
package kr.co.dralero.valrazo.presentation.search

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.widget.Toolbar
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.ui.Modifier
import androidx.core.os.bundleOf
import app.databinding.IngredientInsertActivityBinding
import kr.co.dralero.valrazo.presentation.log.AnalyticsLogger
import kr.co.dralero.valrazo.presentation.log.EventTracker
import kr.co.valrazo.designsystem.component.topBar.HDSTopBar
import kr.co.valrazo.designsystem.component.topBar.TopBarItem
import app.navigation.BeautyLogIntentFactory
import javax.inject.Inject

class SRCHIngredientInsertActivity : SRCHIngredientInsertActivityBase() {
    /**
     * Always null, so toolbar never returns a Toolbar; the top bar is drawn in the compose view
     * by setTopBar.
     */
    override val toolbar: Toolbar? = null
    /**
     * Lazy, so inflation waits until layoutInflater is usable, and onCreate and setTopBar share
     * one instance.
     */
    private val binding: IngredientInsertActivityBinding by lazy { IngredientInsertActivityBinding.inflate(layoutInflater) }

    class IntentBuilder @Inject constructor() : BeautyLogIntentFactory {
        override fun createIntent(context: Context): Intent =
            Intent(context, SRCHIngredientInsertActivity::class.java)
    }

    private fun setTopBar() {
        binding.composeView.setContent {
            HDSTopBar(
                modifier = Modifier.fillMaxWidth().wrapContentHeight(),
                leftItem = TopBarItem.IconButton.BackButton(
                    onBack = { onBackPressed() }
                )
            )
        }
    }

    override fun onBackPressed() {
        EventTracker.logEnumEvent(this, AnalyticsLogger.EventName.SCREEN_BACK,
            bundleOf("ui_name" to "back_btn")
        )
        // The event is logged before super, so it is recorded even when super finishes the
        // activity.
        super.onBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        setTopBar()
    }
}
