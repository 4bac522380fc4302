/*
 * Renders a flat schedule list of month-title rows, date-title rows and event rows in a
 * RecyclerView. Each entry's type value becomes the view type, which picks the inflated binding
 * and view holder. The entry's untyped data is then cast to a String for title rows or an
 * EventNodeModel for event rows. updateData swaps in a whole new list, and
 * getHeaderForCurrentPosition reports the month title that any row belongs to.
 */
package com.obvero.rpm.ui.reminder.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.obvero.rpm.R
import com.obvero.rpm.databinding.ItemScheduleDateTitleBinding
import com.obvero.rpm.databinding.ItemScheduleEventBinding
import com.obvero.rpm.databinding.ItemScheduleMonthTitleBinding
import com.obvero.rpm.helper.DateTimeHelper
import com.obvero.rpm.ui.reminder.viewmodels.EventNodeModel
import com.obvero.rpm.ui.reminder.viewmodels.SchedulerViewModel
import com.obvero.rpm.ui.reminder.viewmodels.SchedulerViewType
import com.obvero.rpm.ui.reminder.viewmodels.convertKeyToMonthTitle
import java.util.Calendar
import java.util.Locale

class SchedulerAdapter(val callback: OnSchedulerItemListener) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * updateData replaces the contents. Each entry's data must match its type (a String for month
     * and date titles, an EventNodeModel for events), or the casts below fail.
     */
    var mList: MutableList<SchedulerViewModel> = arrayListOf()

    override fun getItemViewType(position: Int): Int {
        return mList[position].type.value
    }

    override fun getItemCount(): Int {
        return mList.size
    }

    /**
     * Gives the month title for a row, for example for a header that follows scrolling.
     * Out-of-range positions give an empty string instead of throwing. Date rows derive the title
     * from their key, and event rows carry it precomputed.
     */
    fun getHeaderForCurrentPosition(position: Int): String {
        if (position < 0 || position >= mList.size) return ""

        val item = mList[position]
        return when (getItemViewType(position)) {
            SchedulerViewType.MONTH_TITLE.value -> item.data as String

            SchedulerViewType.DATE_TITLE.value -> {
                convertKeyToMonthTitle(item.data as String)
            }

            SchedulerViewType.EVENT_ITEM.value -> {
                (item.data as EventNodeModel).monthTitleOfEvent
            }

            else -> {
                // Any type value outside the three known kinds is treated as an error rather than
                // ignored.
                throw Exception("Undefined type view")
            }
        }
    }

    /**
     * Must map the same three values as getItemViewType and getHeaderForCurrentPosition; an
     * unknown value throws here too.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (viewType == SchedulerViewType.MONTH_TITLE.value) {
            val binding =
                ItemScheduleMonthTitleBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            MonthTitleViewHolder(binding)
        } else if (viewType == SchedulerViewType.DATE_TITLE.value) {
            val binding =
                ItemScheduleDateTitleBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            DateTitleViewHolder(binding)
        } else if (viewType == SchedulerViewType.EVENT_ITEM.value) {
            val binding =
                ItemScheduleEventBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            EventViewHolder(binding)
        } else {
            throw Exception("Undefined type view")
        }
    }

    /**
     * Dispatches on the holder class, which matches the row's type only because onCreateViewHolder
     * built it from that same type value.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = mList[position]
        if (holder is MonthTitleViewHolder) {
            val monthTitle = item.data as String
            holder.bindingData(monthTitle)
        } else if (holder is DateTitleViewHolder) {
            val date = item.data as String
            holder.bindingData(date)
        } else if (holder is EventViewHolder) {
            val data = item.data as EventNodeModel
            holder.bindingData(data)
        }
    }

    /**
     * Mutates the existing list in place and redraws every row, with no per-item change
     * animations.
     */
    fun updateData(data: List<SchedulerViewModel>) {
        mList.clear()
        mList.addAll(data)
        notifyDataSetChanged()
    }

    inner class MonthTitleViewHolder(
        val binding: ItemScheduleMonthTitleBinding
    ) : RecyclerView.ViewHolder(binding.root) {
        fun bindingData(monthTitle: String) {
            binding.title = monthTitle
        }
    }

    inner class DateTitleViewHolder(
        val binding: ItemScheduleDateTitleBinding
    ) : RecyclerView.ViewHolder(binding.root) {
        fun bindingData(key: String) {
            // The key is a dd/MM/yyyy string, and the base title is the weekday name plus the day
            // of month, in the default locale.
            val date = DateTimeHelper.convertToDate(key, "dd/MM/yyyy")
            var title = DateTimeHelper.convertToDateString(date, "EEEE, dd", Locale.getDefault())

            // Today and tomorrow are taken at bind time and compared as formatted day strings, so
            // the time of day plays no part.
            val calToday = Calendar.getInstance()

            val calTomorrow = Calendar.getInstance()
            calTomorrow.add(Calendar.DATE, 1)

            if (key == DateTimeHelper.convertToDateString(calToday, "dd/MM/yyyy", Locale.getDefault())) {
                // The resource receives the formatted weekday title as its argument, so the label
                // wraps it rather than replacing it.
                title = binding.root.context.getString(R.string.date_today, title)
            } else if (key == DateTimeHelper.convertToDateString(calTomorrow, "dd/MM/yyyy", Locale.getDefault())) {
                title = binding.root.context.getString(R.string.date_tomorrow, title)
            }

            binding.title = title
        }
    }

    inner class EventViewHolder(
        val binding: ItemScheduleEventBinding
    ) : RecyclerView.ViewHolder(binding.root) {
        fun bindingData(data: EventNodeModel) {
            binding.title = data.title
            binding.tvNote.text = data.note
            // An empty note is hidden with GONE so it takes no space in the row.
            binding.tvNote.visibility = if (data.note.isNotEmpty()) View.VISIBLE else View.GONE
            binding.tvTimeStartEnd.text = data.timeStartEndDisplay
            // A null mute list counts as no muted days.
            val muteDates = data.orgRecord.muteOnDates ?: arrayListOf()
            // No alarm when the event's day is muted or the reminder is not enabled
            val noAlarm =
                muteDates.contains(DateTimeHelper.convertToDateString(data.eventStartDate)) || data.orgRecord.enable != true
            binding.noAlarm = noAlarm
            binding.parentLayout.setOnClickListener {
                // The row is disabled only while the synchronous callback runs and is enabled
                // again as soon as it returns.
                it.isEnabled = false
                callback.onViewDetail(data)
                it.isEnabled = true
            }
        }
    }
}
