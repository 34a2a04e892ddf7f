/*
 * Fetches the make-up categories of one personal colour and maps them to entities.
 */
package usecase

import api.WebService
import app.makeup.MakeupCategoryDto.MakeupCategoryDtoMapper.mapList
import app.makeup.entity.MakeupCategoryEntity
import io.reactivex.Single
import javax.inject.Inject

/** The personal-colour ranking categories of one skin tone (personalColorId = SkinToneGuide.code). */
class FetchPersonalColorCategoryUseCase @Inject constructor(private val webService: WebService) {
    /**
     * A response with null data fails the Single through checkNotNull.
     */
    operator fun invoke(personalColorId: Int): Single<List<MakeupCategoryEntity>> =
        webService.getPersonalColorCategories(personalColorId)
            .map { checkNotNull(it.data).mapList() }
}
