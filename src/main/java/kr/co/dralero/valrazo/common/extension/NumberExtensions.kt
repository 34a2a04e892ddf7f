package kr.co.dralero.valrazo.common.extension

import java.text.DecimalFormat

/** Digits grouped by thousands with commas: 1234567 gives "1,234,567". */
fun Int.toCommaString(): String = DecimalFormat("#,###").format(this)

fun Long.toCommaString(): String = DecimalFormat("#,###").format(this)

/** The number as its plain digits: 123 gives "123". */
fun Int.toIdString(): String = toString()
