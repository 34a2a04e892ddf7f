/*
 * Base64 encoding of a byte array, using either the standard alphabet or the URL-safe one, which
 * differs only in its last two characters. Full three-byte groups become four characters in the
 * main loop, and one or two leftover bytes are handled after it with '=' padding.
 */
package app.io

import okio.ByteString.Companion.encodeUtf8

private val STANDARD_MAP = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/".encodeUtf8().toByteArray()
private val URL_SAFE_MAP = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789-_".encodeUtf8().toByteArray()

fun ByteArray.encode(map: ByteArray = STANDARD_MAP): String {
    // Each started group of three bytes takes four output characters; 5 bytes give (5+2)/3*4 = 8.
    val out = ByteArray((size + 2) / 3 * 4)
    // Last index of the full groups; for 5 bytes, end is 3, leaving 2 bytes for the tail.
    val end = size - size % 3

    var i = 0
    var index = 0
    while (i < end) {
        val byte0 = this[i++].toInt() and 0xff
        val byte1 = this[i++].toInt() and 0xff
        val byte2 = this[i++].toInt() and 0xff
        out[index++] = map[byte0 shr 2]
        out[index++] = map[byte0 and 0x03 shl 4 or (byte1 shr 4)]
        out[index++] = map[byte1 and 0x0f shl 2 or (byte2 shr 6)]
        out[index++] = map[byte2 and 0x3f]
    }

    when (size - end) {
        // One leftover byte fills two characters, then two '=' pad the group to four.
        1 -> {
            val byte0 = this[i].toInt() and 0xff
            out[index++] = map[byte0 shr 2]
            out[index++] = map[byte0 and 0x03 shl 4]
            out[index++] = '='.code.toByte()
            out[index] = '='.code.toByte()
        }
        // Two leftover bytes fill three characters, then one '=' completes the group.
        2 -> {
            val byte0 = this[i++].toInt() and 0xff
            val byte1 = this[i].toInt() and 0xff
            out[index++] = map[byte0 shr 2]
            out[index++] = map[byte0 and 0x03 shl 4 or (byte1 shr 4)]
            out[index++] = map[byte1 and 0x0f shl 2]
            out[index] = '='.code.toByte()
        }
    }

    return out.toUtf8()
}
