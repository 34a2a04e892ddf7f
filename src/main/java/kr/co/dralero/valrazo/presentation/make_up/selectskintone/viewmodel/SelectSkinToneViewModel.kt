/*
 * Holds the screen state for choosing a skin tone: the guide list, the chosen SkinToneEntity and
 * whether a sheet is visible. Each value is exposed as read-only LiveData backed by a private
 * mutable one. guides stays empty until fetchSkinToneGuides is called, and that subscription is
 * added to the disposables inherited from LoadingViewModel.
 */
package kr.co.dralero.valrazo.presentation.make_up.selectskintone.viewmodel

import dagger.hilt.android.lifecycle.HiltViewModel


import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import base.LoadingViewModel
import app.syrorex.GetSyroRexGuideUseCase
import io.reactivex.rxkotlin.addTo
import javax.inject.Inject
import kr.co.dralero.valrazo.domain.pigment.model.SkinToneEntity
import kr.co.dralero.valrazo.presentation.retrofit.subscribe
import pigment.model.SkinToneGuide
import app.scheduling.observeOnMainThread

@HiltViewModel
class SelectSkinToneViewModel @Inject constructor(
    private val fetchSkinToneGuideUseCase: GetSyroRexGuideUseCase
) : LoadingViewModel() {
    private val mutableSkinTone = MutableLiveData<SkinToneEntity>()
    val skinTone: LiveData<SkinToneEntity> = mutableSkinTone

    private val mutableGuides = MutableLiveData<List<SkinToneGuide>>()
    val guides: LiveData<List<SkinToneGuide>> = mutableGuides

    fun setLoadingState(isLoading: Boolean) {
        setLoading(isLoading)
    }

    fun fetchSkinToneGuides() {
        // setValue is only valid on the main thread, which is why the result is moved there before
        // being stored.
        fetchSkinToneGuideUseCase()
            .observeOnMainThread()
            .subscribe(mutableGuides::setValue, {}).addTo(disposables)
    }


    private val mutableSheetVisible = MutableLiveData<Boolean>()
    val sheetVisible: LiveData<Boolean> = mutableSheetVisible
    fun setSheetVisible(isVisible: Boolean) {
        // postValue can be called from any thread but applies the value later on the main thread,
        // so a read right after may still see the old value. setSkinTone uses value, which applies
        // at once but must run on the main thread.
        mutableSheetVisible.postValue(isVisible)
    }

    fun setSkinTone(entity: SkinToneEntity) {
        mutableSkinTone.value = entity
    }




}
