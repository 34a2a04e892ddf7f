package dialog

import app.notification.Result

/**
 * The folder made from the name typed into the new-folder dialog, as the server created it.
 */
data class FolderNameDialogResult(
    val id: Int,
    val folderName: String,
) {
    companion object {
        fun from(result: Result.Success) = FolderNameDialogResult(
            id = result.id,
            folderName = result.folderName,
        )
    }
}
