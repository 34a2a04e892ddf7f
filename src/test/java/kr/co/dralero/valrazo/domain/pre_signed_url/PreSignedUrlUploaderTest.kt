/*
 * Tests PreSignedUrlUploader against a fake PreSignedUrlRepository that hands out a URL and a JSON
 * fields string per file name and records each upload's URL and type. The uploader is expected to
 * return the "key" from the fields when an upload succeeds. It must throw IllegalStateException
 * when an upload fails. For several files it must keep the order of the names. Robolectric
 * supplies a working Uri.
 */
package kr.co.dralero.valrazo.domain.pre_signed_url

import android.net.Uri
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import presignedurl.PreSignedUrlRepository

@RunWith(RobolectricTestRunner::class)
class PreSignedUrlUploaderTest {

    /**
     * The result every upload reports is fixed when the fake is built.
     */
    private class FakeRepository(private val uploadResult: Boolean) : PreSignedUrlRepository {
        val uploads = mutableListOf<Pair<String, String>>()

        private fun data(name: String) =
            """{"url":"https://upload.test/$name","fields":"{\"key\":\"images/$name\"}"}"""

        override suspend fun getPreSignedUrl(type: String, fileName: String) = data(fileName)

        /**
         * Answers with one entry per name, in the order given.
         */
        override suspend fun getPreSignedUrls(type: String, originalFileNames: List<String>) =
            originalFileNames.map { data(it) }

        /**
         * Records only the URL and the type string; the Uri and the fields are ignored.
         */
        override suspend fun upload(url: String, fileUri: Uri, type: String, fields: String): Boolean {
            uploads += url to type
            return uploadResult
        }
    }

    @Test
    fun `a successful upload returns the key from the fields`() = runBlocking {
        val repository = FakeRepository(uploadResult = true)

        // This single-file call takes the content Uri as a string.
        val key = PreSignedUrlUploader(repository)
            .uploadFile("a.png", "content://media/1", PreSignedUrlType.REVIEW_IMAGE)

        assertEquals("images/a.png", key)
        // The type reaches the repository as the enum's name, "REVIEW_IMAGE".
        assertEquals(listOf("https://upload.test/a.png" to "REVIEW_IMAGE"), repository.uploads)
    }

    @Test(expected = IllegalStateException::class)
    fun `a failed upload throws instead of returning a key`() {
        // runBlocking sits inside the body so the exception can escape to the expected check.
        runBlocking {
            PreSignedUrlUploader(FakeRepository(uploadResult = false))
                .uploadFile("a.png", "content://media/1", PreSignedUrlType.USER_PROFILE_PHOTO)
        }
    }

    @Test
    fun `several files keep the order of their names`() = runBlocking {
        // Names and Uris are paired by position.
        val keys = PreSignedUrlUploader(FakeRepository(uploadResult = true)).uploadFiles(
            listOf("a.png", "b.png"),
            listOf(Uri.parse("content://media/1"), Uri.parse("content://media/2")),
            PreSignedUrlType.REVIEW_IMAGE,
        )

        assertEquals(listOf("images/a.png", "images/b.png"), keys)
    }
}
