/*
 * Bridges PermissionHelper to the fragment. A grant notifies the view model, and a request goes
 * through the fragment using the helper's request code.
 */
package kr.co.dralero.valrazo.presentation.mypage.mypage.view.fragment

import permission.PermissionHelper

class PermissionRequestCallback(
    private val fragment: BottomMyPageFragment,
) : PermissionHelper.Callback {
    override fun onGranted() {
        fragment.myPageViewModel.onPermissionGranted()
    }

    override fun requestPermission(permission: String?) {
        // A null permission makes no request.
        if (permission != null) {
            fragment.requestPermissions(arrayOf(permission), fragment.permissionHelper.requestCode)
        }
    }
}
