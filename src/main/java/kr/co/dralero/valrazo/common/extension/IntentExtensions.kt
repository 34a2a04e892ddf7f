package kr.co.dralero.valrazo.common.extension

import android.content.Intent
import android.os.Build
import java.io.Serializable

/** getSerializableExtra for every API level: the typed form from API 33, the cast before. */
@Suppress("DEPRECATION", "UNCHECKED_CAST")
fun <T : Serializable> Intent.getSerializableExtraCompat(key: String, clazz: Class<T>): T? {
    return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
        getSerializableExtra(key, clazz)
    } else {
        getSerializableExtra(key)?.takeIf { clazz.isInstance(it) } as T?
    }
}
