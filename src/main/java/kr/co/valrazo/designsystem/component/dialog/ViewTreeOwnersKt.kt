/*
 * Gives a Compose view the lifecycle, saved-state and view-model-store owners found on an
 * activity's decor view, for use by that view's composition. All three lookups run first, then
 * each owner is set on the view; when one is missing, the activity is stored as a view tag under
 * the matching ViewIds key.
 */
package kr.co.valrazo.designsystem.component.dialog

import android.app.Activity
import androidx.compose.ui.platform.AbstractComposeView
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.findViewTreeViewModelStoreOwner
import androidx.lifecycle.setViewTreeLifecycleOwner
import androidx.lifecycle.setViewTreeViewModelStoreOwner
import androidx.savedstate.findViewTreeSavedStateRegistryOwner
import androidx.savedstate.setViewTreeSavedStateRegistryOwner
import app.res.ViewIds

// Copies the activity's view tree owners onto this view, or tags the activity itself when an owner is missing.
fun AbstractComposeView.setViewTreeOwners(activity: Activity) {
  val lifecycleOwner = activity.window.decorView.findViewTreeLifecycleOwner()
  val savedStateOwner = activity.window.decorView.findViewTreeSavedStateRegistryOwner()
  val viewModelStoreOwner = activity.window.decorView.findViewTreeViewModelStoreOwner()

  // Each owner is handled on its own: the let block returns Unit, so the elvis branch runs only
  // when the lookup was null, and one missing owner does not affect the other two.
  lifecycleOwner
    ?.let { owner -> setViewTreeLifecycleOwner(owner) }
    ?: setTag(ViewIds.view_tree_lifecycle_owner, activity)
  savedStateOwner
    ?.let { owner -> setViewTreeSavedStateRegistryOwner(owner) }
    ?: setTag(ViewIds.view_tree_saved_state_registry_owner, activity)
  viewModelStoreOwner
    ?.let { owner -> setViewTreeViewModelStoreOwner(owner) }
    ?: setTag(ViewIds.view_tree_view_model_store_owner, activity)
}
