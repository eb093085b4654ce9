/*
 * Checks the adapter that Moshi builds for TotpConfirmRequest. The code is written as a JSON
 * number, not a string, and reading JSON that lacks totpCode throws JsonDataException instead of
 * producing a default.
 */
package com.zalveria.android.feature.user.totp.data.event

import com.squareup.moshi.JsonDataException
import com.squareup.moshi.Moshi
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test

class TotpRequestJsonTest {
    private val adapter = Moshi.Builder().build().adapter(TotpConfirmRequest::class.java)

    @Test
    fun confirmRequestCarriesTheSetupTokenAndTheCodeAsANumber() {
        assertEquals(
            """{"setupToken":"setup-1","totpCode":123456}""",
            adapter.toJson(TotpConfirmRequest("setup-1", 123456))
        )
    }

    @Test
    fun confirmRequestWithoutTheCodeIsRefused() {
        assertThrows(JsonDataException::class.java) {
            adapter.fromJson("""{"setupToken":"setup-1"}""")
        }
    }
}
