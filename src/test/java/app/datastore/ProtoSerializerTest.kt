/*
 * Checks that ProtoSerializer reads a protobuf stream into its default value. Fields found in the
 * stream are skipped, and a stream that ends inside a field raises CorruptionException.
 */
package app.datastore

import androidx.datastore.core.CorruptionException
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertSame
import org.junit.Test
import java.io.ByteArrayInputStream

class ProtoSerializerTest {
    @Test fun storedFieldsAreSkipped() = runBlocking {
        // field 1 (varint) = 150, field 2 (length-delimited) = "ab"
        val bytes = byteArrayOf(0x08, 0x96.toByte(), 0x01, 0x12, 0x02, 'a'.code.toByte(), 'b'.code.toByte())
        // assertSame demands the very default instance, not just an equal one.
        assertSame(ProtoSerializer.defaultValue, ProtoSerializer.readFrom(ByteArrayInputStream(bytes)))
    }

    @Test(expected = CorruptionException::class)
    fun truncatedFileIsCorrupt() {
        // The declared field length is larger than the bytes that follow, so reading runs off the
        // end.
        runBlocking { ProtoSerializer.readFrom(ByteArrayInputStream(byteArrayOf(0x12, 0x05, 'a'.code.toByte()))) }
    }
}
