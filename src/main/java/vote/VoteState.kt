/*
 * Models a vote card's display state as a sealed hierarchy with four cases: an empty placeholder,
 * a ready state before the user votes, a question-owner state and an ended state. The companion's
 * toState picks ended or ready by whether the entity already carries the user's chosen option id.
 * VoteEndedState.fromEntity builds the post-vote state by merging a vote result with the ready
 * state it replaces. Every case passes its id and kind string to the base class, where isAdmin and
 * isUser compare kind. formatElapsed turns a stored date-time string into a relative label.
 */
package vote

import kotlinx.datetime.Clock
import kotlinx.datetime.Instant
import kotlinx.datetime.LocalDateTime
import kotlinx.datetime.TimeZone
import kotlinx.datetime.periodUntil
import kotlinx.datetime.toInstant
import kotlinx.datetime.toLocalDateTime
import app.vote.model.UserVoteEntity
import app.vote.model.VoteResult

/**
 * The data-class subclasses override kind with their own constructor property, so the base value
 * and the override always hold the same string.
 */
sealed class VoteState(val id: Int, open val kind: String) {
    /**
     * These are exact string matches, so any other kind, including the empty kind of NothingState,
     * makes both false.
     */
    val isAdmin: Boolean get() = kind == "admin"
    val isUser: Boolean get() = kind == "user"

    companion object {
        // Relative label for a date-time string; missing or unparsable input yields "방금 전"
        fun formatElapsed(s: String?): String = runCatching {
            if (s != null) {
                val now = Clock.System.now()
                val zone = TimeZone.currentSystemDefault()
                // The string is first read as an ISO-8601 instant with an offset or Z. If that
                // fails, it is read as a zoneless local date-time in the device's default zone.
                val time = try {
                    Instant.parse(s)
                } catch (e: Exception) {
                    LocalDateTime.parse(s).toInstant(zone)
                }
                val date = time.toLocalDateTime(zone)
                // A time in the future yields the fallback label instead of negative counts.
                if (time > now) return@runCatching "방금 전"
                // since is a Duration, so days counts whole 24-hour spans rather than calendar
                // days crossed.
                val since = now - time
                val days = since.inWholeDays
                val today = now.toLocalDateTime(zone)
                // The period compares calendar dates in the local zone. A gap of one year or more
                // produces the label with the year taken modulo 100 and zero-padded, so the year
                // 2009 shows as 09.
                val period = date.date.periodUntil(today.date)
                return@runCatching if (period.years > 0 || (period.years == 0 && period.months >= 12)) {
                    "${date.year % 100}".padStart(2, '0') + "년 ${date.monthNumber}월 ${date.dayOfMonth}일"
                } else {
                    // Under a year, the label depends on the elapsed time. More than 30 whole days
                    // gives month and day. One to 30 days gives a day count, then whole hours,
                    // then whole minutes, then the fallback under one minute. For example, 90
                    // minutes gives days 0 and inWholeHours 1, so the label uses 1 hour.
                    if (days > 30) {
                        "${date.monthNumber}월 ${date.dayOfMonth}일"
                    } else if (days > 0) {
                        "${days}일 전"
                    } else if (since.inWholeHours > 0) {
                        "${since.inWholeHours}시간 전"
                    } else if (since.inWholeMinutes > 0) {
                        "${since.inWholeMinutes}분 전"
                    } else {
                        "방금 전"
                    }
                }
            } else {
                "방금 전"
            }
        }.getOrDefault("방금 전")

        /**
         * A non-null userVoteOptionId means the user has voted, so the result is an ended state
         * using that id. A null id gives a ready state. This path never produces
         * MyQuestionVoteState.
         */
        fun toState(entity: UserVoteEntity, skipAnimation: Boolean): VoteState =
            entity.userVoteOptionId?.let {
                VoteEndedState(
                    voteId = entity.id,
                    question = entity.question,
                    user = entity.user?.let { u -> VoteEndedState.User2(u.nickname) },
                    options = entity.options.map { o ->
                        VoteEndedState.Option(
                            id = o.id,
                            text = o.text,
                            imageUrl = o.imageUrl,
                            voteCount = o.voteCount
                        )
                    },
                    userVoteOptionId = it,
                    totalVoteCount = entity.totalVoteCount,
                    startDateTime = entity.startDateTime,
                    isSkipAnimation = skipAnimation,
                    kind = entity.kind
                )
            } ?: VoteReadyState.fromEntity(entity, skipAnimation)
    }

    /**
     * Uses id -1 and an empty kind, so both isAdmin and isUser are false.
     */
    data object NothingState : VoteState(-1, "") {
        override fun toString(): String = "Noting"
    }

    /**
     * userVoteOptionId is private and is only exposed through toString. rewardPoint is filled from
     * the entity's votePoint.
     */
    data class VoteReadyState(
        val voteId: Int,
        val question: String,
        val startDateTime: String,
        val user: User2?,
        val options: List<Option>,
        private val userVoteOptionId: Int?,
        val totalVoteCount: Int,
        val rewardPoint: Int,
        val isSkipAnimation: Boolean,
        override val kind: String
    ) : VoteState(voteId, kind) {

        /**
         * Hand-written so that voteId is labelled id and isSkipAnimation is labelled
         * skipAnimation, unlike the generated data-class form.
         */
        override fun toString(): String {
            return "VoteReadyState(id=$voteId, question=$question, startDateTime=$startDateTime, user=$user, options=$options, userVoteOptionId=$userVoteOptionId, totalVoteCount=$totalVoteCount, rewardPoint=$rewardPoint, skipAnimation=$isSkipAnimation, kind=$kind)"
        }

        companion object {
            fun fromEntity(entity: UserVoteEntity, skipAnimation: Boolean) =
                VoteReadyState(
                    voteId = entity.id,
                    question = entity.question,
                    startDateTime = entity.startDateTime,
                    user = entity.user?.nickname?.let { User2(it) },
                    options = entity.options.map { Option(it.id, it.text, it.imageUrl, it.voteCount) },
                    userVoteOptionId = entity.userVoteOptionId,
                    totalVoteCount = entity.totalVoteCount,
                    rewardPoint = entity.votePoint,
                    isSkipAnimation = skipAnimation,
                    kind = entity.kind
                )
        }

        /**
         * voteCount is private, so it can't be read from outside but still takes part in equals,
         * hashCode and copy.
         */
        data class Option(
            val id: Int,
            val text: String,
            val imageUrl: String?,
            private val voteCount: Int
        )

        data class User2(
            val nickname: String
        ) {
            override fun toString(): String = "User(nickname=$nickname)"
        }
    }

    data class MyQuestionVoteState(
        val voteId: Int,
        val question: String,
        val options: List<Option>,
        val userVoteOptionId: Int,
        val totalVoteCount: Int,
        val startDateTime: String?,
        val isSkipAnimation: Boolean,
        override val kind: String
    ) : VoteState(voteId, kind) {

        override fun toString(): String {
            return "MyQuestionVoteState(id=$voteId, question=$question, options=$options, userVoteOptionId=$userVoteOptionId, totalVoteCount=$totalVoteCount, startDateTime=$startDateTime, skipAnimation=$isSkipAnimation, kind=$kind)"
        }

        companion object {
            fun fromEntity(entity: UserVoteEntity, skipAnimation: Boolean) =
                MyQuestionVoteState(
                    voteId = entity.id,
                    question = entity.question,
                    options = entity.options.map { Option(it.id, it.text, it.imageUrl, it.voteCount) },
                    userVoteOptionId = (entity.options.maxByOrNull { it.voteCount } ?: entity.options.first()).id,
                    totalVoteCount = entity.totalVoteCount,
                    startDateTime = entity.startDateTime,
                    isSkipAnimation = skipAnimation,
                    kind = entity.kind
                )
        }

        data class Option(
            val id: Int,
            val text: String,
            private val imageUrl: String?,
            val voteCount: Int
        )
    }

    data class VoteEndedState(
        val voteId: Int,
        val question: String,
        val user: User2?,
        val options: List<Option>,
        val userVoteOptionId: Int,
        val totalVoteCount: Int,
        val startDateTime: String?,
        val isSkipAnimation: Boolean,
        override val kind: String
    ) : VoteState(voteId, kind) {

        override fun toString(): String {
            return "VoteEndedState(id=$voteId, question=$question, user=$user, options=$options, userVoteOptionId=$userVoteOptionId, totalVoteCount=$totalVoteCount, startDateTime=$startDateTime, skipAnimation=$isSkipAnimation, kind=$kind)"
        }

        companion object {
            /**
             * Options, totals, id and the chosen option come from the result. Question, user,
             * startDateTime and kind are carried over from the previous ready state.
             * isSkipAnimation is always false, whatever the earlier flag was.
             */
            fun fromEntity(entity: VoteResult.Success, previousState: VoteReadyState) =
                VoteEndedState(
                    voteId = entity.id,
                    question = previousState.question,
                    user = previousState.user?.let { VoteEndedState.User2(it.nickname) },
                    options = entity.options.map { o ->
                        Option(
                            o.id, o.text, o.imageUrl, o.voteCount
                        )
                    },
                    totalVoteCount = entity.totalVoteCount,
                    userVoteOptionId = entity.userVoteOptionId,
                    startDateTime = previousState.startDateTime,
                    isSkipAnimation = false,
                    kind = previousState.kind
                )
        }

        /**
         * Unlike the ready state's Option, voteCount is public here and imageUrl is private.
         */
        data class Option(
            val id: Int,
            val text: String,
            private val imageUrl: String?,
            val voteCount: Int
        )

        data class User2(
            val nickname: String
        ) {
            override fun toString(): String = "User(nickname=$nickname)"
        }
    }
}
