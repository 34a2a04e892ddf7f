/*
 * Base activity that ties shared window behaviour to each subclass's lifecycle. onCreate applies
 * system bar styling through StatusBarStyleHost.Defaults and registers a lazily built impression
 * observer. onPostCreate installs the subclass's toolbar as the support action bar. onStop cancels
 * impression jobs, and onDestroy unregisters the observer. Back presses are first reported to a
 * BackPressHandler found as the toolbar's parent, and a reorder-to-front flag seen in onNewIntent
 * lets finish bring the task forward on API 24 and 25.
 */
package kr.co.dralero.valrazo.presentation.activity

import android.Manifest
import android.app.ActivityManager
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import timber.log.Timber
import androidx.appcompat.widget.Toolbar
import androidx.core.text.HtmlCompat
import kr.co.dralero.valrazo.presentation.impression.ImpressionLifecycleObserver
import kr.co.dralero.valrazo.presentation.impression.ImpressionTracker
import java.lang.ref.WeakReference
import permission.MediaPermissions
import permission.PermissionHelper

abstract class BaseActivity : AppCompatActivity(), StatusBarStyleHost {

    /**
     * Subclasses override this to supply a toolbar. While it stays null, setupActionBar passes
     * null to setSupportActionBar and no back-press handler is wired.
     */
    open val toolbar: Toolbar?
        get() = null

    open var extras: Bundle? = null

    open var pageTitle: String? = null

    /**
     * The observer is created on first use in onCreate and holds the window only weakly.
     * addImpressionObserver and removeImpressionObserver share this one instance, so removal
     * matches what was registered.
     */
    private val impressionTracker = lazy {
        ImpressionLifecycleObserver(WeakReference(window))
    }

    /**
     * Set only by onNewIntent and read only by finish. Nothing in this class resets it, so one
     * reorder-to-front intent affects every later finish.
     */
    private var shouldMoveTaskToFront = false

    fun addImpressionObserver() {
        lifecycle.addObserver(impressionTracker.value)
    }

    protected open fun applyEdgeToEdge(activity: AppCompatActivity) {
        StatusBarStyleHost.Defaults.applyStyle(this, activity)
    }

    /**
     * Returns the toolbar's direct parent when it implements BackPressHandler, otherwise null.
     */
    protected fun findBackPressedHost(toolbar: Toolbar): BackPressHandler? {
        return toolbar.parent as? BackPressHandler
    }

    private fun setupActionBar() {
        // Setup is skipped when the current action bar is already a ToolbarActionBar.
        if (supportActionBar?.javaClass?.name != "androidx.appcompat.app.ToolbarActionBar") {
            setSupportActionBar(toolbar)

            toolbar?.let { toolbar ->
                val ab = supportActionBar
                ab?.setDisplayHomeAsUpEnabled(false)
                ab?.setDisplayShowTitleEnabled(false)

                // The parent's back action goes through onBackPressed, so the press is logged
                // before the default back behaviour runs.
                findBackPressedHost(toolbar)?.backPressedCallback = {
                    onBackPressed()
                }
            }
        }

        Timber.tag("BaseActivity").d(
            "Initializing support action bar. activity=%s supportActionBar=%s hasToolbar=%s",
            javaClass.simpleName,
            supportActionBar?.javaClass?.simpleName,
            toolbar != null
        )
    }

    override fun hasDarkStatusBar(): Boolean {
        return StatusBarStyleHost.Defaults.hasDarkStatusBar(this)
    }

    /**
     * Logs the press on the toolbar's BackPressHandler, if there is one, before default handling.
     * A subclass override that does not call super skips this logging.
     */
    override fun onBackPressed() {
        toolbar?.let { toolbar ->
            findBackPressedHost(toolbar)?.let { handler ->
                handler.logBackPressed()
            }
        }

        super.onBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs after super.onCreate so the window exists. Subclasses may override applyEdgeToEdge
        // to change or skip the styling.
        applyEdgeToEdge(this)

        addImpressionObserver()
    }

    override fun onDestroy() {
        super.onDestroy()
        removeImpressionObserver()
    }

    override fun finish() {
        super.finish()

        // On API 24 or 25, after a reorder-to-front intent, bring this task back to the front
        if ((Build.VERSION.SDK_INT == Build.VERSION_CODES.N ||
                    Build.VERSION.SDK_INT == Build.VERSION_CODES.N_MR1) &&
            shouldMoveTaskToFront &&
            !isTaskRoot
        ) {
            (getSystemService(ACTIVITY_SERVICE) as? ActivityManager)
                ?.moveTaskToFront(taskId, ActivityManager.MOVE_TASK_NO_USER_ACTION)
        }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)

        // A bitwise test of the flag. An intent without the flag leaves any earlier true value in
        // place.
        if (intent.flags and Intent.FLAG_ACTIVITY_REORDER_TO_FRONT > 0) {
            shouldMoveTaskToFront = true
        }
    }

    override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)
        // Runs in onPostCreate, after a subclass's onCreate has set its content view, so the
        // toolbar getter can reach its view.
        setupActionBar()
    }

    override fun onStop() {
        super.onStop()
        // peekDecorView does not create a decor view, so this may pass null when no decor view
        // exists yet.
        ImpressionTracker.cancelTreeJobs(window.peekDecorView())
    }

    protected fun removeImpressionObserver() {
        lifecycle.removeObserver(impressionTracker.value)
    }

    /**
     * A dialog appears only for the accounts permission or MediaPermissions' storage permission.
     * Any other permission returns before a dialog is shown, and the listener is never called. The
     * dialog is not cancelable. Positive reports the permission to the listener. Negative cancels
     * the dialog, reports null and then calls onDismiss.
     */
    fun showPermissionRationale(permission: String, listener: PermissionHelper.Listener) {
        val builder = AlertDialog.Builder(this).apply {
            setTitle("권한이 필요해요")
        }

        val html = when (permission) {
            Manifest.permission.GET_ACCOUNTS ->
                "구글계정으로 로그인하려면 다음 화면에서 주소록 액세스를 허용해주셔야 해요:)"
            MediaPermissions.storagePermission() ->
                "갤러리를 확인하려면 다음 화면에서 저장 액세스를 허용해주셔야 해요:)"
            else -> return
        }

        builder.apply {
            setMessage(
                HtmlCompat.fromHtml(
                    "<font color=#999999>$html</font>",
                    HtmlCompat.FROM_HTML_MODE_LEGACY
                )
            )
            setCancelable(false)
            val callback = DialogInterface.OnClickListener { di, i ->
                when (i) {
                    DialogInterface.BUTTON_POSITIVE -> listener.onResult(permission)
                    DialogInterface.BUTTON_NEGATIVE -> {
                        di.cancel()
                        listener.onResult(null)
                        listener.onDismiss()
                    }
                }
            }
            setPositiveButton("계속", callback)
            setNegativeButton("나중에", callback)
        }.create().show()
    }

    /**
     * Opens this package's system details screen in a new task. NO_HISTORY keeps that screen off
     * the back stack once the user leaves it.
     */
    protected fun openAppSettings() {
        startActivity(
            Intent(
                android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", packageName, null)
            ).apply {
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY)
            }
        )
    }
}
