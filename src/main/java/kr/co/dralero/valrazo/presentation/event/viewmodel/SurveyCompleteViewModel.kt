/*
 * Formats the date on which a survey was completed for display. postSurveyDate stores the
 * timestamp as a Date, and formattedDate reformats it with a pattern from resources in the device
 * locale whenever it changes.
 */
package kr.co.dralero.valrazo.presentation.event.viewmodel

import dagger.hilt.android.lifecycle.HiltViewModel


import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import base.LoadingViewModel
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import javax.inject.Inject
import kotlin.properties.Delegates
import kr.co.dralero.valrazo.presentation.util.ResourceProvider
import kr.co.dralero.valrazo.R

@HiltViewModel
class SurveyCompleteViewModel @Inject constructor(
    private val resourceProvider: ResourceProvider
) : LoadingViewModel() {

    var adId: Int by Delegates.notNull()

    private val mutableSurveyDate = MutableLiveData<Date>()

    val formattedDate: LiveData<String> = mutableSurveyDate.map { surveyDate ->
        val formatPattern = resourceProvider.getString(R.string.adsurveycomplete_date)
        val dateFormat = SimpleDateFormat(formatPattern, Locale.getDefault())
        dateFormat.format(Date(surveyDate.time))
    }

    fun postSurveyDate(timestamp: Long) {
        // A zero or negative timestamp is ignored, so formattedDate keeps its previous value, or
        // stays empty if none was set.
        timestamp.takeIf { it > 0 }?.let { nonNullable ->
            mutableSurveyDate.value = Date(nonNullable)
        }
    }
}
