/*
 * Declares two getters, one returning a CoroutineDispatcher and one a UserRepository.
 */
package app.di

import app.remote.UserRepository
import kotlinx.coroutines.CoroutineDispatcher

interface CoroutineProvider {
    fun getScope(): CoroutineDispatcher
    fun getDispatcher(): UserRepository
}
