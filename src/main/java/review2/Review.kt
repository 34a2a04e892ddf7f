/*
 * Builds a review model for display and creates it from two kinds of review entity. The data class
 * holds the author's profile, the product, the review text, counters and moderation flags. Its
 * computed properties turn these into display text through helpers in the companion, and those
 * helpers also work on raw lists and values for other callers. The like, comment, follow and scrap
 * state live in var fields that are changed in place, while every other field is fixed when the
 * object is built. The two factory methods fill each field from an entity and read skin concerns
 * and skin type out of the author's profile options.
 */
package review2

import android.graphics.Color
import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.style.BackgroundColorSpan
import android.text.style.StyleSpan
import kotlin.math.roundToInt
import app.user2.UserProfile
import kr.co.dralero.valrazo.common.extension.DateExtensions
import util.AgeCalculator
import util.DateFormatter
import review.ReviewDetailEntity
import review.ReviewEntity
import review.ReviewImageEntity
import review.UserReviewStatusEntity

/**
 * age is a string holding either an age group or, from both factories, a birth year, and
 * updateTime and modifyTime are epoch milliseconds. blind is a moderation level whose ranges are
 * decoded by the companion's blind helpers.
 */
data class Review(
    val reviewId: Int,
    val userId: String,
    val userName: String,
    val userPhotoToken: Int,
    val userImageUrl: String?,
    val isAdmin: Boolean,
    val isActiveUser: Boolean,
    val gender: String?,
    val age: String?,
    val skinType: String?,
    val sensitive: Boolean,
    val atopy: Boolean,
    val trouble: Boolean,
    val userReviewCount: Int,
    val encryptedProductId: String,
    val productIndex: Int,
    val productImageUrl: String,
    val brand: String,
    val productName: String,
    val goodText: String,
    val badText: String,
    val additionText: String,
    val rating: Int,
    val updateTime: Long,
    val modifyTime: Long,
    var likeCount: Int,
    var commentCount: Int,
    val highlights: ReviewHighlights?,
    var isLiked: Boolean,
    var isScrapped: Boolean,
    val isCheckingReview: Boolean,
    val isAdvertising: Boolean,
    val images: List<ReviewImageEntity>,
    val blind: Int,
    val blindReason: String?,
    val blindGuideText: String?,
    val aboutGgomText: String?,
    val checkingPopupMsg: String?,
    var isFollowed: Boolean,
    val limitedReviewNumber: Int?,
    val originalProduct: OriginalProduct?,
) {

    /**
     * Shows the modify time with a fixed suffix only when it is strictly later than the creation
     * time. Equal times, which an unedited review may have, show the creation time alone.
     */
    val displayTime: String
        get() = if (modifyTime > updateTime) DateFormatter.format(modifyTime) + "  수정됨" else DateFormatter.format(updateTime)
    /**
     * No compareUser is passed, so this text never carries highlight spans.
     */
    val profileText: CharSequence
        get() = buildDetailText(age, skinType, sensitive, atopy, trouble)
    /**
     * Each blind property delegates to the companion's rule of the same name, so the thresholds
     * live in one place.
     */
    val isBlindedOver11: Boolean
        get() = isBlindedOver11(blind)
    val isBlindGuide: Boolean
        get() = isBlindGuide(blind)
    val isBlindOther: Boolean
        get() = isBlindOther(blind)

    /**
     * Passes the author's own admin and active flags, not the caller's.
     */
    fun isEditableBy(userId: String): Boolean {
        return isEditable(userId, this.userId, isAdmin, isActiveUser)
    }

    fun isWrittenBy(userId: String): Boolean = userId == this.userId

    /**
     * Compares profile attributes (age label, skin type and the three concerns) with the given
     * user, not identity. age must be null or numeric, because toInt throws NumberFormatException
     * on any other string.
     */
    fun isOwnedBy(compareUser: UserProfile): Boolean {
        return isMatching(age?.toInt(), skinType, sensitive, atopy, trouble, compareUser)
    }

    /**
     * These counters have no bounds, so decrementing at 0 gives -1.
     */
    fun incrementCommentCount() {
        commentCount += 1
    }

    fun incrementLikeCount() {
        likeCount += 1
    }

    fun decrementCommentCount() {
        commentCount -= 1
    }

    fun decrementLikeCount() {
        likeCount -= 1
    }

    /**
     * Returns text only for blinded reviews (blind ≥ 11): a request to edit for every level except
     * 12, and a please-wait message for 12. Below 11 it returns null. The nickname is bold across
     * its whole length.
     */
    val statusText: CharSequence?
        get() {
            val nickname = SpannableString(userName).apply {
                setSpan(StyleSpan(Typeface.BOLD), 0, length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
            return when {
                isBlindOther -> {
                    SpannableStringBuilder().apply {
                        append(nickname)
                        append("님\n소중한 리뷰의 수정을 부탁드려요♥")
                    }
                }
                isBlindGuide -> {
                    SpannableStringBuilder().apply {
                        append(nickname)
                        append("님\n수정하신 리뷰를 확인 중이에요:)\n조금만 기다려주세요♥")
                    }
                }
                else -> null
            }
        }

    /**
     * Stateless helpers for formatting, rating statistics, blind rules and entity mapping, shared
     * by the instance properties and by outside callers.
     */
    companion object util {

        // Values below 1000 are already an age group; larger values are treated as a birth year
        fun formatAgeRange(age: Int?): String {
            // A null age gives an empty string, which buildDetailText then appends as nothing. For
            // example, 20 gives "20" followed by the fixed suffix. When a birth year maps to a
            // decade below 10 or above 60, the result is a fixed label.
            return when {
                age == null -> ""
                age < 1000 -> "${age}대"
                else -> {
                    val decade = AgeCalculator.toAgeDecade(age)
                    when {
                        decade < 10 -> "10대 미만"
                        decade > 60 -> "70대 이상"
                        else -> "${decade}대"
                    }
                }
            }
        }

        /**
         * Pairs each count with its rounded share of the total. Example: [1,1,2] gives [1 to 25, 1
         * to 25, 2 to 50]. When the total is 0, every percent is 0. Rounding can make the percents
         * add up to something other than 100.
         */
        fun toRatingPercents(ratings: List<Int>): List<Any> {
            return ratings.mapIndexed { index, count ->
                ratings[index] to if (ratings.sum() == 0) 0 else ((count.toDouble() / ratings.sum()) * 100).roundToInt()
            }
                .toList()
        }

        @JvmStatic
        fun toScaledScore(score: Double) = Math.round(score * 20.0).toInt()

        /**
         * Uses the default locale, so the decimal separator may be a comma.
         */
        fun formatDecimal(value: Double): String = "%.2f".format(value)

        fun toReviewIds(reviews: List<Review>): ArrayList<Int> {
            // Keeps order and duplicates, and returns a mutable ArrayList.
            return ArrayList(reviews.map { it.reviewId })
        }

        fun findMaxRatingIndices(ratings: List<Int>): List<Int> {
            // Returns 1-based ratings, and every tie is kept. Example: [2,5,5,1,0] gives [2,3]. An
            // empty list gives an empty list.
            return ratings.withIndex()
                .filter { it.value == ratings.maxOrNull() }
                .map { it.index + 1 }
        }

        // The list holds the number of reviews per rating, starting at rating 1
        fun calcAverageRating(list: List<Int>?): Double {
            // Weights each count by its rating and divides by the total count. Example:
            // [1,0,0,0,3] gives (1·1 + 3·5)/4 = 4.0. A null list or an all-zero list gives 0.0.
            if (list == null) return 0.0

            val N = list.sum()
            var max = 0
            var sum = 0
            list.forEachIndexed { index, count ->
                if (max < count) max = count
                sum += count * (index + 1)
            }

            if (N == 0) return 0.0
            else return sum / N.toDouble()
        }

        /**
         * Any run of whitespace that contains at least one newline collapses to a single newline,
         * so "a \n\n  b" becomes "a\nb". Spaces without a newline are left alone, and null stays
         * null.
         */
        fun collapseBlankLines(text: String?): CharSequence? =
            text?.replace(Regex("\\s*\n+\\s*\n*"), "\n")

        fun buildDetailText(
            age: String?,
            skinType: String?,
            sensitive: Boolean,
            atopy: Boolean,
            trouble: Boolean,
            compareUser: UserProfile? = null
        ): CharSequence {
            // The text is the age label, then each non-empty part with a leading "/". Each start
            // offset is taken before appending and moved past that slash, so highlights cover the
            // label and not the separator. If the age label is empty, the text begins with "/".
            val spannableStringBuilder = SpannableStringBuilder()

            val ageText = formatAgeRange(age?.toIntOrNull())
            spannableStringBuilder.append(ageText)

            val skinTypeStart = spannableStringBuilder.length + 1

            if (skinType != null) {
                val skinTypeText = if (skinType.isNotEmpty()) skinType else null

                if (skinTypeText != null) {
                    spannableStringBuilder.append("/$skinTypeText")
                }
            }

            val sensitiveText = UserProfile.sensitiveLabel(sensitive)

            // Offsets are -1 when a label is null. They are only used behind a non-null check on
            // the same label.
            val sensitiveStart = if (sensitiveText != null) spannableStringBuilder.length + 1 else -1

            sensitiveText?.takeIf { it.isNotEmpty() }?.let { spannableStringBuilder.append("/$it") }

            val atopyText = UserProfile.atopyLabel(atopy)

            val atopyStart = if (atopyText != null) spannableStringBuilder.length + 1 else -1

            atopyText?.takeIf { it.isNotEmpty() }?.let { spannableStringBuilder.append("/$it") }

            val troubleText = UserProfile.troubleLabel(trouble)

            val troubleStart = if (troubleText != null) spannableStringBuilder.length + 1 else -1

            troubleText?.takeIf { it.isNotEmpty() }?.let { spannableStringBuilder.append("/$it") }

            // With a profile, either the whole text is highlighted on a full match, or each part
            // is highlighted on its own when it matches. Age parts are compared by formatted
            // label, so two values with the same label count as equal. The full-match path calls
            // toInt on age and throws on a non-numeric string, while ageText above used
            // toIntOrNull.
            compareUser?.let { profile ->
                val match = isMatching(
                    age?.toInt(),
                    skinType,
                    sensitive,
                    atopy,
                    trouble,
                    profile
                )

                if (match) {
                    highlightRange(spannableStringBuilder, 0, spannableStringBuilder.length)
                } else {
                    if (ageText == formatAgeRange(profile.age)) {
                        highlightRange(spannableStringBuilder, 0, ageText.length)
                    }

                    if (skinType == profile.skinType) {
                        // When skinType is null, the length is 0 and the span is empty.
                        highlightRange(spannableStringBuilder, skinTypeStart, skinType?.length ?: 0)
                    }
                    if (sensitiveText != null && sensitive == profile.sensitive) {
                        highlightRange(spannableStringBuilder, sensitiveStart, sensitiveText.length)
                    }
                    if (atopyText != null && atopy == profile.atopy) {
                        highlightRange(spannableStringBuilder, atopyStart, atopyText.length)
                    }
                    if (troubleText != null && trouble == profile.trouble) {
                        highlightRange(spannableStringBuilder, troubleStart, troubleText.length)
                    }
                }
            }
            return spannableStringBuilder
        }

        fun highlightRange(
            builder: SpannableStringBuilder,
            start: Int,
            length: Int
        ) {
            // Adds a fixed translucent background and a bold style over the same range. The end is
            // exclusive, so text inserted at either edge later is not included. start + length
            // must lie within the builder, or setSpan throws.
            builder.setSpan(
                BackgroundColorSpan(Color.parseColor("#335edfdf")),
                start,
                start + length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            builder.setSpan(
                StyleSpan(Typeface.BOLD),
                start,
                start + length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }

        /**
         * Levels 11 and above are blinded. Level 12 is the guide case, and any other level from 11
         * up counts as "other", so the two flags never hold at once.
         */
        fun isBlindedOver11(blind: Int) = blind >= 11
        fun isBlindGuide(blind: Int) = blind == 12
        fun isBlindOther(blind: Int) = isBlindedOver11(blind) && !isBlindGuide(blind)
        fun isIndexBeyond(count: Int, index: Int): Boolean {
            // index is 0-based: with count 3, index 3 gives true and index 2 gives false. A count
            // of 0 or less always gives false.
            return count > 0 && index + 1 > count
        }

        @JvmStatic
        fun isFirstRatingEqual(list: List<Int>?, rating: Int): Boolean {
            // Null or empty lists give false, and only the first element is checked.
            return !list.isNullOrEmpty() && list[0] == rating
        }

        /**
         * True only when the caller is not the author, the author is not an admin and the author
         * is active.
         */
        fun isEditable(userId: String, reviewUserId: String, isAdmin: Boolean, isActiveUser: Boolean)
             = userId != reviewUserId && !isAdmin && isActiveUser

        fun isTextChanged(
            forceShow: Boolean,
            hasExtraContent: Boolean,
            text: CharSequence,
            viewText: CharSequence
        ): Boolean {
            // Compares lengths only, so two different texts of equal length count as unchanged
            // unless one of the flags is set.
            return forceShow || text.length != viewText.length || hasExtraContent
        }

        fun isMatching(
            age: Int?,
            skinType: String?,
            sensitive: Boolean,
            atopy: Boolean,
            trouble: Boolean,
            compareUser: UserProfile
        ): Boolean {
            // Every attribute must agree. Skin type compares null and "" as different values.
            return formatAgeRange(age) == formatAgeRange(compareUser.age) &&
                skinType == compareUser.skinType &&
                sensitive == compareUser.sensitive &&
                atopy == compareUser.atopy &&
                trouble == compareUser.trouble
        }

        /**
         * Sets both blindGuideText and blindReason to the first blind reason's title, or to ""
         * when there are none. The unlock limit comes from the status entity. userPhotoToken is
         * always 0, highlights and originalProduct are always null, and isCheckingReview is the
         * inverse of isValidated.
         */
        fun fromDetailEntity(reviewDetailEntity: ReviewDetailEntity, userReviewStatusEntity: UserReviewStatusEntity): Review {
            val userEntity = reviewDetailEntity.user
            val productEntity = reviewDetailEntity.product
            return Review(
                reviewId = reviewDetailEntity.id,
                userId = userEntity.id.toString(),
                userName = userEntity.nickname ?: "",
                userPhotoToken = 0,
                userReviewCount = reviewDetailEntity.userReviewCount,
                isFollowed = reviewDetailEntity.isFollowed,
                isAdmin = userEntity.isAdmin,
                isActiveUser = userEntity.isActive,
                isLiked = reviewDetailEntity.isLiked,
                isScrapped = reviewDetailEntity.isScrapped,
                sensitive = userEntity.profileOptions.any { it.optionKey == "skin_concern_sensitive" },
                atopy = userEntity.profileOptions.any { it.optionKey == "skin_concern_atopy" },
                trouble = userEntity.profileOptions.any { it.optionKey == "skin_concern_acne" },
                gender = userEntity.gender,
                age = userEntity.birthYear?.toString(),
                skinType = userEntity.profileOptions.firstOrNull { it.optionKey.startsWith("skin_type_") }?.optionName
                    ?: "",
                userImageUrl = userEntity.imageUrl,
                goodText = reviewDetailEntity.goodText,
                badText = reviewDetailEntity.badText,
                additionText = reviewDetailEntity.additionText,
                productIndex = productEntity.id,
                encryptedProductId = productEntity.encryptedProductId,
                brand = productEntity.brand.fullName,
                productName = productEntity.name ?: "",
                productImageUrl = productEntity.imageUrl ?: "",
                rating = reviewDetailEntity.rating,
                likeCount = reviewDetailEntity.likeCount,
                commentCount = reviewDetailEntity.commentCount,
                images = reviewDetailEntity.images.map { ReviewImageEntity(it.originUrl, it.thumbnailUrl, it.type) },
                updateTime = DateExtensions.toEpochMillis(reviewDetailEntity.createdAt),
                modifyTime = DateExtensions.toEpochMillis(reviewDetailEntity.modifiedAt),
                isAdvertising = reviewDetailEntity.isGgomEvent,
                aboutGgomText = reviewDetailEntity.ggomEventPopupText,
                highlights = null,
                isCheckingReview = !reviewDetailEntity.isValidated,
                checkingPopupMsg = reviewDetailEntity.validationPopupText,
                blind = reviewDetailEntity.blind,
                blindGuideText = reviewDetailEntity.blindReasons.takeIf { it.isNotEmpty() }?.firstOrNull()?.title ?: "",
                blindReason = reviewDetailEntity.blindReasons.takeIf { it.isNotEmpty() }?.firstOrNull()?.title ?: "",
                originalProduct = null,
                limitedReviewNumber = userReviewStatusEntity.unlockLimit
            )
        }

        /**
         * Same mapping as fromDetailEntity, except the blind texts and limitedReviewNumber are
         * null, and originalProduct comes from the entity's toFilterChip result when one is
         * present.
         */
        fun fromReviewEntity(reviewEntity: ReviewEntity): Review {
            val userEntity = reviewEntity.user
            val productEntity = reviewEntity.product
            return Review(
                reviewId = reviewEntity.id,
                userId = userEntity.id.toString(),
                userName = userEntity.nickname ?: "",
                userPhotoToken = 0,
                userReviewCount = reviewEntity.userReviewCount,
                isFollowed = reviewEntity.isFollowed,
                isAdmin = userEntity.isAdmin,
                isActiveUser = userEntity.isActive,
                isLiked = reviewEntity.isLiked,
                isScrapped = reviewEntity.isScrapped,
                sensitive = userEntity.profileOptions.any { it.optionKey == "skin_concern_sensitive" },
                atopy = userEntity.profileOptions.any { it.optionKey == "skin_concern_atopy" },
                trouble = userEntity.profileOptions.any { it.optionKey == "skin_concern_acne" },
                gender = userEntity.gender,
                age = userEntity.birthYear?.toString(),
                skinType = userEntity.profileOptions.firstOrNull { it.optionKey.startsWith("skin_type_") }?.optionName
                    ?: "",
                userImageUrl = userEntity.imageUrl,
                goodText = reviewEntity.goodText,
                badText = reviewEntity.badText,
                additionText = reviewEntity.additionText,
                productIndex = productEntity.id,
                encryptedProductId = productEntity.encryptedProductId,
                brand = productEntity.brand.fullName,
                productName = productEntity.name ?: "",
                productImageUrl = productEntity.imageUrl ?: "",
                rating = reviewEntity.rating,
                likeCount = reviewEntity.likeCount,
                commentCount = reviewEntity.commentCount,
                images = reviewEntity.images.map { ReviewImageEntity(it.originUrl, it.thumbnailUrl, it.type) },
                updateTime = DateExtensions.toEpochMillis(reviewEntity.createdAt),
                modifyTime = DateExtensions.toEpochMillis(reviewEntity.modifiedAt),
                isAdvertising = reviewEntity.isGgomEvent,
                aboutGgomText = reviewEntity.ggomEventPopupText,
                highlights = null,
                isCheckingReview = !reviewEntity.isValidated,
                checkingPopupMsg = reviewEntity.validationPopupText,
                blind = reviewEntity.blind,
                blindGuideText = null,
                blindReason = null,
                limitedReviewNumber = null,
                originalProduct = reviewEntity.originalProduct?.toFilterChip()
            )
        }
    }

    /**
     * Holds only an id and a name, filled solely by fromReviewEntity.
     */
    data class OriginalProduct(val id: Int, val name: String)
}
