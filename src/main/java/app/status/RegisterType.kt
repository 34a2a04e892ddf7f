/*
 * Defines the fixed set of sign-up register types, each a singleton carrying the string value
 * stored by RegisterTypeBase.
 */
package app.status

sealed class RegisterType(value: String) : RegisterTypeBase(value) {
    object Apple : RegisterType("apple")
    object Email : RegisterType("Email")
    object Facebook : RegisterType("FB")
    object GooglePlus : RegisterType("googlePlus")
    object Kakao : RegisterType("kakao")
    object Naver : RegisterType("naver")
}
