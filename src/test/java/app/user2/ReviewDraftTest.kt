/*
 * Round-trip test of ReviewDraft. A submitted review goes through fromEntity into a draft and back
 * through toEntity, and every field survives. Photo categories map to ReviewWriteImage image
 * types, keeping their order.
 */
package app.user2

import app.user2.ReviewDraft.Companion.fromEntity
import org.junit.Assert.assertEquals
import org.junit.Test
import review.PhotoItem
import review.ReviewSubmitResult

class ReviewDraftTest {
    @Test fun submittedReviewRoundTripsThroughTheDraft() {
        val submitted = ReviewSubmitResult.SubmitSuccess(
            draftId = 0, reviewId = 7, productId = 3, encryptedProductId = "enc", rating = 4.5f,
            goodText = "good", badText = null, additionText = "more", isRecommended = true,
            images = listOf(PhotoItem("/a.jpg", PhotoItem.PhotoCategory.Texture), PhotoItem("/b.jpg", PhotoItem.PhotoCategory.Default)),
        )
        // fromEntity is an extension on the submit result, imported from the companion, and takes
        // the user id that the result does not carry.
        val draft = submitted.fromEntity("user-1")
        assertEquals("user-1", draft.userId)
        assertEquals(
            listOf(ReviewDraft.ReviewWriteImage.ImageType.Texture, ReviewDraft.ReviewWriteImage.ImageType.Default),
            draft.images.map { it.type },
        )
        val back = draft.toEntity()
        // Images are blanked on both sides so that data-class equality checks every other field,
        // the null badText included; the images are then compared by type and path.
        assertEquals(submitted.copy(images = emptyList()), back.copy(images = emptyList()))
        assertEquals(listOf(PhotoItem.PhotoCategory.Texture, PhotoItem.PhotoCategory.Default), back.images.map { it.type })
        assertEquals(listOf("/a.jpg", "/b.jpg"), back.images.map { it.path })
    }
}
