package kr.co.dralero.valrazo.presentation.home.data.launch

import android.os.Build
import java.io.File
import java.util.Locale
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

/**
 * Security validator for checking if the device is rooted.
 * 
 * Responsibilities:
 * - Check for test-keys in build tags
 * - Detect 'su' binary access
 * - Scan for suspicious binaries in PATH
 */
class RootingCheckValidator(
    private val ioDispatcher: CoroutineDispatcher
) {
    
    /**
     * Performs rooting checks on the device.
     * 
     * @throws RootedDeviceException if device is detected as rooted
     */
    suspend fun verifyNotRooted() {
        // The process and file-system checks block, so they run on ioDispatcher.
        withContext(ioDispatcher) {
            // The checks run in order, and the first hit throws, so later checks are skipped.
            if (checkTestKeys()) {
                throw RootedDeviceException()
            }
            
            if (checkSuAccess()) {
                throw RootedDeviceException()
            }
            
            if (checkBinaryInPath("busybox") || checkBinaryInPath("su")) {
                throw RootedDeviceException()
            }
        }
    }
    
    /**
     * Checks if the build uses test-keys, indicating a possibly modified system.
     */
    private fun checkTestKeys(): Boolean {
        // A null Build.TAGS counts as not test-keys.
        return Build.TAGS?.contains("test-keys") ?: false
    }
    
    /**
     * Attempts to execute 'su' command to verify root access.
     * 
     * @return true if 'su' is accessible and returns uid=0
     */
    private fun checkSuAccess(): Boolean {
        var process: Process? = null
        return try {
            // Fails fast if su is missing. The exception is caught below and counts as not rooted.
            process = Runtime.getRuntime().exec(arrayOf("su", "-c", "id"))
            val result = process.inputStream.bufferedReader().use { it.readLine() }
            // Only output containing uid=0 counts. Denied access or empty output yields false.
            result?.lowercase(Locale.getDefault())?.contains("uid=0") == true
        } catch (e: Exception) {
            false
        } finally {
            // Runs on every path, including when exec succeeded but reading the output threw.
            process?.destroy()
        }
    }
    
    /**
     * Checks if a specific binary exists in the system PATH.
     * 
     * @param binary Name of the binary to check
     * @return true if the binary is found in PATH
     */
    private fun checkBinaryInPath(binary: String): Boolean {
        // An unset PATH or no matching file in any directory returns false.
        return System.getenv("PATH")
            ?.split(":")
            ?.any { dir -> File(dir, binary).exists() }
            ?: false
    }
    
    /**
     * Exception thrown when device is detected as rooted.
     */
    class RootedDeviceException : Exception("DETECTED_ROOTED_DEVICE")
}
