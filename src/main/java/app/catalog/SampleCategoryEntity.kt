/*
 * Category with a sample count; both secondary constructors give id -1 and blank strings when no
 * category is supplied.
 */
package app.catalog

data class SampleCategoryEntity(
    val id: Int,
    val name: String,
    val code: String,
    val sampleCount: Int
) {
    constructor() : this(
        id = -1,
        name = "",
        code = "",
        sampleCount = 0
    )

    /**
     * Copies id, name and code from a non-null category; sampleCount is zero either way.
     */
    constructor(categoryEntity: CategoryEntity?) : this(
        id = categoryEntity?.id ?: -1,
        name = categoryEntity?.name ?: "",
        code = categoryEntity?.code ?: "",
        sampleCount = 0
    )

    companion object
}
