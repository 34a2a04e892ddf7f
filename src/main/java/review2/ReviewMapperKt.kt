/*
 * Converts ReviewDto into Review, copying most fields directly and sending highlights and each
 * image through their own mappers. originalProduct is always set to null here. A null highlights
 * stays null.
 */
package review2

/**
 * requireImageUrl decides how a null productImageUrl is handled. When true, checkNotNull throws
 * IllegalStateException and the whole conversion fails. When false, an empty string is used
 * instead. For example, with productImageUrl null and requireImageUrl false, the model gets an
 * empty string. A non-null URL is copied as is in both cases.
 */
fun ReviewDto.toReviewModel(requireImageUrl: Boolean) = Review(
    reviewId = reviewId,
    userId = userId,
    userName = userName,
    userPhotoToken = userPhotoToken,
    userImageUrl = userImageUrl,
    isAdmin = isAdmin,
    isActiveUser = isActiveUser,
    gender = gender,
    age = age,
    skinType = skinType,
    sensitive = sensitive,
    atopy = atopy,
    trouble = trouble,
    userReviewCount = userReviewCount,
    encryptedProductId = encryptedProductId,
    productIndex = productIndex,
    productImageUrl = if (requireImageUrl) checkNotNull(productImageUrl) else productImageUrl ?: "",
    brand = brand,
    productName = productName,
    goodText = goodText,
    badText = badText,
    additionText = additionText,
    rating = rating,
    updateTime = updateTime,
    modifyTime = modifyTime,
    likeCount = likeCount,
    commentCount = commentCount,
    highlights = highlights?.toHighlights(),
    isLiked = isLiked,
    isScrapped = isScrapped,
    isCheckingReview = isCheckingReview,
    isAdvertising = isAdvertising,
    images = images.map { it.toLogData() },
    blind = blind,
    blindReason = blindReason,
    blindGuideText = blindGuideText,
    aboutGgomText = aboutGgomText,
    checkingPopupMsg = checkingPopupMsg,
    isFollowed = isFollowed,
    limitedReviewNumber = limitedReviewNumber,
    originalProduct = null
)
