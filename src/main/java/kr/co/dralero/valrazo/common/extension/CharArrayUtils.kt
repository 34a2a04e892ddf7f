/*
 * Blanks a char array with spaces and copies a CharSequence, whole or trimmed, into a new array.
 */
@file:JvmName("CharArrayUtils")

package kr.co.dralero.valrazo.common.extension

fun CharArray?.fillWithSpaces() {
    this?.fill(' ')
}

fun CharSequence.toCharArray(): CharArray = CharArray(length) { get(it) }

fun CharSequence.toCharArrayTrimmed(): CharArray = this.trim().toCharArray()
