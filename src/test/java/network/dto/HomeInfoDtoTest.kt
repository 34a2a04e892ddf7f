/*
 * Parses a HomeInfoDto whose JSON has only header_info and checks toEntity. An absent badge stays
 * null and an absent subtitle becomes an empty string. The nested business info under code is
 * carried over.
 */
package network.dto

import com.google.gson.Gson
import org.junit.Assert.assertEquals
import org.junit.Test

class HomeInfoDtoTest {
    @Test fun `a missing badge becomes null and a missing subtitle an empty string`() {
        val json = """{"header_info": {"code": {"businessName": "예시상점", "ceo": "홍길동", "address": "서울", "phoneNumber": "0000",
            "helpHour": "평일", "businessLicense": "000", "email": "cs@shop.example", "mailSellingLicense": "제 0000 호"}}}"""
        val entity = Gson().fromJson(json, HomeInfoDto::class.java).toEntity()
        assertEquals(listOf(null, ""), listOf(entity.badge, entity.subtitle))
        assertEquals("예시상점", entity.headerInfo.code.businessName)
    }
}
