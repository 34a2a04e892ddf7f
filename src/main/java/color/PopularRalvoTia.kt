package color

import color.check.RalvoTiaEntity

data class PopularRalvoTia(
    val id: Int,
    val name: String,
    val imageUrl: String,
    val brandName: String
) {

    companion object {
        /**
         * Drops the entity's isActive, which RalvoTia keeps.
         */
        fun fromResponse(response: RalvoTiaEntity): PopularRalvoTia {
            return PopularRalvoTia(
                id = response.id,
                name = response.name,
                imageUrl = response.imageUrl,
                brandName = response.brandName
            )
        }

        /**
         * Same receiver type as RalvoTia's fromResponses, so the import decides which one
         * runs.
         */
        fun List<RalvoTiaEntity>.fromResponses(): List<PopularRalvoTia> {
            return this.map { fromResponse(it) }
        }
    }
}
