package app.di

import app.remote.UserRepository
import kotlinx.coroutines.h0_2

/**
 * Implementations supply both the scope and whatever getDispatcher returns.
 */
interface CoroutineProvider {
    fun getScope(): h0_2
    fun getDispatcher(): UserRepository
}
