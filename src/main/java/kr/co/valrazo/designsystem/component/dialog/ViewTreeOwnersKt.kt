package kr.co.valrazo.designsystem.component.dialog

import android.app.Activity
import androidx.compose.ui.platform.AbstractComposeView
import androidx.lifecycle.ViewTreeLifecycleOwner
import androidx.lifecycle.ViewTreeViewModelStoreOwner
import androidx.savedstate.ViewTreeSavedStateRegistryOwner
import app.res.ViewIds

// Copies the activity's view tree owners onto this view, or tags the activity itself when an owner is missing.
fun AbstractComposeView.setViewTreeOwners(activity: Activity) {
  // All three owners are read from the window's decor view, not from this view.
  val lifecycleOwner = ViewTreeLifecycleOwner.get(activity.window.decorView)
  val savedStateOwner = ViewTreeSavedStateRegistryOwner.get(activity.window.decorView)
  val viewModelStoreOwner = ViewTreeViewModelStoreOwner.get(activity.window.decorView)

  // Each owner is handled on its own: a found owner is set on this view, and a missing one puts
  // the activity on this view under that owner's tag key, not on the decor view.
  lifecycleOwner
    ?.let { owner -> ViewTreeLifecycleOwner.set(this, owner) }
    ?: setTag(ViewIds.view_tree_lifecycle_owner, activity)
  savedStateOwner
    ?.let { owner -> ViewTreeSavedStateRegistryOwner.set(this, owner) }
    ?: setTag(ViewIds.view_tree_saved_state_registry_owner, activity)
  viewModelStoreOwner
    ?.let { owner -> ViewTreeViewModelStoreOwner.set(this, owner) }
    ?: setTag(ViewIds.view_tree_view_model_store_owner, activity)
}
