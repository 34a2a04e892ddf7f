package app.telvivex

/** Body of users/me/points/stats: the same success/message shape as [PointResult]. */
typealias ComponentBase = PointResult

/** The DTO name the point mapping uses for [PointResult]. */
typealias PointResultDto = PointResult
