/*
 * Builds a SchedulerAdapter holding a month title, a date title and one event row. It checks that
 * getHeaderForCurrentPosition gives the month title for each of the three rows and an empty string
 * one position past the end, and it checks the event's start-to-end time text.
 */
package com.obvero.rpm.ui.reminder

import com.obvero.rpm.data.local.db.entity.LocalReminderExtendRecord
import com.obvero.rpm.ui.reminder.adapter.OnSchedulerItemListener
import com.obvero.rpm.ui.reminder.adapter.SchedulerAdapter
import com.obvero.rpm.ui.reminder.viewmodels.EventNodeModel
import com.obvero.rpm.ui.reminder.viewmodels.SchedulerViewModel
import com.obvero.rpm.ui.reminder.viewmodels.SchedulerViewType
import java.util.Calendar
import java.util.Locale
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The calendar pins the month of whichever row is at the top. */
@RunWith(RobolectricTestRunner::class)
class SchedulerHeaderTest {

    @Test
    fun everyRowGivesTheMonthItBelongsTo() {
        // The default locale is fixed before anything is formatted, so the time text does not
        // change from machine to machine.
        Locale.setDefault(Locale.US)
        val start = Calendar.getInstance().apply { set(2024, Calendar.MARCH, 5, 9, 0, 0) }
        // The end is a copy of the start moved to 10:00, so the event runs from 09:00 to 10:00 on
        // the same day.
        val end = (start.clone() as Calendar).apply { set(Calendar.HOUR_OF_DAY, 10) }
        val event = EventNodeModel(start, end, title = "Check", note = "", orgRecord = LocalReminderExtendRecord())
        val adapter = SchedulerAdapter(object : OnSchedulerItemListener {
            override fun onViewDetail(data: EventNodeModel) {}
        })
        // The rows arrive already in order; the month row comes first, so the two rows after it
        // take its title.
        adapter.updateData(
            listOf(
                SchedulerViewModel(SchedulerViewType.MONTH_TITLE, "March, 2024"),
                SchedulerViewModel(SchedulerViewType.DATE_TITLE, "05/03/2024"),
                SchedulerViewModel(SchedulerViewType.EVENT_ITEM, event)
            )
        )

        // Positions 0 to 2 are the three rows; position 3 lies past the end and gives an empty
        // string.
        assertEquals(listOf("March, 2024", "March, 2024", "March, 2024", ""), (0..3).map { adapter.getHeaderForCurrentPosition(it) })
        assertEquals("09:00 - 10:00", event.timeStartEndDisplay)
    }
}
