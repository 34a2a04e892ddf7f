/*
 * Every entry point here ends in one of the two show methods, which return early on a null context
 * and otherwise post a short toast. The other functions only forward to them, so any change in
 * toast behavior belongs in show.
 */
package kr.co.dralero.valrazo.presentation.util

import android.content.Context
import android.widget.Toast

/**
 * Short toasts from anywhere. A null context (a fragment already detached) shows nothing.
 */
object ToastUtil {

    @JvmStatic
    fun show(context: Context?, message: CharSequence?) {
        context ?: return
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
    }

    @JvmStatic
    fun show(context: Context?, messageRes: Int) {
        context ?: return
        Toast.makeText(context, messageRes, Toast.LENGTH_SHORT).show()
    }

    @JvmStatic
    fun showToast(context: Context?, message: CharSequence?) = show(context, message)

    @JvmStatic
    fun showToast(context: Context?, messageRes: Int) = show(context, messageRes)
}

fun Context.showToast(message: CharSequence?) = ToastUtil.show(this, message)

fun Context.showToast(resId: Int) = ToastUtil.show(this, resId)

@JvmName("showToastIn")
fun showToast(context: Context?, message: CharSequence?) = ToastUtil.show(context, message)

@JvmName("showToastIn")
fun showToast(context: Context?, resId: Int) = ToastUtil.show(context, resId)
