/*
 * Shared builders for the profile tests. option ids map to key "k$id" and name "o$id". info uses
 * the first option's id as the entity id and the key as both key and name. profileInfo covers five
 * keys, and each multi-select list ends in an exclusive option (19, 39, 49). myInfo produces a
 * MyInfoEntity whose saved options are the given ids.
 */
package app.profile

import app.notification.ProfileInfoEntity
import app.user.MyInfoEntity
import app.user.ProfileOptionEntity

internal object ProfileFixtures {
    fun option(id: Int, exclusive: Boolean = false) =
        ProfileInfoEntity.ProfileOptionEntity(id, "k$id", "o$id", exclusive, null, null)

    fun info(key: String, multiple: Boolean, vararg options: ProfileInfoEntity.ProfileOptionEntity) =
        ProfileInfoEntity(options.first().id, key, key, multiple, options.toList())

    val profileInfo = listOf(
        info("skin_type", false, option(1), option(2)),
        info("skin_concern", true, option(11), option(12), option(19, exclusive = true)),
        info("personal_color", false, option(21)),
        info("hair_concern", true, option(31), option(39, exclusive = true)),
        info("health_concern", true, option(41), option(49, exclusive = true)),
    )

    fun myInfo(nickName: String = "민지", optionIds: List<Int> = emptyList()) = MyInfoEntity(
        "a@b.c", "Email", "", nickName, null, emptyList(), "여성", false, 1990,
        optionIds.map { ProfileOptionEntity(it, "k$it", "o$it") }, false,
    )
}
