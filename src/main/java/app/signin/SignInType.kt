/*
 * Sign-in flows, each constant returning the action string used when logging that flow.
 */
package app.signin

enum class SignInType {
    SIGN_UP {
        override fun getLogAction() = "register"
    },
    SIGN_IN {
        override fun getLogAction() = "login"
    },
    SIGN_IN_AUTO {
        override fun getLogAction() = "login_auto"
    },
    SIGN_IN_OLD_USER {
        override fun getLogAction() = "login_old_user"
    };

    abstract fun getLogAction(): String

}
