/*
 * Supplies the OsShareResult type to Gson in parsedResultHandler.
 */
package kr.co.dralero.valrazo.presentation.view

import app.bridge.OsShareResult
import com.google.gson.reflect.TypeToken

internal class ParsedResultTypeToken : TypeToken<OsShareResult>()
