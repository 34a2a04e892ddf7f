/*
 * Handles the activity result of profile image picking and passes the chosen image Uri to
 * fragment.updateProfileImage. Any result other than OK is dropped. Request code 102 builds a
 * temporary image Uri through the picker. Request code 101 reads a code from the returned intent
 * to choose between the captured image Uri and the first entry of a returned photo list.
 */
package kr.co.dralero.valrazo.presentation.mypage.mypage.view.fragment

import android.content.Intent
import android.net.Uri
import kr.co.dralero.valrazo.presentation.util.ImagePicker

class ImagePickerResultHandler(
    private val fragment: BottomMyPageFragment,
    private val imagePicker: ImagePicker,
) : (ImagePicker, Int, Int, Intent?) -> Unit {

    fun handleActivityResult(picker: ImagePicker, requestCode: Int, resultCode: Int, data: Intent?) {
        // -1 is Activity.RESULT_OK
        if (resultCode != -1) {
            return
        }
        if (requestCode != 101) {
            // For 102 the Uri is newly created from the file provider authority rather than read
            // from data. Nothing happens if the fragment has no context.
            if (requestCode == 102) {
                val context = fragment.context
                if (context != null) {
                    fragment.updateProfileImage(
                        imagePicker.createTempImageUri(context, fragment.applicationUtil.fileProviderAuthority)
                    )
                }
            }
        } else {
            // The picker screen reports which source produced the image
            val resultType = data?.getIntExtra("requestCode", -1)
            if (resultType == 102) {
                val uri = ImagePicker.capturedImageUri
                // capturedImageUri is shared state on ImagePicker, and a null value skips the
                // update.
                if (uri != null) {
                    fragment.updateProfileImage(uri)
                }
            } else if (resultType == 101) {
                // Only the first Uri of the returned list is applied to the profile.
                val parcelableArrayListExtra = data?.getParcelableArrayListExtra<Uri>("photoPathArray")
                if (parcelableArrayListExtra != null) {
                    fragment.updateProfileImage(parcelableArrayListExtra[0])
                }
            }
        }
    }

    override fun invoke(p1: ImagePicker, p2: Int, p3: Int, p4: Intent?) {
        handleActivityResult(p1, p2, p3, p4)
    }
}
