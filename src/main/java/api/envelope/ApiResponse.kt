package api.envelope

/**
 * The meta block of a response envelope (see [MetaResponse]). Each meta type says which kind of
 * pagination it carries: offset metas an [OffsetPagination], cursor metas a [CursorPagination].
 */
interface ApiResponse {
    val pagination: Any?
}
