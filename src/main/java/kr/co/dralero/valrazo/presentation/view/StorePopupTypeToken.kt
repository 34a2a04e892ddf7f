/*
 * Supplies the ShareLink type to Gson in storePopupHandler.
 */
package kr.co.dralero.valrazo.presentation.view

import app.bridge.ShareLink
import com.google.gson.reflect.TypeToken

internal class StorePopupTypeToken : TypeToken<ShareLink>()
