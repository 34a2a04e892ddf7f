/*
 * Shows a titled item-select popup with three profile-photo actions and forwards the chosen one to
 * a ProfilePhotoMenuListener. Positions 0, 1 and 2 match the strings added in init, in order, and
 * map to the album, capture and delete callbacks. The two lists must change together.
 */
package kr.co.dralero.valrazo.presentation.mypage.mypage

import android.app.Activity
import kr.co.dralero.valrazo.presentation.common.popup.ItemSelectPopup

class ProfilePhotoMenuPopup(activity: Activity, private var listener: ProfilePhotoMenuListener?) : ItemSelectPopup(activity) {

    private val itemClickListener = object : ItemSelectPopup.OnItemSelectListener {
        override fun onItemSelected(popup: ItemSelectPopup, position: Int) {
            // With a null listener the selection is ignored and the popup stays open. Otherwise it
            // dismisses after dispatch, even for a position outside 0 to 2.
            if (listener != null) {
                when (position) {
                    0 -> listener!!.onSelectFromAlbum()
                    1 -> listener!!.onCapture()
                    2 -> listener!!.onDelete()
                }
                dismiss()
            }
        }
    }

    init {
        setTitle("프로필 사진 수정")

        val items = ArrayList<String>().apply {
            add("사진 앨범에서 선택")
            add("직접 촬영")
            add("프로필 사진 삭제")
        }

        setItems(items)

        setListener(itemClickListener)
    }

    interface ProfilePhotoMenuListener {
        fun onSelectFromAlbum()
        fun onDelete()
        fun onCapture()
    }
}
