/*
 * Keeps a live product count for the chosen category filters. Each UI intent is turned into an
 * action by toAction, and handleAction then does one of two things: it resets the count to zero,
 * or it starts collecting a count flow from the use case. Before each new collection starts, and
 * again when the view model is cleared, cancelAll is called on the stored jobs.
 */
package kr.co.dralero.valrazo.presentation.category.category_explore.viewmodel

import androidx.lifecycle.viewModelScope
import app.bridge.UiAction
import app.bridge.UiIntent
import app.menu.Category
import app.menu.ProductAttribute
import app.review2.ReviewTopic
import app.review2.Sort as Sort2
import base.IntentViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import usecase.ProductListUseCase

@HiltViewModel
class CategoryExploreViewModel3 @Inject constructor(
    private val getProductCountUseCase: ProductListUseCase,
) : IntentViewModel() {

    /**
     * Holds the job of each count collection, so that a later fetch or onCleared can call
     * cancelAll on it.
     */
    private val subscriptions = CategoryExploreViewModel2()

    /**
     * Starts at 0, the same value resetProductCount writes.
     */
    private val _productCountState: MutableStateFlow<Int> = MutableStateFlow(0)

    /**
     * Read-only view of the count, for the UI to observe.
     */
    val productCountFlow: StateFlow<Int> = _productCountState

    override fun onCleared() {
        super.onCleared()
        // Calls cancelAll on the stored jobs, just as fetchProductCount does before it launches a
        // new collection.
        subscriptions.cancelAll()
    }

    override fun handleAction(action: UiAction) {
        // Any other UiAction matches no branch here and does nothing.
        when (action) {
            is CategoryExploreAction.ResetAction -> {
                resetProductCount()
            }

            is CategoryExploreAction.TopicChanged -> {
                fetchProductCount(
                    action.category,
                    action.productAttribute,
                    action.sort,
                    action.reviewTopics
                )
            }
        }
    }

    /**
     * Copies each intent's fields into the matching action. Any other intent throws
     * IllegalArgumentException.
     */
    override fun toAction(intent: UiIntent): UiAction = when (intent) {
        is CategoryExploreIntent.ResetIntent -> CategoryExploreAction.ResetAction
        is CategoryExploreIntent.TopicChangedIntent -> CategoryExploreAction.TopicChanged(
            intent.category,
            intent.productAttribute,
            intent.sort,
            intent.reviewTopics
        )

        else -> throw IllegalArgumentException("Unknown intent: $intent")
    }

    fun resetProductCount() {
        _productCountState.update { 0 }
    }

    fun fetchProductCount(
        category: Category,
        productAttribute: ProductAttribute,
        sort: Sort2,
        reviewTopics: List<ReviewTopic>,
    ) {
        viewModelScope.launch {
            // This runs before the new job is launched and added, so the new job is not among the
            // jobs it acts on.
            subscriptions.cancelAll()
            val job = launch {
                // Only the ids are sent: topics with ids a and b become [a, b], and an empty topic
                // list sends an empty list.
                val reviewTopicsSlugList = reviewTopics.map { it.id }

                getProductCountUseCase(
                        category.id, productAttribute.id, sort.values, reviewTopicsSlugList
                    )
                    .collect { total ->
                        _productCountState.value = total
                    }
            }
            // Stored so that the next fetch, or onCleared, can reach this job.
            subscriptions.add(job)
        }
    }

    /**
     * Actions handled by handleAction.
     */
    sealed class CategoryExploreAction : UiAction {

        object ResetAction : CategoryExploreAction()

        data class TopicChanged(
            val category: Category,
            val productAttribute: ProductAttribute,
            val sort: Sort2,
            val reviewTopics: List<ReviewTopic>,
        ) : CategoryExploreAction()
    }

    /**
     * Intents from the UI, converted into actions by toAction.
     */
    sealed class CategoryExploreIntent : UiIntent {

        object ResetIntent : CategoryExploreIntent()

        data class TopicChangedIntent(
            val category: Category,
            val productAttribute: ProductAttribute,
            val sort: Sort2,
            val reviewTopics: List<ReviewTopic>,
        ) : CategoryExploreIntent()
    }
}
