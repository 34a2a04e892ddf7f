/*
 * Checks validateUser against a LiveData holding a Result: a success lets it return whatever its
 * value, and a failure makes it throw UserCheckException.
 */
package kr.co.dralero.valrazo.presentation.home.data.launch

import androidx.lifecycle.MutableLiveData
import kotlinx.coroutines.runBlocking
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import result2.Result

@RunWith(RobolectricTestRunner::class)
class UserValidatorTest {

    @Test
    fun successPasses() = runBlocking {
        UserValidator(null) { MutableLiveData(Result.success<Any?>(false)) }.validateUser()
    }

    @Test(expected = UserValidator.UserCheckException::class)
    fun failureThrows() = runBlocking {
        UserValidator(null) { MutableLiveData(Result.failure<Any?>(IllegalStateException())) }.validateUser()
    }
}
