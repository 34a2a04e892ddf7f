/*
 * Serializes the protobuf GoodsViewCounts message for DataStore by parsing stored bytes on read
 * and writing the message's bytes unchanged.
 */
package kr.co.dralero.valrazo.data.product.repo

import androidx.datastore.core.Serializer
import model.GoodsViewCounts
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream

object ProductSerializer : Serializer<GoodsViewCounts> {
    override val defaultValue: GoodsViewCounts = GoodsViewCounts.getDefaultInstance()
    override suspend fun readFrom(input: InputStream): GoodsViewCounts {
        try {
            return GoodsViewCounts.parseFrom(input)
        } catch (e: IOException) {
            return GoodsViewCounts.getDefaultInstance()
        }
    }

    override suspend fun writeTo(t: GoodsViewCounts, output: OutputStream) {
        t.writeTo(output)
    }

}
