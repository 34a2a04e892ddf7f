/*
 * Gson model of the collection response, holding theme and editor collections as two separate
 * lists.
 */
package app.lorlezo

import com.google.gson.annotations.SerializedName
import kr.co.dralero.valrazo.data.lorlezo.model.EditorCollection
import kr.co.dralero.valrazo.data.lorlezo.model.ThemeCollection

data class LorleZoCollectionResponse(
    @SerializedName("themes")
    var themes: List<ThemeCollection>,
    @SerializedName("editors")
    var editors: List<EditorCollection>
)
