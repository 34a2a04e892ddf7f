package kr.co.dralero.valrazo.presentation.javascriptInterface

/**
 * Base of the bridge the identity-verification page reports its result through
 * (auth.javascript.AuthResultJsInterface: successAuth, failAuth); the result is handed to the
 * hosting activity.
 */
interface AuthResultBridge : ActivityProvider
