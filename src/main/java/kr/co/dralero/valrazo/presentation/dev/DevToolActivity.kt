/*
 * Developer-tools activity that hosts the Compose DevToolScreen and forwards its callbacks to list
 * navigation and to two overlay toggles. Each toggle first stores the requested state through the
 * view model. It then either asks the matching injected handler to request overlay permission
 * through a result launcher or asks it to stop its service, and the handler's callback writes the
 * final state back. When a launcher returns, permission is checked again and the toggle is
 * reapplied, and onResume reloads all state from storage.
 */
package kr.co.dralero.valrazo.presentation.dev

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import dagger.hilt.android.AndroidEntryPoint
import app.overlay.OverlayPermissionController
import overlay.OverlayPermissionHelper
import javax.inject.Inject
import app.navigation.ListNavigator
import app.navigation.SettingsIntentFactory

@AndroidEntryPoint
class DevToolActivity : Hilt_DevToolActivity() {

    private val viewModel by viewModels<DevToolViewModel>()

    @Inject
    lateinit var createProductDetailIntent: ListNavigator

    @Inject
    lateinit var overlayActivityNameHandler: OverlayPermissionController

    @Inject
    lateinit var overlayLogHandler: OverlayPermissionHelper

    class DevToolIntentFactory @Inject constructor() : SettingsIntentFactory {
        override fun createIntent(context: Context): Intent {
            return Intent(context, DevToolActivity::class.java)
        }
    }

    /**
     * Launchers are registered as property initializers, so registration happens before the
     * activity starts, as the Activity Result API requires.
     */
    private val overlayActivityNameLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) {
        onOverlayActivityNameResult()
    }

    private val overlayLogLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) {
        onOverlayLogResult()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            DevToolScreen(
                viewModel = viewModel,
                moveToProductDetailByEncryptedProductId = ::openProductDetailByEncryptedId,
                moveToProductDetailByGoodsId = ::openGoodsDetail,
                moveToProductDetailByProductId = ::openProductDetailByProductId,
                onActivityNameCheckedChange = ::setOverlayActivityNameEnabled,
                onOverlayLogCheckedChange = ::setOverlayLogEnabled,
            )
        }
    }

    override fun onResume() {
        super.onResume()
        // Refreshing on every resume picks up overlay permission changes made in system settings
        // while this activity was in the background.
        viewModel.refresh()
    }

    private fun openProductDetailByProductId(productId: Int) {
        startActivity(createProductDetailIntent.openIdList(this, productId, null, null, false))
    }

    private fun openProductDetailByEncryptedId(encryptedProductId: String) {
        startActivity(createProductDetailIntent.openNamedList(this, encryptedProductId, null, null, false))
    }

    private fun openGoodsDetail(goodsId: Int) {
        startActivity(createProductDetailIntent.openTypedList(this, goodsId, null, null, false))
    }

    private fun setOverlayActivityNameEnabled(enabled: Boolean) {
        // The requested value is stored at once so the switch responds immediately, but the view
        // model still reports false until overlay permission is granted.
        viewModel.setActivityNameEnabled(enabled)
        if (enabled) {
            overlayActivityNameHandler.requestOverlayPermission(
                this,
                overlayActivityNameLauncher,
            ) { viewModel.setActivityNameEnabled(it) }
        } else {
            // The handler reports the resulting state through this callback, and that state is
            // stored again.
            overlayActivityNameHandler.stopOverlayService(this) {
                viewModel.setActivityNameEnabled(it)
            }
        }
    }

    private fun setOverlayLogEnabled(enabled: Boolean) {
        viewModel.setOverlayLogEnabled(enabled)
        if (enabled) {
            // The enable path here calls dismiss with the launcher, and its result still comes
            // back through onOverlayLogResult.
            overlayLogHandler.dismiss(
                this,
                overlayLogLauncher,
            ) { viewModel.setOverlayLogEnabled(it) }
        } else {
            overlayLogHandler.stopService(this) { viewModel.setOverlayLogEnabled(it) }
        }
    }

    // Re-applies the toggle once the user returns from the overlay permission screen.
    private fun onOverlayActivityNameResult() {
        // The result code is ignored and permission is queried again, so a denied request passes
        // false and turns the toggle off.
        setOverlayActivityNameEnabled(overlayActivityNameHandler.hasOverlayPermission(this))
    }

    private fun onOverlayLogResult() {
        setOverlayLogEnabled(overlayLogHandler.hasOverlayPermission(this))
    }

}
