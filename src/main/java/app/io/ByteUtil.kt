/*
 * Helpers for byte arrays and byte strings: range comparison, bounds checks, resolving a sentinel
 * default, byte-order reversal and hex formatting.
 */
package app.io

import okio.Buffer
import okio.ByteString
import okio.internal.HEX_DIGIT_CHARS

internal val DEFAULT_UNSAFE_CURSOR = Buffer.UnsafeCursor()

// Sentinel passed instead of a real size or position, meaning "use the full length".
internal val BUFFER_SIZE = -1234567890

internal fun rangeEquals(a: ByteArray, aOffset: Int, b: ByteArray, bOffset: Int, byteCount: Int): Boolean {
    for (i in 0 until byteCount) {
        // No bounds check here; callers must keep both ranges inside their arrays.
        if (a[i + aOffset] != b[i + bOffset]) {
            return false
        }
    }
    return true
}

internal fun checkOffsetAndCount(size: Long, offset: Long, byteCount: Long) {
    // offset or byteCount is negative when either value is, so one test covers both; then the
    // range must start within size and fit in what remains.
    if (offset or byteCount < 0 || offset > size || size - offset < byteCount) {
        throw ArrayIndexOutOfBoundsException("size=$size offset=$offset byteCount=$byteCount")
    }
}

/**
 * Turns the BUFFER_SIZE sentinel into this byte string's size and passes any other value through
 * unchanged.
 */
internal fun ByteString.resolveDefaultParameter(value: Int) =
    if (value == BUFFER_SIZE) {
        size
    } else {
        value
    }

internal fun ByteArray.resolveDefaultParameter(value: Int) =
    if (value == BUFFER_SIZE) {
        size
    } else {
        value
    }

internal fun Int.reverseBytes(): Int {
    // Swaps byte order; 0x11223344 becomes 0x44332211. ushr keeps the top byte from
    // sign-extending.
    return (this and -0x1000000 ushr 24) or
        (this and 0x00ff0000 ushr 8) or
        (this and 0x0000ff00 shl 8) or
        (this and 0x000000ff shl 24)
}

internal fun Long.reverseBytes(): Long {
    return (this and 0xff00000000000000u.toLong() ushr 56) or
        (this and 0x00ff000000000000L ushr 40) or
        (this and 0x0000ff0000000000L ushr 24) or
        (this and 0x000000ff00000000L ushr 8) or
        (this and 0x00000000ff000000L shl 8) or
        (this and 0x0000000000ff0000L shl 24) or
        (this and 0x000000000000ff00L shl 40) or
        (this and 0x00000000000000ffL shl 56)
}

internal fun Short.reverseBytes(): Short =
    ((toInt() and 0xff shl 8) or (toInt() and 0xff00 ushr 8)).toShort()

internal fun Byte.toHexString(): String {
    val value = toInt()
    return charArrayOf(
        HEX_DIGIT_CHARS[value shr 4 and 0xf],
        HEX_DIGIT_CHARS[value and 0xf]
    ).concatToString()
}

internal fun Int.toHexString(): String {
    // Needed because the loop below would skip all eight zeros and return an empty string.
    if (this == 0) {
        return "0"
    }

    val result = charArrayOf(
        HEX_DIGIT_CHARS[this shr 28 and 0xf],
        HEX_DIGIT_CHARS[this shr 24 and 0xf],
        HEX_DIGIT_CHARS[this shr 20 and 0xf],
        HEX_DIGIT_CHARS[this shr 16 and 0xf],
        HEX_DIGIT_CHARS[this shr 12 and 0xf],
        HEX_DIGIT_CHARS[this shr 8 and 0xf],
        HEX_DIGIT_CHARS[this shr 4 and 0xf],
        HEX_DIGIT_CHARS[this and 0xf]
    )

    // Skip leading zeros.
    var i = 0
    while (i < 8 && result[i] == '0') {
        i++
    }

    // Keeps digits from the first non-zero one; 0x1F skips six zeros and keeps two.
    return result.concatToString(i, 8)
}
