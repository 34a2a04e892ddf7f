/*
 * Reacts to the profile photo menu's three choices for the my page fragment: picking from the
 * album behind a permission check, deleting the image through the view model, and capturing from
 * the camera. The album path opens the gallery when the permission is granted, hands a rationale
 * to the activity when the system suggests one, and otherwise requests through a callback tied to
 * the fragment.
 */
package kr.co.dralero.valrazo.presentation.mypage.mypage.view.fragment

import android.content.pm.PackageManager
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import app.res.StringRes
import kr.co.dralero.valrazo.presentation.activity.BaseActivity
import kr.co.dralero.valrazo.presentation.mypage.mypage.ProfilePhotoMenuPopup
import kr.co.dralero.valrazo.presentation.util.ToastUtil
import kr.co.dralero.valrazo.presentation.util.showTextDialog

private class MyPagePermissionCallback(private val fragment: BottomMyPageFragment) : ProfilePhotoMenuPopup.ProfilePhotoMenuListener {
    override fun onSelectFromAlbum() {
        // Returns without doing anything when the fragment is detached, since the permission
        // checks need both the context and the activity.
        val context = fragment.context ?: return
        val activity = fragment.activity ?: return
        val callback = PermissionRequestCallback(fragment)
        val permission = fragment.readPermissionHelper.requiredPermission()
        val isGranted = ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED
        // A granted permission opens the single-image gallery at once; a rationale is shown only
        // if the activity is a BaseActivity, and otherwise nothing happens.
        if (isGranted) {
            fragment.readResultHelper.openSingleGalleryFromFragment(fragment)
        } else if (ActivityCompat.shouldShowRequestPermissionRationale(activity, permission)) {
            (activity as? BaseActivity)?.showPermissionRationale(permission, callback)
        } else {
            // A previous denial is passed on without a permission to request
            if (fragment.readPermissionDenied) {
                callback.requestPermission(null)
                fragment.readMyPageViewModel.onPermissionDenied()
            } else {
                // With no recorded denial, it asks for the permission the helper reports.
                callback.requestPermission(permission)
            }
        }
    }
    
    override fun onDelete() {
        // The first lambda shows the delete toast and the second a failure dialog; each does
        // nothing if the fragment has lost its context by the time it runs.
        fragment.readMyPageViewModel.deleteProfileImage({
            fragment.context?.let { ToastUtil.show(it, StringRes.delete_profile) }
        }, {
            fragment.context?.let { context ->
                showTextDialog(context, fragment.getString(StringRes.data_receive_fail))
            }
        })
    }
    
    override fun onCapture() {
        // Camera capture goes straight to the result helper, with no permission check in this
        // method, using the target from the fragment's capture settings.
        fragment.readResultHelper.captureFromCameraFragment(fragment, fragment.captureSettings().captureTarget())
    }
}
