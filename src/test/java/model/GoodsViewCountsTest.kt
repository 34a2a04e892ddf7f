/*
 * Builds GoodsViewCounts messages and checks two things. Writing to bytes and parsing them back
 * keeps each entry's fields and their order. Removing an entry by index from the builder keeps the
 * others in their order.
 */
package model

import org.junit.Assert.assertEquals
import org.junit.Test
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream

class GoodsViewCountsTest {
    @Test fun countsSurviveAWriteAndARead() {
        val counts = GoodsViewCounts.getDefaultInstance().toBuilder()
            .addGoodsViewCounts(GoodsViewCount.newBuilder().setUserId("u1").setGoodsId(7).setDate("20240501").setCount(3).build())
            .addGoodsViewCounts(GoodsViewCount.newBuilder().setUserId(null).setGoodsId(8).setDate("20240502").setCount(1).build())
            .build()
        val bytes = ByteArrayOutputStream().also { counts.writeTo(it) }.toByteArray()

        val read = GoodsViewCounts.parseFrom(ByteArrayInputStream(bytes))
        // The entry built with setUserId(null) reads back with an empty userId.
        assertEquals(listOf("u1" to 7, "" to 8), read.goodsViewCountsList.map { it.userId to it.goodsId })
        assertEquals(listOf("20240501" to 3, "20240502" to 1), read.goodsViewCountsList.map { it.date to it.count })
    }

    @Test fun removingKeepsTheOtherEntriesInOrder() {
        val builder = GoodsViewCounts.getDefaultInstance().toBuilder()
        (1..3).forEach { builder.addGoodsViewCounts(GoodsViewCount.newBuilder().setGoodsId(it).build()) }
        // Index 1 is the second entry, goodsId 2, so ids 1 and 3 remain.
        builder.removeGoodsViewCounts(1)
        assertEquals(listOf(1, 3), builder.build().goodsViewCountsList.map { it.goodsId })
    }
}
