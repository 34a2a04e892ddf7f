/*
 * Checks that TabBindingAdapter.setTabPosition finds a TabLayout inside the given root and selects
 * the tab at a position, and that a position past the last tab changes nothing.
 */
package adapters

import android.content.Context
import android.view.ContextThemeWrapper
import android.widget.FrameLayout
import androidx.test.core.app.ApplicationProvider
import com.google.android.material.tabs.TabLayout
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class TabBindingAdapterTest {

    /**
     * TabLayout needs a Material Components theme, so the application context is wrapped in one.
     */
    private val context: Context = ContextThemeWrapper(
        ApplicationProvider.getApplicationContext(),
        com.google.android.material.R.style.Theme_MaterialComponents_Light,
    )

    /**
     * Builds a FrameLayout holding one TabLayout with three tabs, t0 to t2; adding the first tab
     * selects it, so tab 0 starts selected.
     */
    private fun rootWithTabs(): Pair<FrameLayout, TabLayout> {
        val tabs = TabLayout(context)
        repeat(3) { tabs.addTab(tabs.newTab().setText("t$it")) }
        val root = FrameLayout(context)
        root.addView(tabs)
        return root to tabs
    }

    @Test
    fun selectsTheTabOfANestedTabLayout() {
        val (root, tabs) = rootWithTabs()
        TabBindingAdapter.setTabPosition(root, 2)
        assertEquals(2, tabs.selectedTabPosition)
    }

    @Test
    fun positionOutsideTheTabsChangesNothing() {
        val (root, tabs) = rootWithTabs()
        // Position 5 is past the three tabs, so tab 0 stays selected.
        TabBindingAdapter.setTabPosition(root, 5)
        assertEquals(0, tabs.selectedTabPosition)
    }
}
