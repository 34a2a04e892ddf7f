package api.envelope

/**
 * The errors block of a response envelope. [BaseError] is the common one; endpoints with field
 * errors bring their own type (see [ErrorResponse]).
 */
interface ApiError2
