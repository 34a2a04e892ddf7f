package api.dto

import androidx.datastore.preferences.protobuf.CodedInputStream
import androidx.datastore.preferences.protobuf.CodedOutputStream
import java.io.InputStream
import java.io.OutputStream

/**
 * The protobuf message app.datastore.ProtoSerializer keeps in its DataStore file. No code reads or
 * sets a field of it, so it declares none: writeTo writes an empty message, and parseFrom reads
 * past whatever fields a stored file holds (malformed bytes throw InvalidProtocolBufferException).
 */
class ProtoMessage private constructor() {

    fun writeTo(output: OutputStream) {
        CodedOutputStream.newInstance(output).flush()
    }

    companion object {
        private val DEFAULT_INSTANCE = ProtoMessage()

        @JvmStatic
        fun getDefaultInstance(): ProtoMessage = DEFAULT_INSTANCE

        @JvmStatic
        fun parseFrom(input: InputStream): ProtoMessage {
            val stream = CodedInputStream.newInstance(input)
            while (true) {
                val tag = stream.readTag()
                if (tag == 0 || !stream.skipField(tag)) break
            }
            return DEFAULT_INSTANCE
        }
    }
}
