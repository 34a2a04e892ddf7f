/*
 * Groups five profile answers gathered at sign-up, each a ProfileInfoEntity, into one immutable
 * value.
 */
package app.status

import app.notification.ProfileInfoEntity

data class SignUpProfileEntity(
    val skinType: ProfileInfoEntity,
    val personalColor: ProfileInfoEntity,
    val skinConcerned: ProfileInfoEntity,
    val scalpConcerned: ProfileInfoEntity,
    val healthConcerned: ProfileInfoEntity,
)
