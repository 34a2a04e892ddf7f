package kr.co.dralero.valrazo.presentation.review.viewmodel

import androidx.lifecycle.viewModelScope
import app.bridge.UiIntent
import base.BaseViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kr.co.dralero.valrazo.data.review.model.ReviewWriteImage

/**
 * Smart gallery of the review write screen: one slot per guide photo type (before, after,
 * texture ...). A slot with an empty path has no photo yet. The screen returns every slot; the
 * review write screen keeps the filled ones.
 */
@HiltViewModel
class ReviewWriteViewModel2 @Inject constructor() : BaseViewModel<ReviewWriteViewModel2.ViewIntent>() {

    private val _images = MutableStateFlow(emptySlots())
    val images: StateFlow<List<ReviewWriteImage>> = _images

    val completeEnabled: StateFlow<Boolean> = _images
        .map { images -> images.any { it.path.isNotEmpty() } }
        .stateIn(viewModelScope, SharingStarted.Eagerly, false)

    private val _events = MutableSharedFlow<ViewEvent>()
    val events: Flow<ViewEvent> = _events.asSharedFlow()

    /** Type of the slot whose add button was clicked last; the picked photo goes there. */
    var selectedImageType: ReviewWriteImage.ImageType? = null
        private set

    /**
     * Photos the screen may hold in all: the ones it opened with plus the count the review write
     * screen still allows.
     */
    private var maxCount = 0

    override fun handleIntent(intent: ViewIntent) {
        when (intent) {
            is ViewIntent.InitDataIntent -> {
                maxCount = intent.maxSelected + intent.originalSmartImage.size
                _images.value = emptySlots().map { slot ->
                    intent.originalSmartImage.firstOrNull { it.type == slot.type } ?: slot
                }
            }

            is ViewIntent.AddToImageIntent -> {
                val type = selectedImageType ?: return
                setPath(type, intent.path)
            }

            is ReviewWriteIntent.ClickCloseIntent -> emit(ViewEvent.StartedEvent)
            is ReviewWriteIntent.ClickCompleteIntent -> emit(ViewEvent.StoppedEvent)
            is ReviewWriteIntent.ClickImageRemoveIntent -> setPath(intent.image.type, "")
            is ReviewWriteIntent.ClickImageAddIntent -> {
                // A full gallery shows the upload limit instead of opening the picker.
                if (_images.value.count { it.path.isNotEmpty() } >= maxCount) {
                    emit(ViewEvent.ImageSelectedEvent(maxCount, System.currentTimeMillis()))
                } else {
                    selectedImageType = intent.image.type
                    emit(ViewEvent.ImageTypeSelectedEvent(intent.index, intent.image.type))
                }
            }
        }
    }

    private fun setPath(type: ReviewWriteImage.ImageType, path: String) {
        _images.update { images ->
            images.map { if (it.type == type) it.copy(path = path) else it }
        }
    }

    private fun emit(event: ViewEvent) {
        viewModelScope.launch { _events.emit(event) }
    }

    private fun emptySlots(): List<ReviewWriteImage> =
        ReviewWriteImage.ImageType.entries
            .filter { it != ReviewWriteImage.ImageType.Default }
            .map { ReviewWriteImage("", it) }

    sealed interface ViewIntent : UiIntent {
        data class InitDataIntent(
            val maxSelected: Int,
            val originalSmartImage: List<ReviewWriteImage>,
        ) : ViewIntent

        data class AddToImageIntent(val path: String) : ViewIntent
    }

    sealed interface ReviewWriteIntent : ViewIntent {
        data object ClickCloseIntent : ReviewWriteIntent
        data object ClickCompleteIntent : ReviewWriteIntent
        data class ClickImageRemoveIntent(val image: ReviewWriteImage) : ReviewWriteIntent
        data class ClickImageAddIntent(val index: Int, val image: ReviewWriteImage) : ReviewWriteIntent
    }

    sealed interface ViewEvent {
        /** Close clicked: the screen finishes without a result. */
        data object StartedEvent : ViewEvent

        /** Add clicked on an empty slot: the screen opens the gallery for [type]. */
        data class ImageTypeSelectedEvent(val index: Int, val type: ReviewWriteImage.ImageType) : ViewEvent

        /** Complete clicked: the screen returns the slots. */
        data object StoppedEvent : ViewEvent

        /** Add clicked on a full gallery: the upload limit snack bar shows [maxCount]. */
        data class ImageSelectedEvent(val maxCount: Int, val timestamp: Long) : ViewEvent
    }
}
