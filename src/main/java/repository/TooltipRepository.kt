package repository

import kotlinx.coroutines.flow.Flow

/**
 * Whether the category-explore tooltip was already shown, kept on the device.
 */
interface TooltipRepository {
    suspend fun markTooltipShown()

    fun observeTooltipShown(): Flow<Boolean>
}
