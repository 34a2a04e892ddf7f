package kr.co.dralero.valrazo.presentation.make_up.torrovex.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

/**
 * Activity-scoped state the pouch screens share: a change to the pouch made in one screen reaches
 * the product list, which clears its selection and loads the pouch again.
 */
@HiltViewModel
class TorroVexSharedViewModel @Inject constructor() : ViewModel() {

    private val _pouchChanged = MutableLiveData<Unit>()
    val pouchChanged: LiveData<Unit>
        get() = _pouchChanged

    fun notifyPouchChanged() {
        _pouchChanged.value = Unit
    }
}
