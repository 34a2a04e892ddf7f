/*
 * Wraps a favorite product folder entity as a FolderInfo, so it can be shown with other folder
 * kinds. The entity supplies the id, name and product count.
 */
package app.bridge

import app.category.FolderInfo
import kr.co.dralero.valrazo.R
import app.user.FavoriteProductFolderEntity

class ProductFolder(id: Int, folderName: String, productCount: Int, iconResId: Int) :
    FolderInfo(id, folderName, productCount, iconResId) {
    companion object {
        fun fromEntity(entity: FavoriteProductFolderEntity): ProductFolder {
            return ProductFolder(
                id = entity.id,
                folderName = entity.folderName,
                productCount = entity.productCount,
                iconResId = R.drawable.folder_icon_favorite_product_folder,
            )
        }
    }
}
