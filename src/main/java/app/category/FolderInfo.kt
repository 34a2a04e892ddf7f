/*
 * A Serializable folder record with mutable id, name and count exposed as Java fields, plus a
 * fixed resId.
 */
package app.category

import java.io.Serializable

open class FolderInfo(@JvmField var folderId: Int, @JvmField var folderName: String?, @JvmField var count: Int, val resId: Int) :
    Serializable {

    companion object {
        private const val serialVersionUID = 1L
    }
}
