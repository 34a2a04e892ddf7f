// Stand-in for the Kakao SDK (com.kakao.sdk:v2-user), which no registry here serves: the user model only.
package com.kakao.sdk.user.model

data class User(
    val id: Long? = null,
    val kakaoAccount: Account? = null,
)

data class Account(
    val email: String? = null,
)
