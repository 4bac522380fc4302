/*
 * Parses a dd/MM/yyyy key and reformats it as a MMMM, yyyy month heading in the default locale.
 */
package com.obvero.rpm.ui.reminder.viewmodels

import com.obvero.rpm.helper.DateTimeHelper
import java.util.Locale

fun convertKeyToMonthTitle(ddMMyyyy: String): String {
    val calendar = DateTimeHelper.convertToDate(ddMMyyyy, "dd/MM/yyyy")
    return DateTimeHelper.convertToDateString(date = calendar, formatResult = "MMMM, yyyy", Locale.getDefault())
}
