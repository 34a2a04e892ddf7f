/*
 * Checks the mappings from vote DTOs to entities. Gson parses JSON into UserVoteDto and
 * VoteNoticeDto, and toEntity must keep JSON nulls as nulls and carry option ids and counts
 * across. It must also copy the totals of UserVoteCompleteDto unchanged, and move subtitle and
 * description into subTitle and descriptions.
 */
package vote.dto

import com.google.gson.Gson
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

class VoteDtoMappersTest {
    @Test fun userVoteKeepsNullUserAndNullChoice() {
        val json = """{"id":4,"question":"q","start_datetime":"2024-01-01T00:00:00+09:00","user":null,
            "options":[{"id":1,"text":"a","image_url":null,"vote_count":2}],"user_vote_option_id":null,
            "total_vote_count":2,"vote_point":5,"kind":"admin","is_my_vote":false}"""
        val entity = Gson().fromJson(json, UserVoteDto::class.java).toEntity()
        assertEquals(4, entity.id)
        assertNull(entity.user)
        assertNull(entity.userVoteOptionId)
        assertEquals(listOf(1 to 2), entity.options.map { it.id to it.voteCount })
    }

    @Test fun completeResultCopiesTotalsAsReceived() {
        // The total 99 is not the sum of the option numbers, so the check on it shows that the
        // total is taken as given, not recomputed.
        val dto = UserVoteCompleteDto(7, listOf(UserVoteCompleteDto.Option(1, "a", null, 1)), 1, 99)
        val result = dto.toEntity()
        assertEquals(7, result.id)
        assertEquals(99, result.totalVoteCount)
        assertEquals(1, result.options.single().id)
    }

    @Test fun noticeMapsSubtitleAndDescriptions() {
        val notice = Gson().fromJson("""{"title":null,"subtitle":"s","description":["a","b"]}""", VoteNoticeDto::class.java).toEntity()
        assertNull(notice.title)
        assertEquals("s", notice.subTitle)
        assertEquals(listOf("a", "b"), notice.descriptions)
    }
}
