/*
 * Shows one reminder as it applies to a single event date. It reads a reminder id and event date
 * from the fragment arguments, asks the view model to load the record, and binds the result into
 * data-binding fields. The alarm switch flips a binding flag and sends the new state to the view
 * model; a successful submit then starts a one-time alarm setup through the worker. The view
 * model's loading state shows or hides a dialog, and recurrence details are drawn by the render
 * method that matches the rule's frequency.
 */
package com.obvero.rpm.ui.reminder.views

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import com.obvero.rpm.R
import com.obvero.rpm.data.enums.RRuleDayInWeek
import com.obvero.rpm.data.enums.ScheduleFrequency
import com.obvero.rpm.data.local.db.entity.LocalReminderExtendRecord
import com.obvero.rpm.data.local.db.entity.ReminderSource
import com.obvero.rpm.databinding.FragmentRemoteSchedulerDetailBinding
import com.obvero.rpm.helper.DateTimeHelper
import com.obvero.rpm.ui.adapter.DmpAdapter
import com.obvero.rpm.ui.dialog.CoreLoadingDialog
import com.obvero.rpm.ui.reminder.viewmodels.RemoteReminderDetailViewModel
import com.obvero.rpm.worker.LocalAlarmWorker
import dagger.hilt.android.AndroidEntryPoint
import java.util.Calendar
import org.apache.commons.lang3.StringUtils
import timber.log.Timber

@AndroidEntryPoint
class RemoteScheduleDetailFragment : Hilt_RemoteScheduleDetailFragment() {

    companion object {
        const val CODE = "RemoteScheduleDetailFragment"

        const val REMINDER_ID = "reminder_id"
        const val EVENT_DATE = "event_date"
    }

    private var _binding: FragmentRemoteSchedulerDetailBinding? = null
    /**
     * Throws once onDestroyView has set _binding to null, so binding may only be touched while the
     * view exists.
     */
    private val binding get() = _binding!!
    private val vm by viewModels<RemoteReminderDetailViewModel>()

    private var spotsDialog: Dialog? = null

    lateinit var adapter: DmpAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Built once per fragment instance and reused across view recreations; only the loading
        // observer and onDestroyView show or dismiss it.
        spotsDialog = CoreLoadingDialog(requireContext(), false, null)

    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        _binding = FragmentRemoteSchedulerDetailBinding.inflate(inflater, container, false)
        requireActivity().title = getString(R.string.schedule)
        prepareUI()
        return binding.root
    }

    /**
     * The order matters: index 0 to 6 must match both the short_day_in_weeks array and the day
     * flags built in renderWeekly.
     */
    private fun getBtnDays() = listOf(
        binding.llRepeatWeekly.btnDay0,
        binding.llRepeatWeekly.btnDay1,
        binding.llRepeatWeekly.btnDay2,
        binding.llRepeatWeekly.btnDay3,
        binding.llRepeatWeekly.btnDay4,
        binding.llRepeatWeekly.btnDay5,
        binding.llRepeatWeekly.btnDay6,
    )

    private fun prepareUI() {
        // Indexed by button position, so the array must hold at least seven entries or this
        // throws.
        val listWeek = resources.getStringArray(R.array.short_day_in_weeks)
        getBtnDays().forEachIndexed { index, textView ->
            textView.text = listWeek[index]
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // All observers use viewLifecycleOwner, so they stop delivering once the view is destroyed
        // and bindData never runs without a binding.
        vm.localReminderRecordLive.observe(viewLifecycleOwner) {
            bindData(it)
        }

        vm.error.observe(viewLifecycleOwner) {
            it?.showError(R.string.unexpected_error_with_retry)
        }

        vm.loading.observe(viewLifecycleOwner) {
            if (it) {
                spotsDialog?.show()
            } else {
                spotsDialog?.dismiss()
            }
        }

        vm.submitReminderSuccess.observe(viewLifecycleOwner) {
            // Only a true value starts the worker; false is ignored.
            if (it) {
                //call work
                LocalAlarmWorker.startOneTimeSetup(requireContext())
            }
        }
        // Missing arguments become -1 and an empty string, and these values are passed to loadData
        // unchanged.
        val reminderId = arguments?.getLong(REMINDER_ID, -1)?: -1
        val eventDate = arguments?.getString(EVENT_DATE, "")?: ""

        vm.loadData(reminderId, eventDate)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        vm.localReminderRecordLive.removeObservers(viewLifecycleOwner)
        vm.error.removeObservers(viewLifecycleOwner)
        vm.loading.removeObservers(viewLifecycleOwner)

        // Dismissed here so the dialog is not left showing after the view it covered is gone.
        spotsDialog?.dismiss()
        _binding = null
    }


    private fun bindData(localReminderRecord: LocalReminderExtendRecord) {
        // Local reminders count as disabled unless enable is exactly true, so null also disables
        // them. Other reminders count as disabled only when their mute list contains the current
        // event date.
        val isDisable = if (localReminderRecord.source == ReminderSource.LOCAL) {
            localReminderRecord.enable != true
        } else {
            val muteDates = (localReminderRecord.muteOnDates ?: arrayListOf())
            muteDates.contains(vm.eventDate)
        }
        // Without an event date nothing is bound, so the screen keeps whatever values it already
        // held.
        val eventDate = vm.eventDate ?: return
        val date = DateTimeHelper.convertToDate(eventDate)
        val startTime = Calendar.getInstance()
        // startTime must be non-null or this throws; only its hour and minute are copied onto the
        // event date.
        startTime.time = localReminderRecord.startTime!!
        date.set(Calendar.HOUR_OF_DAY, startTime.get(Calendar.HOUR_OF_DAY))
        date.set(Calendar.MINUTE, startTime.get(Calendar.MINUTE))

        // The record is editable only when the event falls between now and one week from now. For
        // example, at 08:00 an event today at 09:30 is editable, one today at 07:00 is not, and
        // one eight days ahead is not.
        val startWeek = Calendar.getInstance()
        val endWeek = Calendar.getInstance()
        endWeek.add(Calendar.WEEK_OF_MONTH, 1)

        val isEditAble = date.after(startWeek) && date.before(endWeek)
        binding.isEditMode = isEditAble

        binding.isAlarmEnable = !isDisable
        // Toggles the flag, with null counting as off, then pushes the new state through doUpdate.
        // The view is disabled only while that synchronous call runs.
        binding.llAlarmControl.setOnClickListener { view ->
            view.isEnabled = false
            binding.isAlarmEnable = (binding.isAlarmEnable == false)
            doUpdate()
            view.isEnabled = true
        }

        binding.title = StringUtils.capitalize(localReminderRecord.title ?: "")

        binding.date = localReminderRecord.dateStartDisplay
        // A time range is shown only when the start and end display strings differ; otherwise only
        // the start time appears.
        val isTimeHasSpan = localReminderRecord.timeEndDisplay != localReminderRecord.timeStartDisplay
        binding.time = if (isTimeHasSpan) {
            localReminderRecord.timeStartDisplay + " - " + localReminderRecord.timeEndDisplay
        } else {
            localReminderRecord.timeStartDisplay
        }
        // The reminder text below is always set, but it is shown only when the reminder is greater
        // than zero.
        binding.showReminder = (localReminderRecord.reminder ?: 0) > 0
        binding.reminder = getString(R.string.durration_minutes, localReminderRecord.reminder.toString())

        binding.note = localReminderRecord.note
        binding.showNote = !localReminderRecord.note.isNullOrEmpty()

        // Hides the whole repeat section unless isRecurring is true. The three frequency layouts
        // below have their own visibility, set from the rule.
        binding.llRepeatLayout.visibility = if (localReminderRecord.isRecurring == true) View.VISIBLE else View.GONE

        val scheduleRule = localReminderRecord.recurringRule?.scheduleFrequency
        binding.llRepeatWeekly.root.visibility = if (scheduleRule == ScheduleFrequency.WEEKLY) View.VISIBLE else View.GONE
        binding.llRepeatDaily.root.visibility = if (scheduleRule == ScheduleFrequency.DAILY) View.VISIBLE else View.GONE
        binding.llRepeatMonthly.root.visibility = if (scheduleRule == ScheduleFrequency.MONTHLY) View.VISIBLE else View.GONE
        // At most one render method runs. When there is no rule, or its frequency is none of these
        // three, no recurrence details are filled in.
        if (localReminderRecord.recurringRule?.scheduleFrequency == ScheduleFrequency.WEEKLY) {
            renderWeekly(localReminderRecord)
        } else if (localReminderRecord.recurringRule?.scheduleFrequency == ScheduleFrequency.DAILY) {
            renderDaily(localReminderRecord)
        } else if (localReminderRecord.recurringRule?.scheduleFrequency == ScheduleFrequency.MONTHLY) {
            renderMonthly(localReminderRecord)
        }
    }

    private fun doUpdate() {
        vm.onOffReminder(binding.isAlarmEnable == true)
    }

    private fun renderWeekly(reminder: LocalReminderExtendRecord) {
        val context = binding.root.context
        // One flag per button, with indexes set from each day's weekCalendarIndex.
        val listDayStatus = arrayListOf(false, false, false, false, false, false, false)
        // A failed lookup or an out-of-range index is logged here. Days flagged before the failure
        // stay selected.
        try {
            reminder.recurringRule?.byweekday?.forEach { idx ->
                val dayInWeek = RRuleDayInWeek.find(idx)
                dayInWeek?.let {
                    listDayStatus[it.weekCalendarIndex] = true
                }
            }
        } catch (e: Exception) {
            Timber.tag("LDEV").e(e, "renderWeekly reminder =" + reminder)
        }

        val selectedColor = ContextCompat.getColor(context, R.color.white)
        val selectedBg = ContextCompat.getDrawable(context, R.drawable.bg_circle_primary)

        val defColor = ContextCompat.getColor(context, R.color.gray_50)
        val defBg = ContextCompat.getDrawable(context, R.drawable.bg_circle_disable)

        getBtnDays().forEachIndexed { index, textView ->
            textView.setTextColor(if (listDayStatus[index]) selectedColor else defColor)
            textView.background = if (listDayStatus[index]) selectedBg else defBg
        }

        // A missing interval is shown as "0".
        val interval = reminder.recurringRule?.interval?.toString() ?: "0"
        binding.llRepeatWeekly.interval = StringUtils.capitalize(getString(R.string.every_week, interval))

        // With no recurrence end, the text shows "never".
        val endDate = reminder.recurringEndTimeDisplay ?: context.getString(R.string.never)
        binding.llRepeatWeekly.endDate = endDate
    }

    private fun renderDaily(reminder: LocalReminderExtendRecord) {
        val interval = reminder.recurringRule?.interval?.toString() ?: "0"
        binding.llRepeatDaily.interval = StringUtils.capitalize(getString(R.string.every_day, interval))

        val endDate = reminder.recurringEndTimeDisplay ?: getString(R.string.never)
        binding.llRepeatDaily.endDate = endDate
    }

    private fun renderMonthly(reminder: LocalReminderExtendRecord) {
        val interval = reminder.recurringRule?.interval?.toString() ?: "0"
        binding.llRepeatMonthly.interval = StringUtils.capitalize(getString(R.string.every_month, interval))
        // The day of the month is shown only when bymonthday is non-null.
        val onDay = reminder.recurringRule?.bymonthday?.toString() ?: ""
        binding.llRepeatMonthly.showOnDay = reminder.recurringRule?.bymonthday != null
        binding.llRepeatMonthly.onDay = onDay

        val byweekday = reminder.recurringRule?.byweekday
        val bySetPos = reminder.recurringRule?.bySetPosRule
        // The week-day phrase needs both a weekday list and a set position. Only the first weekday
        // is used, and it must resolve through find, or the !! throws.
        binding.llRepeatMonthly.showWeekDay = byweekday != null && bySetPos != null
        if (byweekday != null && bySetPos != null) {
            val day = RRuleDayInWeek.find(byweekday[0])!!
            val dayDisplay = getString(day.resName)
            val seq = getString(bySetPos.resName)
            binding.llRepeatMonthly.weekDay = StringUtils.capitalize(getString(R.string.repeat_on_week_day, seq, dayDisplay))
        }
        val endDate = reminder.recurringEndTimeDisplay ?: getString(R.string.never)
        binding.llRepeatMonthly.endDate = endDate
    }
}
