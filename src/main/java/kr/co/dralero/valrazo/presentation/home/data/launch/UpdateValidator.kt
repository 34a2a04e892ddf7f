package kr.co.dralero.valrazo.presentation.home.data.launch

import android.net.Uri
import app.home.entity.StatusLandingEntity
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first

/**
 * Validator for checking app update requirements from landing data.
 * 
 * Responsibilities:
 * - Check if app update is required from the landing response
 * - Trigger UpdateException with necessary update info
 * - Return splash data when update is not needed
 */
class UpdateValidator(
    private val fetchLandingData: () -> Flow<StatusLandingEntity?>
) {
    
    /**
     * Checks if app update is required based on landing data.
     * 
     * @throws UpdateException when app update is required
     * @return splash data if no update is required, or null if there is no landing data
     */
    suspend fun checkForUpdate(): StatusLandingEntity.SplashEntity? {
        // Only the first emission is taken, and collection stops after it.
        val landingData = fetchLandingData().first()
        
        // Null landing data is treated as no update needed.
        if (landingData != null && landingData.needUpdate) {
            throw UpdateException(
                updateMessage = landingData.updateMessage,
                marketLink = Uri.parse(landingData.marketLink)
            )
        }
        
        return landingData?.splash
    }
    
    /**
     * Exception thrown when app update is required.
     */
    class UpdateException(
        val updateMessage: String,
        val marketLink: Uri
    ) : Exception("Need update")
}
