package kr.co.dralero.valrazo.common.extension

import java.text.DecimalFormat

/** Digits grouped by thousands with commas: 1234567 gives "1,234,567". */
fun Int.toCommaString(): String = DecimalFormat("#,###").format(this)

fun Long.toCommaString(): String = DecimalFormat("#,###").format(this)

/** The id in the "no=" query form the goods pages use: 123 gives "no=123". */
fun Int.toIdString(): String = "no=$this"
