/*
 * A folder picker whose list is fetched lazily. On the first show, it loads the user's favourite
 * ingredient folders, appends four fixed entries, sets them as the list and shows itself again.
 * Later shows reuse that list without fetching. Picking an entry dismisses the dialog and launches
 * an activity through the supplied startActivityForResult function, using the current requestCode.
 */
package kr.co.dralero.valrazo.presentation.common.popup

import android.app.Activity
import android.content.Intent
import app.category.FolderInfo
import app.res.DrawableRes
import app.res.StringRes
import app.user.FavoriteIngredientFolderEntity
import io.reactivex.android.schedulers.AndroidSchedulers
import kr.co.dralero.valrazo.data.user.UserRepositoryImpl
import kr.co.dralero.valrazo.presentation.dialog.MessageDialog
import kr.co.dralero.valrazo.presentation.dictionary.DICContentCosmedicalActivity
import kr.co.dralero.valrazo.presentation.dictionary.DICContentSkinTypeActivity
import kr.co.dralero.valrazo.presentation.retrofit.subscribeWithCallbacks
import kr.co.dralero.valrazo.presentation.search.IngredientFilterActivity
import kr.co.valrazo.designsystem.simulator.component.loadingspinner.LoadingSpinnerDialog

class FolderPickerDialog(private val activity: Activity, private val userRepository: UserRepositoryImpl, private val startActivityForResult: (intent: Intent, requestCode: Int)->Unit) : FolderListDialog(activity) {
    /**
     * The fixed entries use ids -1 through -4 and a count of 0. The selection handler branches on
     * these ids.
     */
    private val folders = arrayListOf(
        FolderInfo(
            -1,
            "최근 본 성분",
            0,
            DrawableRes.folder_icon_favorite_product_folder
        ),
        FolderInfo(
            -2,
            activity.getString(StringRes.ingredient_allergy),
            0,
            DrawableRes.allergy_content_icon
        ),
        FolderInfo(
            -3,
            "피부타입별 성분",
            0,
            DrawableRes.skintype_content_icon
        ),
        FolderInfo(
            -4,
            "기능성 성분",
            0,
            DrawableRes.cosmedical_content_icon
        )
    )

    /**
     * The same value is both the request code for the launch and a "requestCode" extra for the -4
     * and -3 screens.
     */
    private var requestCode = 801
    fun setRequestCode(requestCode: Int) { this.requestCode = requestCode }

    internal object FolderMapper {
        /**
         * Copies each entity's id, name and count, and gives every fetched folder the same icon.
         */
        fun mapFolders(data: List<FavoriteIngredientFolderEntity>) = data.map { item -> FolderInfo(item.id, item.name, item.count, DrawableRes.folder_icon_favorite_product_folder) }
    }

    init {
        setDialogTitle("성분 목록 불러오기")
        onItemSelected { _, _, folderInfo ->
            dismiss()
            // Ids -4 and -3 open their own screens. Every other id, including -1, -2 and all
            // fetched folders, opens IngredientFilterActivity with the folder's id and name.
            val intent = when(folderInfo.folderId) {
                -4 -> Intent(activity, DICContentCosmedicalActivity::class.java).putExtra("requestCode", requestCode)
                -3 -> Intent(activity, DICContentSkinTypeActivity::class.java).putExtra("requestCode", requestCode)
                else -> {
                    Intent(activity, IngredientFilterActivity::class.java)
                        .putExtra("folderId", folderInfo.folderId)
                        .putExtra("folderName", folderInfo.folderName)
                }
            }
            startActivityForResult(intent, requestCode)
        }
    }

    override fun show() {
        // The adapter stays null until a fetch succeeds, so after a failure the next show fetches
        // again.
        if (adapter == null) {
            val loadingDialog = LoadingSpinnerDialog.create(activity)
            userRepository
                .fetchNotificationSettings(false)
                .map { FolderMapper.mapFolders(it) }
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally { loadingDialog.dismiss() }
                .subscribeWithCallbacks({
                    val folderInfos = arrayListOf<FolderInfo>()
                    folderInfos.addAll(it)
                    // Fetched folders come first and the fixed entries follow.
                    folderInfos.addAll(folders)

                    setFolders(folderInfos)
                    // Calls show again. Since setFolders has just set the adapter, this call takes
                    // the else branch and shows the dialog.
                    show()
                }, {
                    // On failure, only a message dialog appears and the picker itself is not
                    // shown.
                    MessageDialog(activity).setMessage("데이터 수신에 실패하였습니다. 네트워크 상태를 확인하신 후 다시 시도해주세요.").show()
                })
        } else {
            super.show()
        }
    }

}
