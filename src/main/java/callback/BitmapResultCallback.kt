package callback

import android.content.Intent
import kr.co.dralero.valrazo.presentation.util.ImagePicker

/** An activity result that ImagePicker hands on: the picker, request code, result code and data. */
fun interface BitmapResultCallback {
    fun invoke(picker: ImagePicker, requestCode: Int, resultCode: Int, data: Intent?)
}
