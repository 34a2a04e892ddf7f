/*
 * Maps two entity shapes, plain review topics and topic filters, onto one ReviewTopic model,
 * either bare or wrapped with an order the caller supplies; a topic set converts each of its
 * topics the same way.
 */
package app.review2

import app.review.model.ReviewTopicEntity
import app.review.model.ReviewTopicFilterEntity
import app.review.model.ReviewTopicSetEntity

fun ReviewTopicEntity.toOrderReviewTopic(order: Int): OrderReviewTopic {
    return OrderReviewTopic(
        order = order,
        topic = ReviewTopic(
            id = id,
            name = name,
            sentence = sentence,
        )
    )
}

/**
 * Filter entities use differently named fields, but they fill the same id, name and sentence as a
 * plain topic.
 */
fun ReviewTopicFilterEntity.toOrderReviewTopic(order: Int): OrderReviewTopic {
    return OrderReviewTopic(
        order = order,
        topic = ReviewTopic(
            id = reviewTopicId,
            name = reviewTopicName,
            sentence = reviewTopicSentence,
        )
    )
}

fun ReviewTopicEntity.toReviewTopic(): ReviewTopic {
    return ReviewTopic(
        id = id,
        name = name,
        sentence = sentence,
    )
}

fun ReviewTopicFilterEntity.toReviewTopic(): ReviewTopic {
    return ReviewTopic(
        id = reviewTopicId,
        name = reviewTopicName,
        sentence = reviewTopicSentence,
    )
}

/**
 * Topics keep the set's list order but carry no order number.
 */
fun ReviewTopicSetEntity.toReviewTopicSet(): ReviewTopicSet {
    return ReviewTopicSet(
        id = id,
        name = name,
        topics = reviewTopics.map { it.toReviewTopic() },
    )
}
