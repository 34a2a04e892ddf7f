/*
 * Holds one report category for Gson under the key "category" and builds it from a ReasonEntity;
 * equality and hashing depend on that string alone.
 */
package app.model2

import app.faq.ReasonEntity
import com.google.gson.annotations.SerializedName

class Accuse(
    @SerializedName("category")
    val category: String,
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Accuse) return false

        if (category != other.category) return false

        return true
    }

    override fun hashCode(): Int {
        return category.hashCode()
    }

    override fun toString(): String {
        return "Accuse(category=$category)"
    }

    companion object AccuseFactory {
        /**
         * Copies only displayOption, so any other ReasonEntity data is dropped.
         */
        fun create(reasonEntity: ReasonEntity) =
            Accuse(
                category = reasonEntity.displayOption
            )
    }
}
