/*
 * Checks that OkResult and ErrResult each answer only their own side through getOkOrNull and
 * getErrorOrNull, and that getOrDefault falls back only for an error. It also checks their
 * equality, hash code and toString forms.
 */
package app.result

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Test

class ResultTest {
    @Test
    fun okAndErrAnswerTheirValuesAndEqualOnlyTheirOwnClass() {
        val ok: Result<Int, String> = OkResult(1)
        val err: Result<Int, String> = ErrResult("boom")

        assertEquals(1, ok.getOkOrNull())
        assertNull(ok.getErrorOrNull())
        assertEquals(1, ok.getOrDefault(7))
        assertNull(err.getOkOrNull())
        assertEquals("boom", err.getErrorOrNull())
        assertEquals(7, err.getOrDefault(7))

        assertEquals(OkResult(1), ok)
        assertEquals(OkResult(1).hashCode(), ok.hashCode())
        assertEquals("Ok(1)", ok.toString())
        assertEquals("Err(boom)", err.toString())
        // A null payload still compares equal.
        assertEquals(OkResult(null), OkResult(null))
        // Equal payloads do not make an Ok equal an Err.
        assertNotEquals(OkResult("boom"), ErrResult("boom"))
    }
}
