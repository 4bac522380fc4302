/*
 * Types characters one at a time into an EditText watched by DateTextWatcher, then checks which
 * digits survive and where the slash spans sit.
 */
package com.obvero.rpm.helper

import android.text.SpannableStringBuilder
import android.widget.EditText
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class DateTextWatcherTest {

    private fun type(text: String): EditText {
        val field = EditText(ApplicationProvider.getApplicationContext())
        field.addTextChangedListener(DateTextWatcher())
        // Appending one character at a time fires the watcher after each keystroke, as typing
        // would.
        text.forEach { field.text.append(it) }
        return field
    }

    @Test
    fun aDigitThatCannotContinueTheDateIsDropped() {
        // In both cases only the last digit typed is dropped, and the digits before it stay.
        assertEquals("1", type("13").text.toString())
        assertEquals("1225", type("12256").text.toString())
    }

    @Test
    fun aFullDateIsMaskedWithTwoSlashesAndKeepsOnlyDigits() {
        val text = type("12252020").text
        assertEquals("12252020", text.toString())
        val spans = (text as SpannableStringBuilder).getSpans(0, text.length, DateTextWatcher.SlashSpan::class.java)
        // The slashes are spans starting at indices 1 and 3, so the text itself keeps only the
        // eight digits.
        assertEquals(listOf(1, 3), spans.map { text.getSpanStart(it) }.sorted())
    }
}
