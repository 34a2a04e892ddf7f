package kr.co.dralero.valrazo.data.product.repo

import androidx.datastore.core.Serializer
import dto.AiMeta
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream

object ProductSerializer : Serializer<AiMeta> {
    override val defaultValue: AiMeta = AiMeta.getDefaultInstance()
    override suspend fun readFrom(input: InputStream): AiMeta {
        try {
            return AiMeta.parseFrom(input)
        } catch (e: IOException) {
            // Unreadable or corrupt stored data gives the default instance instead of failing the
            // read.
            return AiMeta.getDefaultInstance()
        }
    }

    override suspend fun writeTo(t: AiMeta, output: OutputStream) {
        t.writeTo(output)
    }

}
