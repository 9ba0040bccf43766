/*
 * Checks string extension helpers under Robolectric: the ruble sign, middle masking, MD5, Cyrillic
 * detection and HTML to styled text.
 */
package app.util2

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class PriceFormatterTest {

    @Test
    fun stringRules() {
        assertEquals("100 \u20BD", "100".addRubleSign())
        // Strings longer than eight characters keep only their first four and last four, so twelve
        // characters become 1234 followed by 90AB. Strings of eight characters stay as they are.
        assertEquals("123490AB", "1234567890AB".maskMiddle())
        assertEquals("12345678", "12345678".maskMiddle())
        // lower-cased before hashing, zero-padded to 32 hex digits
        assertEquals("900150983cd24fb0d6963f7d28e17f72", "ABC".md5Hash())
        assertFalse("Иван-Петров".isNotCyrillic())
        assertTrue("Ivan".isNotCyrillic())
        assertEquals("Bold text", "<b>Bold</b> text".toSpanned().toString())
    }
}
