/*
 * Constructs SearchReviewViewModel with every search use case over one proxy that throws on any
 * call, plus a UserRepository proxy that answers only currentUser, with null. The test then reads
 * tokenState right after construction. It runs as a plain JUnit test without Robolectric.
 */
package kr.co.dralero.valrazo.presentation.search.viewmodel

import app.remote.UserRepository
import auth.TokenState
import java.lang.reflect.Proxy
import kr.co.dralero.valrazo.domain.mypage.HasItemsFlowUseCase
import kr.co.dralero.valrazo.domain.search.usecase.ObserveSearchQueryUseCase
import kr.co.dralero.valrazo.domain.search.usecase.ObserveSearchSuggestionsUseCase
import kr.co.dralero.valrazo.domain.search.usecase.ObserveSortedSearchUseCase
import kr.co.dralero.valrazo.domain.user.usecase.ObserveUserPreferenceUseCase
import org.junit.Assert.assertEquals
import org.junit.Test
import repository.SearchRepository

class SearchReviewViewModelTest {

    /**
     * Every call throws UnsupportedOperationException with the method's name, so the test fails if
     * construction touches the search repository.
     */
    private inline fun <reified T> unused(): T =
        Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, method, _ ->
            throw UnsupportedOperationException(method.name)
        } as T

    @Test
    fun withoutAStoredUserTheTokenStateIsInvalid() {
        // currentUser answers null, meaning no stored user; any other UserRepository call fails
        // the check.
        val users = Proxy.newProxyInstance(UserRepository::class.java.classLoader, arrayOf(UserRepository::class.java)) { _, method, _ ->
            check(method.name == "currentUser") { method.name }
            null
        } as UserRepository
        val search = unused<SearchRepository>()
        val viewModel = SearchReviewViewModel(
            ObserveSortedSearchUseCase(search),
            ObserveSearchQueryUseCase(search),
            ObserveSearchSuggestionsUseCase(search),
            HasItemsFlowUseCase(users),
            ObserveUserPreferenceUseCase(users),
        )

        // No looper is idled, so this passes only if tokenState is already set when the
        // constructor returns.
        assertEquals(TokenState.Invalid, viewModel.tokenState)
    }
}
