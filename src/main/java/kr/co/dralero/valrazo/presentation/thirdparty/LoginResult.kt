/*
 * Represents a failed social login as one subtype per provider. Each subtype carries an optional
 * cause and a user-facing message, and the base class fixes its provider tag. Naver and Google
 * default to no cause and an empty message.
 */
package kr.co.dralero.valrazo.presentation.thirdparty

import auth.RegisterType

sealed class LoginResult(
  open val throwable: Throwable?,
  open val message: String,
  val provider: RegisterType
) {
  data class Kakao(
    override val throwable: Throwable?,
    override val message: String
  ) : LoginResult(throwable, message, RegisterType.KAKAO)

  data class Naver(
    override val throwable: Throwable? = null,
    override val message: String = ""
  ) : LoginResult(throwable, message, RegisterType.NAVER)

  data class Google(
    override val throwable: Throwable? = null,
    override val message: String = ""
  ) : LoginResult(throwable, message, RegisterType.GOOGLE)

  data class Facebook(
    override val throwable: Throwable?,
    override val message: String
  ) : LoginResult(throwable, message, RegisterType.FACEBOOK)
}
