/*
 * Replaces any length filters on the EditText with a single one of the given maximum, keeping its
 * other input filters in order.
 */
package kr.co.dralero.valrazo.presentation.util

import android.text.InputFilter
import android.widget.EditText

fun setMaxLength(editText: EditText, maxLength: Int) {
    val fArray = editText.filters

    val arr = fArray.filter { it !is InputFilter.LengthFilter }.toMutableList()
    arr.add(InputFilter.LengthFilter(maxLength))
    editText.filters = arr.toTypedArray()
}
