/*
 * Pairs a success flag with a request built from the stored form and gender.
 */
package kr.co.dralero.valrazo.data.user

import app.signin.OldUserForm

internal class PairWithUserFormFunction(
    val oldUserForm: OldUserForm,
    val gender: String
) {
    operator fun invoke(isSuccess: Boolean) = isSuccess to oldUserForm.toRequest(gender)
}
