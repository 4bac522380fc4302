/*
 * Validates and masks typed dates of eight digits in month, day, year order. onTextChanged records
 * the range just inserted and checks the whole text against a prefix-matching pattern.
 * afterTextChanged then removes rejected characters and lays SlashSpans after the second and
 * fourth digits, so slashes are drawn without entering the text. internalStopFlag stops the edits
 * made by format from being handled again while it runs.
 */
package com.obvero.rpm.helper

import android.graphics.Canvas
import android.graphics.Paint
import android.text.Editable
import android.text.Spanned
import android.text.TextWatcher
import android.text.style.ReplacementSpan
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.regex.Pattern

class DateTextWatcher : TextWatcher {
    /**
     * Accepts month 01-12, day 01-31 and year 1800-2029, with no separators; day limits per month
     * are left to dateFormat.
     */
    private val datePattern =
        Pattern.compile("(0[1-9]|1[0-2])(0[1-9]|1[0-9]|2[0-9]|3[0-1])((1[8-9]\\d\\d)|(20[0-2]\\d))")
    /**
     * Non-lenient parsing rejects dates the pattern lets through, such as 02302020 for the
     * thirtieth of February.
     */
    private val dateFormat = SimpleDateFormat("MMddyyyy", Locale.ENGLISH).apply { isLenient = false }
    private var isValid = false
    private var parsedValidDate: Date? = null
    /**
     * Fixed at DISALLOW_CURRENT, so invalid input always loses the characters just typed.
     */
    private val errorAllowanceLevel: AllowanceLevel = AllowanceLevel.DISALLOW_CURRENT
    private var internalStopFlag = false
    /**
     * Start and count of the last insertion, kept so validate can delete exactly what was typed.
     */
    private var changeStart = 0
    private var changeCount = 0

    enum class AllowanceLevel {
        /**
         * Try the fix shortcut, otherwise remove the typed-invalid character
         */
        ALLOW_ALL,

        /**
         * Always remove the typed-invalid character
         */
        DISALLOW_CURRENT,

        /**
         * Allow it to be incomplete and/or suggesting the fix pattern to increase the chance getting correct format
         */
        SUGGEST_FIX
    }

    override fun onTextChanged(
        s: CharSequence,
        start: Int,
        before: Int,
        count: Int
    ) {
        changeStart = start
        changeCount = count

        // Empty text leaves isValid as it was.
        if (s.isEmpty()) return
        isValid = validateContent(s)
    }

    private fun validateContent(content: CharSequence): Boolean {
        val match = datePattern.matcher(content)
        // hitEnd makes an incomplete prefix valid. "1" reaches the end while still matching a
        // month, whereas "13" fails on the second digit without reaching the end and is invalid.
        isValid = match.matches() || match.hitEnd()
        if (isValid && content.length == DATE_MAX_LENGTH) {
            try {
                parsedValidDate = dateFormat.parse(content.toString())
            } catch (e: ParseException) {
                parsedValidDate = null
                isValid = false
            }
        }

        return isValid
    }

    override fun afterTextChanged(editable: Editable) {
        if (editable.isEmpty()) return

        if (internalStopFlag) return

        if (!validate(editable.length, editable)) return

        format(editable, editable.length)
    }

    override fun beforeTextChanged(
        s: CharSequence,
        start: Int,
        count: Int,
        after: Int
    ) {
        /* no-op */
    }

    /**
     * Return result the content is valid or not
     */
    private fun validate(
        textLength: Int,
        editable: Editable
    ): Boolean {
        if (!isValid) {
            when (errorAllowanceLevel) {
                AllowanceLevel.ALLOW_ALL -> return onInvalidContent(editable)
                // Deletes the characters just typed, so typing 3 after 1 turns "13" back into "1";
                // a deletion or out-of-range change instead drops the last character. Editing the
                // text re-enters this watcher, which revalidates the shorter text, and control
                // then falls through to return true, so format still runs.
                AllowanceLevel.DISALLOW_CURRENT -> if (textLength != 0) {
                    if (changeCount > 0 && changeStart + changeCount <= editable.length) {
                        editable.delete(changeStart, changeStart + changeCount)
                    } else {
                        truncate(editable)
                    }
                }
                AllowanceLevel.SUGGEST_FIX -> if (textLength != 0) {
                    internalStopFlag = true
                    val result = onInvalidContent(editable)
                    internalStopFlag = false
                    return result
                } else return false
            }
        }

        return true
    }

    private fun truncate(editable: Editable) {
        editable.replace(editable.length - 1, editable.length, "")
    }

    /**
     * Return result content want to take fix shortcut should be continued basing on fix
     */
    private fun onInvalidContent(editable: Editable): Boolean {
        // Pads a lone digit 2 to 9 into a month ("5" to "05") or a third digit 4 to 9 into a day
        // ("124" to "1204"). Anything else loses its last character and returns false.
        val currentLength = editable.length
        if (currentLength == 1 && listOf(2, 3, 4, 5, 6, 7, 8, 9).contains(pInteger(editable.toString()))) {
            editable.insert(0, "0")
        } else if (editable.length == 3 && listOf(4, 5, 6, 7, 8, 9).contains(pInteger(editable.toString()))) {
            editable.insert(2, "0")
        } else {
            truncate(editable)
            return false
        }

        return true
    }

    /**
     * Reads the last character as a digit, or -1 when it is not one.
     */
    private fun pInteger(it: String): Int {
        return try {
            it.substring(it.length - 1).toInt()
        } catch (ignore: Exception) {
            return -1
        }
    }

    fun format(
        editable: Editable,
        textLength: Int
    ) {
        internalStopFlag = true
        removeAppliedMask(editable)

        // Text of nine or more characters loses its last one, keeping at most DATE_MAX_LENGTH.
        if (DATE_MAX_LENGTH <= textLength - 1) {
            truncate(editable)
        }

        // Indexes 2 and 4 put spans over the second and fourth characters, so "12252020" shows as
        // 12/25/2020.
        for (i in 1..textLength) {
            if (shouldAppendMask(i)) {
                applyMask(editable, i)
            }
        }

        onRoundCompleted(editable.toString())
        internalStopFlag = false
    }

    private fun onRoundCompleted(currentContent: String) {
        if (isValid && currentContent.length == DATE_MAX_LENGTH && parsedValidDate != null) {
            val selectedCal = Calendar.getInstance()
            selectedCal.time = parsedValidDate!!
        }
    }

    private fun removeAppliedMask(editable: Editable) {
        editable.getSpans(0, editable.length, SlashSpan::class.java)
            .forEach { editable.removeSpan(it) }
    }

    private fun applyMask(
        editable: Editable,
        index: Int
    ) {
        editable.setSpan(SlashSpan(), index - 1, index, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    }

    private fun shouldAppendMask(index: Int): Boolean {
        return index == DIVIDER_INDEX_1 || index == DIVIDER_INDEX_2
    }

    internal class SlashSpan : ReplacementSpan() {
        override fun getSize(
            paint: Paint,
            text: CharSequence,
            start: Int,
            end: Int,
            fm: Paint.FontMetricsInt?
        ): Int {
            // Each masked character takes its own width plus a slash, and draw paints the
            // character followed by "/" on the same baseline.
            return (paint.measureText(text, start, end) + paint.measureText(DIVIDER)).toInt()
        }

        override fun draw(
            canvas: Canvas,
            text: CharSequence,
            start: Int,
            end: Int,
            x: Float,
            top: Int,
            y: Int,
            bottom: Int,
            paint: Paint
        ) {
            val customText = String.format(
                Locale.getDefault(),
                "%s%s",
                text.subSequence(start, end),
                DIVIDER
            )
            canvas.drawText(customText, x, y.toFloat(), paint)
        }

        companion object {
            private const val DIVIDER = "/"
        }
    }

    companion object {
        private const val DIVIDER_INDEX_2 = 4
        private const val DIVIDER_INDEX_1 = 2
        private const val DATE_MAX_LENGTH = 8
    }
}
