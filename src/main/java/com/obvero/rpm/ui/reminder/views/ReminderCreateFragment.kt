/*
 * Runs a screen that creates or edits a reminder. The screen has hour and minute fields, a note, a
 * source picker, an alarm on/off toggle and an optional weekly repeat with seven day toggles. The
 * fragment keeps the selected days, the source arrays and the chosen source index in its own
 * fields. The view model supplies the source records, the record being edited and the event date,
 * and it receives the finished record or the delete request. onCreateView fills in defaults and
 * wires the listeners, then onViewCreated subscribes to the view model and calls loadData. A
 * successful save or delete starts LocalAlarmWorker.startOneTimeSetup and pops the back stack.
 */
package com.obvero.rpm.ui.reminder.views

import android.app.AlertDialog
import android.app.Dialog
import android.os.Bundle
import android.text.Editable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import com.obvero.rpm.R
import com.obvero.rpm.data.api.response.RecurringRule
import com.obvero.rpm.data.enums.RRuleDayInWeek
import com.obvero.rpm.data.enums.ScheduleFrequency
import com.obvero.rpm.data.local.db.converter.TimestampConverter
import com.obvero.rpm.data.local.db.entity.LocalReminderExtendRecord
import com.obvero.rpm.databinding.FragmentReminderCreateBinding
import com.obvero.rpm.helper.DateTimeHelper
import com.obvero.rpm.helper.KeyBoardHelper
import com.obvero.rpm.helper.SimpleAlertDialog
import com.obvero.rpm.interfaces.AfterTextChangedWatcher
import com.obvero.rpm.ui.adapter.DmpAdapter
import com.obvero.rpm.ui.dialog.CoreLoadingDialog
import com.obvero.rpm.ui.reminder.viewmodels.CreateReminderViewModel
import com.obvero.rpm.worker.LocalAlarmWorker
import dagger.hilt.android.AndroidEntryPoint
import java.util.Calendar
import java.util.concurrent.TimeUnit
import org.apache.commons.lang3.StringUtils
import timber.log.Timber

@AndroidEntryPoint
class ReminderCreateFragment : Hilt_ReminderCreateFragment() {

    /**
     * Non-null only between onCreateView and onDestroyView; reading binding outside that window
     * throws.
     */
    private var _binding: FragmentReminderCreateBinding? = null
    private val binding get() = _binding!!
    private val vm: CreateReminderViewModel by viewModels()
    private var spotsDialog: Dialog? = null

    /**
     * Parallel arrays built by initArrayDmp: the same index gives the picker label, the full name
     * used in the reminder title and the source id.
     */
    private var dmpTexts: Array<CharSequence?> = arrayOf()
    private var dmpFullNames: Array<String> = arrayOf()
    /**
     * Starts with one null entry, so index 0 means the general source before the view model has
     * supplied any records.
     */
    private var dmpIds: Array<String?> = arrayOf(
        null
    )

    lateinit var adapter: DmpAdapter
    /**
     * Index 0 pairs with Calendar.SUNDAY, because the code reads it as weeklySelected[DAY_OF_WEEK
     * - 1] and DAY_OF_WEEK runs from 1 (Sunday) to 7.
     */
    private val weeklySelected = arrayListOf(
        false,  //  CN
        false,  //  T2
        false,  //  T3
        false,  //  T4
        false,  //  T5
        false,  //  T6
        false   //  T7
    )
    /**
     * Builds a fresh list from the binding on each access, so it can only be used while the view
     * exists.
     */
    private val btnDays: List<TextView>
        get() = listOf(
            binding.btnDay0,
            binding.btnDay1,
            binding.btnDay2,
            binding.btnDay3,
            binding.btnDay4,
            binding.btnDay5,
            binding.btnDay6
        )

    /**
     * Reruns validation after every edit to the hour, minute or note field, which keeps the Save
     * button and the next-event message current.
     */
    private val formTimeChange: AfterTextChangedWatcher = object : AfterTextChangedWatcher {
        override fun afterTextChanged(it: Editable) {
            validation()
        }
    }
    /**
     * Index into the dmp arrays; 0 is the general entry with a null id.
     */
    private var dmpIndexSelected = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Created once per fragment instance and reused across view recreations; the loading
        // observer shows and hides it.
        spotsDialog = CoreLoadingDialog(requireContext(), false, null)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentReminderCreateBinding.inflate(inflater, container, false).apply {
            lifecycleOwner = viewLifecycleOwner
        }
        requireActivity().title = getString(R.string.new_notification)
        // Runs before controlEvent attaches the text watchers, so setting the default time does
        // not trigger validation; validation is called once explicitly at the end instead.
        initDefaultTime()
        updateDataRenderForDmp()
        updateTextWeekly()
        controlEvent()
        validation()
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        vm.dmpDatasLive.observe(viewLifecycleOwner) {
            updateDataRenderForDmp()
        }
        vm.localReminderRecordLive.observe(viewLifecycleOwner) {
            if (it != null) renderEditReminder(it)
        }

        vm.submitReminderSuccess.observe(viewLifecycleOwner) {
            it?.let {
                // Runs on any non-null success value before leaving the screen.
                LocalAlarmWorker.startOneTimeSetup(requireContext())
                findNavController().popBackStack()
            }
        }
        vm.deleteReminderSuccess.observe(viewLifecycleOwner) {
            if (it) {
                LocalAlarmWorker.startOneTimeSetup(requireContext())
                findNavController().popBackStack()
            }
        }

        vm.error.observe(viewLifecycleOwner) {
            it?.let {
                showError(it, R.string.unexpected_error_with_retry)
            }
        }

        vm.loading.observe(viewLifecycleOwner) {
            if (it) spotsDialog?.show()
            else spotsDialog?.dismiss()
        }

        // -1 in REMINDER_EDIT_ID means create mode; any other id switches the title and
        // binding.isEditMode to edit mode.
        val reminderEditId = arguments?.getLong(REMINDER_EDIT_ID, -1) ?: -1
        val eventDate = arguments?.getString(EVENT_DATE, "") ?: ""
        if (reminderEditId != -1L) {
            requireActivity().title = getString(R.string.edit_reminder)
            binding.isEditMode = true
        } else requireActivity().title = getString(R.string.new_reminder)

        // Loads the source records and, for an edit, the saved record; their observers above then
        // refill the picker and the form.
        vm.loadData(reminderEditId, eventDate)
    }

    private fun controlEvent() {
        // Starts with the alarm on and repeat off, set before the checked-change listener is
        // attached so these defaults do not run validation.
        binding.isAlarmEnable = true
        binding.swRepeat.isChecked = false
        binding.llRepeatWeekly.visibility = View.GONE

        // Flips isAlarmEnable; a null value compares unequal to false and so becomes false. The
        // view is disabled during the flip and then re-enabled.
        binding.llAlarmControl.setOnClickListener { v ->
            v.isEnabled = false
            binding.isAlarmEnable = binding.isAlarmEnable == false
            v.isEnabled = true
        }
        binding.swRepeat.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                binding.llRepeatWeekly.visibility = View.VISIBLE
            } else {
                binding.llRepeatWeekly.visibility = View.GONE
            }
            validation()
        }
        binding.forDmpValue.setOnClickListener {
            KeyBoardHelper.hide(requireActivity())
            onDmpPick()
        }

        btnDays.forEachIndexed { index, textView ->
            textView.setOnClickListener {
                KeyBoardHelper.hide(requireActivity())
                // Toggles one day, then repaints the day buttons and revalidates, because an empty
                // selection disables Save while repeat is on.
                weeklySelected[index] = !weeklySelected[index]
                updateTextWeekly()
                validation()
            }
        }
        binding.btnSave.setOnClickListener {
            onSubmitReminder()
        }
        binding.btnDelete.setOnClickListener {
            KeyBoardHelper.hide(requireActivity())
            // Deletion happens only through the positive button; the dialog cannot be cancelled by
            // touching outside it.
            SimpleAlertDialog.warning(
                requireActivity(),
                R.string.remove_reminder_confirm
            )
                .setCancelable(false)
                .setPositiveButton(
                    getString(R.string.delete),
                    R.drawable.ic_delete_24
                ) { dialogInterface, _ ->
                    vm.onDelete()
                    dialogInterface.dismiss()
                }
                .setNegativeButton(
                    getString(R.string.cancel),
                    R.drawable.ic_close_24
                ) { dialogInterface, _ ->
                    dialogInterface.dismiss()
                }.show()
        }
        binding.edtHh.addTextChangedListener(formTimeChange)
        binding.edtMm.addTextChangedListener(formTimeChange)
        binding.note.addTextChangedListener(formTimeChange)
    }

    /**
     * Repaints all seven day buttons from weeklySelected, using white on the primary circle for
     * selected days and gray on the disabled circle for the rest. Labels come from
     * R.array.short_day_in_weeks in the same index order.
     */
    private fun updateTextWeekly() {
        val textHighlightedNorColor = ContextCompat.getColor(requireContext(), R.color.white)
        val backgroundNorColor =
            ContextCompat.getDrawable(requireContext(), R.drawable.bg_circle_primary)
        val textHighlightedOffColor = ContextCompat.getColor(requireContext(), R.color.gray_50)
        val backgroundOffColor =
            ContextCompat.getDrawable(requireContext(), R.drawable.bg_circle_disable)

        val dayInWeeks = requireContext().resources.getStringArray(R.array.short_day_in_weeks)
        btnDays.forEachIndexed { index, textView ->
            textView.text = dayInWeeks[index]
            textView.setTextColor(if (weeklySelected[index]) textHighlightedNorColor else textHighlightedOffColor)
            textView.background =
                if (weeklySelected[index]) backgroundNorColor else backgroundOffColor
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clears the observers registered in onViewCreated; deleteReminderSuccess is not in this
        // list.
        vm.dmpDatasLive.removeObservers(viewLifecycleOwner)
        vm.localReminderRecordLive.removeObservers(viewLifecycleOwner)
        vm.submitReminderSuccess.removeObservers(viewLifecycleOwner)
        vm.error.removeObservers(viewLifecycleOwner)
        vm.loading.removeObservers(viewLifecycleOwner)
        spotsDialog?.dismiss()
        _binding = null
    }

    /**
     * Rebuilds the source arrays with one extra slot for the general entry at index 0. For
     * example, two records give three entries, with records placed at indexes 1 and 2. A record
     * whose alias, dmpId or title is null throws on the non-null assertion.
     */
    private fun initArrayDmp() {
        dmpTexts = Array(vm.dmpDatas.size + 1) {
            it.toString()
        }
        dmpFullNames = Array(dmpTexts.size) {
            it.toString()
        }
        dmpIds = Array(dmpTexts.size) {
            it.toString()
        }
        dmpTexts[0] = getString(R.string.dmp_general_name_en)
        dmpFullNames[0] = getString(R.string.dmp_general_name_en)
        dmpIds[0] = null
        vm.dmpDatas.forEachIndexed { index, record ->
            dmpTexts[index + 1] = record.dmpSetting?.dmpTemplate?.alias!!
            dmpIds[index + 1] = record.dmpId!!
            dmpFullNames[index + 1] = record.dmpSetting?.dmpTemplate?.title!!
        }
    }

    /**
     * When a saved record is loaded, this only moves dmpIndexSelected to the entry whose id
     * matches, and the later matches win. A null dmpId matches index 0. The source label for that
     * case is set by renderEditReminder.
     */
    private fun updateDataRenderForDmp() {
        initArrayDmp()
        if (vm.localReminderRecordLive.value != null) {
            dmpIds.forEachIndexed { index, s ->
                if (vm.localReminderRecordLive.value?.dmpId == s) dmpIndexSelected = index
            }
        } else
            binding.source = dmpTexts[dmpIndexSelected].toString()
    }

    /**
     * Returns without rendering when the view model has no event date.
     */
    private fun renderEditReminder(localReminderRecord: LocalReminderExtendRecord) {
        val eventDate = vm.eventDate ?: return

        // *  Enable REMINDER CONTROL
        val cal = DateTimeHelper.convertToDate(eventDate)
        val calTime = Calendar.getInstance()
        calTime.time = localReminderRecord.startTime!!
        cal.set(Calendar.HOUR_OF_DAY, calTime.get(Calendar.HOUR_OF_DAY))
        cal.set(Calendar.MINUTE, calTime.get(Calendar.MINUTE))

        val calNow = Calendar.getInstance()
        val calNextWeek = Calendar.getInstance()
        calNextWeek.add(Calendar.WEEK_OF_MONTH, 1)

        binding.canRemindControl = cal.after(calNow) && cal.before(calNextWeek)
        // The alarm shows as off when the event date is in muteOnDates or the record is not
        // enabled; a null enable counts as disabled.
        val enableMute = (localReminderRecord.muteOnDates ?: arrayListOf()).contains(vm.eventDate)
                || !(localReminderRecord.enable ?: false)

        binding.isAlarmEnable = !enableMute
        //  render Time values
        val calStartTime = Calendar.getInstance()
        calStartTime.time = localReminderRecord.startTime!!
        val hour = calStartTime[Calendar.HOUR_OF_DAY]
        val min = calStartTime[Calendar.MINUTE]
        binding.edtHh.setText(String.format("%02d", hour))
        binding.edtMm.setText(String.format("%02d", min))
        binding.message = ""

        //  render content
        binding.note.setText(localReminderRecord.note)

        //  render REPEAT DAY IN WEEK
        binding.swRepeat.isChecked = localReminderRecord.isRecurring ?: false
        binding.llRepeatWeekly.visibility = View.VISIBLE
        // Hides the weekday row again unless the switch is on.
        binding.llRepeatWeekly.visibility =
            if (binding.swRepeat.isChecked) View.VISIBLE else View.GONE

        //reset all
        weeklySelected[0] = false
        weeklySelected[1] = false
        weeklySelected[2] = false
        weeklySelected[3] = false
        weeklySelected[4] = false
        weeklySelected[5] = false
        weeklySelected[6] = false

        if (localReminderRecord.isRecurring == true)
            localReminderRecord.recurringRule?.byweekday?.let {
                if (it.isNotEmpty())
                    it.forEach { byweekday ->
                        val w = RRuleDayInWeek.find(byweekday)
                        if (w != null) {
                            // Maps a rule weekday value v to index (v + 1) mod 7. For example,
                            // value 6 gives 7, which wraps to index 0, and value 0 gives index 1;
                            // onSubmitReminder applies the inverse mapping.
                            var index = w.value + 1
                            if (index >= 7) index = 0
                            weeklySelected[index] = true
                        }
                    }
            }
        updateTextWeekly()

        // *  Dmp Setting
        binding.source = localReminderRecord.dmpAlias ?: ""
        // Selects the picker entry whose id matches the saved dmpId; a null dmpId matches index 0.
        dmpIds.forEachIndexed { index, s ->
            if (localReminderRecord.dmpId == s)
                dmpIndexSelected = index
        }
    }

    /**
     * Defaults to one hour from now, and the hour wraps past midnight. For example, at 23:10 the
     * fields show 00 and 10.
     */
    private fun initDefaultTime() {
        val calTime = Calendar.getInstance()
        calTime.add(Calendar.HOUR_OF_DAY, 1)
        val hour = calTime[Calendar.HOUR_OF_DAY]
        val min = calTime[Calendar.MINUTE]
        binding.edtHh.setText(String.format("%02d", hour))
        binding.edtMm.setText(String.format("%02d", min))
        Timber.tag("LDEV").i("hour = $hour, min = $min")
    }

    private fun onDmpPick() {
        // Nothing to show until initArrayDmp has run.
        if (dmpTexts.isEmpty()) return
        val dialog = AlertDialog.Builder(requireActivity())
        dialog.setSingleChoiceItems(
            dmpTexts, dmpIndexSelected
        ) { _, which ->
            dmpIndexSelected = which
            binding.source = dmpTexts[dmpIndexSelected].toString()
        }
        dialog.setNegativeButton(R.string.cancel, null)
        dialog.setPositiveButton(R.string.ok, null)
        dialog.setTitle(R.string.reminder_source)
        dialog.show()
    }

    private fun onSubmitReminder() {
        KeyBoardHelper.hide(requireActivity())

        // Non-numeric or empty input shows the matching warning in tvWarningInfo and stops the
        // save.
        val hh = try {
            binding.edtHh.text.toString().toInt()
        } catch (e: Exception) {
            setErrorMsg(getString(R.string.reminder_hour_invalid))
            return
        }
        val mm = try {
            binding.edtMm.text.toString().toInt()
        } catch (e: Exception) {
            setErrorMsg(getString(R.string.reminder_min_invalid))
            return
        }
        if (hh !in 0..23 || mm !in 0..59) {
            val msg = getString(R.string.reminder_hour_min_invalid)
            setErrorMsg(msg)
            return
        }

        // An empty note blocks saving; validation uses the same condition to disable the button.
        val content = binding.note.text.toString()
        if (content.isEmpty()) {
            val msg = getString(R.string.reminder_note_empty)
            setErrorMsg(msg)
            return
        }

        val isRepeat = binding.swRepeat.isChecked

        // Today's date at the entered hour and minute with seconds zeroed; the branches below may
        // move it forward by whole days.
        val calTime = Calendar.getInstance()
        calTime.set(Calendar.HOUR_OF_DAY, hh)
        calTime.set(Calendar.MINUTE, mm)
        calTime.set(Calendar.SECOND, 0)


        val rRule: RecurringRule? = if (isRepeat) {
            //  pick days repeat
            val numberDayWeeklySanit = weeklySelected.filter { it }
            if (numberDayWeeklySanit.isEmpty()) {
                val msg = getString(R.string.reminder_repeat_day_empty)
                setErrorMsg(msg)
                return
            }
            val byweekday = arrayListOf<Int>()
            // Converts each selected index i into the rule weekday value i - 1, with index 0
            // (Sunday) becoming 6. This is the inverse of the mapping in renderEditReminder.
            weeklySelected.forEachIndexed { index, b ->
                var i = index - 1
                if (i < 0) {
                    i = 6
                }
                if (b) RRuleDayInWeek.find(i)?.let {
                    byweekday.add(it.value)
                }
            }

            // move forward to the first selected day of the week
            while (true) {
                val selectedInt = calTime.get(Calendar.DAY_OF_WEEK)
                if (weeklySelected[selectedInt - 1]) {
                    break
                } else {
                    calTime.add(Calendar.DAY_OF_MONTH, 1)
                }
            }
            RecurringRule(
                ScheduleFrequency.WEEKLY.value,
                1,
                null,
                TimestampConverter.toString(calTime.time),
                byweekday,
                null,
                null
            )
        } else {
            // A one-time reminder whose time has already passed today moves to tomorrow. For
            // example, at 15:00 an entry of 09:30 becomes tomorrow at 09:30.
            if (calTime.before(Calendar.getInstance()))
                calTime.add(Calendar.DAY_OF_MONTH, 1)
            null
        }

        val savedReminderRecord = vm.localReminderRecordLive.value
        // Without a saved record this starts as an empty list. Otherwise it refers to the saved
        // record's own list, so the edits below change that list.
        val muteOnDates: MutableList<String> = savedReminderRecord?.muteOnDates ?: arrayListOf()
        // The alarm toggle only adds or removes the current event date; mutes on other dates are
        // kept.
        if (binding.isAlarmEnable == true) {
            vm.eventDate.let {
                muteOnDates.removeAll { d -> d == it }
            }
        } else {
            vm.eventDate?.let {
                if (!muteOnDates.contains(it)) muteOnDates.add(it)
            }
        }

        // Keeps only dates that parse to a moment after now, or that equal today's date as
        // formatted by convertToDateString. This keeps today's entry whatever its parsed time is.
        val muteOnDateSanitise = arrayListOf<String>()
        val calNow = Calendar.getInstance()
        muteOnDateSanitise.addAll(muteOnDates.filter {
            DateTimeHelper.convertToDate(it).after(calNow)
                    || it == DateTimeHelper.convertToDateString(calNow)
        })


        // The title fills R.string.local_reminder with the source's full name, lowercases it and
        // then capitalizes only the first character.
        val reminderRecord = LocalReminderExtendRecord.makeFromLocal(
            getUserAuth().userId(),
            dmpIds[dmpIndexSelected],
            dmpTexts[dmpIndexSelected].toString(),
            StringUtils.capitalize(
                getString(R.string.local_reminder, dmpFullNames[dmpIndexSelected]).lowercase()
            ),
            content,
            isRepeat,
            calTime.time,
            rRule
        ).apply {
            // The record is always saved as enabled; muting is carried only by muteOnDates.
            enable = true
            this.muteOnDates = muteOnDateSanitise
        }
        vm.addReminder(reminderRecord)
    }

    private fun setErrorMsg(msg: String?) {
        // A null or empty message hides the warning line.
        if (msg.isNullOrEmpty()) binding.tvWarningInfo.visibility = View.GONE
        else {
            binding.tvWarningInfo.text = msg
            binding.tvWarningInfo.visibility = View.VISIBLE
        }
    }

    /**
     * Mirrors the checks in onSubmitReminder, but reports through binding.message and the Save
     * button's enabled state instead of tvWarningInfo. It also computes how long until the next
     * occurrence.
     */
    private fun validation() {
        // Unparseable input becomes -1, which falls outside the valid range below.
        val hh = binding.edtHh.text.toString().toIntOrNull() ?: -1
        val mm = binding.edtMm.text.toString().toIntOrNull() ?: -1

        if (hh !in 0..23 || mm !in 0..59) {
            val msg = getString(R.string.reminder_hour_min_invalid)
            binding.message = msg
            binding.btnSave.isEnabled = false
            return
        }

        val calTime = Calendar.getInstance()
        calTime.set(Calendar.HOUR_OF_DAY, hh)
        calTime.set(Calendar.MINUTE, mm)
        calTime.set(Calendar.SECOND, 0)

        // Moves the time to the same day that onSubmitReminder would pick, so the message matches
        // the record that would be saved.
        if (binding.swRepeat.isChecked) {
            //  pick days repeat
            val numberDayWeeklySanit = weeklySelected.filter { it }
            if (numberDayWeeklySanit.isEmpty()) {
                val msg = getString(R.string.reminder_repeat_day_empty)
                binding.message = msg
                binding.btnSave.isEnabled = false
                return
            }

            // move forward to the first selected day of the week
            while (true) {
                val selectedInt = calTime.get(Calendar.DAY_OF_WEEK)
                if (weeklySelected[selectedInt - 1]) {
                    break
                } else {
                    calTime.add(Calendar.DAY_OF_MONTH, 1)
                }
            }
        } else {
            if (calTime.before(Calendar.getInstance()))
                calTime.add(Calendar.DAY_OF_MONTH, 1)
        }

        // Splits the remaining time using 86400000 ms per day and 3600000 ms per hour. For
        // example, 1 day, 2 hours and 5 minutes gives days 1, hours 2 and minutes 5, shown with
        // msg_next_event_1. A 45-minute gap shows msg_next_event_3 with 45, and a gap under one
        // minute shows an empty message.
        val diff = calTime.timeInMillis - Calendar.getInstance().timeInMillis
        val days = if (diff >= 0) TimeUnit.MILLISECONDS.toDays(diff)
            .toInt() else 0
        val hours = if (diff - 86400000L * days >= 0) TimeUnit.MILLISECONDS.toHours(
            diff - 86400000L * days
        ) else 0

        val minutes = if (diff - 86400000L * days - 3600000L * hours >= 0) TimeUnit.MILLISECONDS
            .toMinutes(diff - 86400000L * days - 3600000L * hours) else 0

        val nextEventText: String = if (days > 0)
            getString(
                R.string.msg_next_event_1,
                days.toString(),
                hours.toString(),
                minutes.toString()
            ) else if (hours > 0)
            getString(
                R.string.msg_next_event_2,
                hours.toString(),
                minutes.toString()
            ) else if (minutes > 0)
            getString(R.string.msg_next_event_3, minutes.toString())
        else ""
        binding.message = nextEventText

        // Checked after the message is set, so an empty note still shows the next-event time while
        // Save stays disabled.
        if (binding.note.text.toString().isEmpty()) {
            binding.btnSave.isEnabled = false
            return
        }

        binding.btnSave.isEnabled = true
    }

    companion object {
        const val CODE = "NewReminderFragment"
        /**
         * Argument keys read in onViewCreated and passed to vm.loadData.
         */
        const val EVENT_DATE = "event_date"
        const val REMINDER_EDIT_ID = "reminder_edit_id"
    }

}
