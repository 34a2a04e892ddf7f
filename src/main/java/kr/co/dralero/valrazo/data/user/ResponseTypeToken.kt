/*
 * Gson TypeToken subclass that captures the full generic ErrorResponse type with EmailCheckError,
 * so parsing keeps those type arguments.
 */
package kr.co.dralero.valrazo.data.user

import auth.EmailCheckError
import com.google.gson.reflect.TypeToken
import api.envelope.ErrorResponse

class ResponseTypeToken : TypeToken<ErrorResponse<*, EmailCheckError>>()
