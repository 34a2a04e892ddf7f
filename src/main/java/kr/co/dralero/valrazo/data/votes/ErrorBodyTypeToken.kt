package kr.co.dralero.valrazo.data.votes

import api.envelope.ErrorResponse

import com.google.gson.reflect.TypeToken

import vote.dto.VoteCreateValidationError

// Keeps the generic type arguments so Gson can parse the validation error body.
class ErrorBodyTypeToken :
    TypeToken<ErrorResponse<*, VoteCreateValidationError>>()
