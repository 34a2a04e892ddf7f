/*
 * Base fragment that decides whether to call the subclass's reloadData, using a per-class load
 * timestamp read from shared preferences plus two flags: visibility, set through setVisibleToUser,
 * and pending refresh, cleared on every resume. onViewCreated and onResume both run the same
 * check.
 */
package kr.co.dralero.valrazo.presentation.fragment

import android.content.Context
import android.content.SharedPreferences
import android.os.Bundle
import android.view.View
import base.LoggingFragment
import app.common.AppInfoStore

abstract class TaskManageFragment : LoggingFragment() {
    private var visibleToUser: Boolean = false
    private var refreshPending: Boolean = false

    fun getPreferences(context: Context): SharedPreferences {
        return AppInfoStore.getPreferences(context)
    }

    open var isRefreshPending: Boolean
        get() = refreshPending
        set(pending) {
            refreshPending = pending
        }

    fun isVisibleToUser(): Boolean {
        return visibleToUser
    }

    fun setVisibleToUser(visible: Boolean) {
        visibleToUser = visible
    }

    // Reload when the last load is more than three minutes old, or when the fragment is neither visible nor waiting for a refresh.
    open val shouldReload: Boolean
        get() {
            // This returns before requireContext, which would throw if the fragment were detached.
            if (activity == null) return false
            val lastLoadedTime = getLastLoadedTime(requireContext(), javaClass.name)
            // A missing timestamp reads as -1 and disables the age test, so a fragment with no
            // stored time reloads only through the visibility clause.
            return lastLoadedTime != -1L && System.currentTimeMillis() - lastLoadedTime > 180000 || !visibleToUser && !isRefreshPending
        }

    fun getLastLoadedTime(context: Context, fragmentName: String): Long {
        // The key is the fragment's class name plus a suffix, so each subclass keeps its own time.
        return getPreferences(context).getLong(String.format("%s_loaded_time", fragmentName), -1)
    }

    abstract fun reloadData()

    override fun onResume() {
        super.onResume()
        if (shouldReload) reloadData()
        // This is cleared after the check, so a pending flag suppresses the visibility clause for
        // only one resume.
        isRefreshPending = false
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // On first creation this runs before onResume, so the same check is evaluated again there.
        if (shouldReload) reloadData()
    }
}
