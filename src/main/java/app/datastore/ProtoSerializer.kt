/*
 * Reads and writes the ProtoMessage protobuf for Jetpack DataStore, which falls back to the
 * default instance when no data exists yet.
 */
package app.datastore

import androidx.datastore.core.CorruptionException
import androidx.datastore.core.Serializer
import androidx.datastore.preferences.protobuf.InvalidProtocolBufferException
import api.dto.ProtoMessage
import java.io.InputStream
import java.io.OutputStream

object ProtoSerializer : Serializer<ProtoMessage> {

    override val defaultValue: ProtoMessage
        get() {
            return ProtoMessage.getDefaultInstance()
        }

    /**
     * Wrapping the parse error in CorruptionException tells DataStore the stored bytes are
     * corrupt, instead of passing on a protobuf error.
     */
    override suspend fun readFrom(input: InputStream): ProtoMessage = try {
        ProtoMessage.parseFrom(input)
    } catch (e: InvalidProtocolBufferException) {
        throw CorruptionException("Cannot read proto.", e)
    }

    override suspend fun writeTo(t: ProtoMessage, output: OutputStream) {
        t.writeTo(output)
    }
}
