/*
 * Builds a month-by-month agenda of the current user's reminders for a scrolling list.
 * loadReminders clears all state and loads the current month plus the next two into data, and
 * loadMore appends the single month after endCalendar. Each month is split into week ranges, and
 * the reminders in each week are expanded into dated events. After each successful load a copy of
 * data goes to allDataLive, whose mediator flattens it into month titles, date titles and event
 * items and recomputes hasMoreData and eventCountLoaded. Every emission of the Room reminder list
 * signals shouldReloadMediator, and a reload requested while another is running is deferred until
 * that one finishes.
 */
package com.obvero.rpm.ui.reminder.viewmodels

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.ViewModel
import com.obvero.rpm.data.local.db.entity.LocalReminderExtendRecord
import com.obvero.rpm.data.local.db.repo.LocalReminderRepository
import com.obvero.rpm.helper.DateTimeHelper
import com.obvero.rpm.helper.SingleLiveEvent
import com.obvero.rpm.helper.SingleMediatorLiveEvent
import com.obvero.rpm.helper.UserAuth
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.schedulers.Schedulers
import java.util.Calendar
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicInteger
import javax.inject.Inject

class ReminderAdvanceViewModel @Inject constructor(
    userAuth: UserAuth,
    repository: LocalReminderRepository,
) : ViewModel() {

    private val disposables = CompositeDisposable()

    val loading = SingleLiveEvent(false)
    val isLoadingMore = SingleLiveEvent(false)
    /**
     * Recomputed by convertMonthNodeModel2View after every load and reset to true by
     * loadReminders; loadMore returns at once while it is false.
     */
    var hasMoreData: Boolean = true

    val error = SingleLiveEvent<Throwable>()

    // Reminders of the current user
    private val roomDataBaseLiveData: LiveData<List<LocalReminderExtendRecord>> =
        repository.getAllRemindersLive(userAuth.userId())

    /**
     * Holds a snapshot copy of data, so observers never see the list that the io-thread loads keep
     * mutating.
     */
    private val allDataLive = SingleLiveEvent<ArrayList<MonthNodeModel>>()
    val allViewLiveData: MediatorLiveData<List<SchedulerViewModel>> = MediatorLiveData()

    /**
     * Emits true on each Room emission and once after a deferred reload, telling the screen to
     * call loadReminders.
     */
    val shouldReloadMediator: SingleMediatorLiveEvent<Boolean> = SingleMediatorLiveEvent()


    init {
        // Because allViewLiveData is a MediatorLiveData, this source is only observed while
        // allViewLiveData has an active observer.
        allViewLiveData.addSource(allDataLive) {
            allViewLiveData.postValue(convertMonthNodeModel2View())
        }

        // getScheduleForWeek reads roomDataBaseLiveData.value directly, so the reminders it
        // filters are whatever this source last delivered; before the first emission that value is
        // null and is treated as empty.
        shouldReloadMediator.addSource(roomDataBaseLiveData) { _ ->
            shouldReloadMediator.postValue(true)
        }

    }

    private fun convertMonthNodeModel2View(): List<SchedulerViewModel> {

        val result = ArrayList<SchedulerViewModel>()

        // Months are ordered by their sortedBy key, not by the order in which they were appended
        // to data.
        val sortedData = allDataLive.value?.sortedBy { it.sortedBy }
        sortedData?.forEach { monthNodeModel ->
            //Month Title
            result.add(
                SchedulerViewModel(
                    type = SchedulerViewType.MONTH_TITLE,
                    data = monthNodeModel.titleOfMonth
                )
            )

            //Dates
            val mapDateEvents = HashMap<String, ArrayList<EventNodeModel>>()
            monthNodeModel.weekNodes.forEach {
                // putAll replaces a key that is already present, so a date appearing in two week
                // nodes keeps only the list from the later node.
                mapDateEvents.putAll(it.dailyEvents)
            }

            if (mapDateEvents.isNotEmpty()) {
                // Keys are dd/MM/yyyy strings sorted as text, so within one month and year
                // 05/MM/yyyy comes before 12/MM/yyyy by the day digits.
                mapDateEvents.keys.sorted().forEach { date ->
                    //Date First
                    result.add(SchedulerViewModel(SchedulerViewType.DATE_TITLE, date))

                    //Day Event List
                    mapDateEvents[date]?.sortedWith(object : Comparator<EventNodeModel> {
                        override fun compare(o1: EventNodeModel, o2: EventNodeModel): Int {
                            // compareValues puts a null timeStartEndDisplay before any non-null
                            // one.
                            return compareValues(o1.timeStartEndDisplay, o2.timeStartEndDisplay)
                        }

                    })?.forEach {
                        result.add(SchedulerViewModel(SchedulerViewType.EVENT_ITEM, it))
                    }
                }
            }
        }

        // This counts every event across all loaded months.
        val notReNewList = ArrayList<EventNodeModel>()
        allDataLive.value?.forEach { monthNodeModel ->
            monthNodeModel.weekNodes.forEach { week ->
                week.dailyEvents.entries.forEach { dailyEvents ->
                    notReNewList.addAll(dailyEvents.value)
                }
            }
        }
        // Paging goes on while a stored reminder can still fall after the last loaded month, so a
        // month without events does not stop it. loadReminders resets both values.
        val nextMonth = (endCalendar.clone() as Calendar).apply { add(Calendar.MONTH, 1) }
        // The check window runs from the month after endCalendar to a hundred years later; with
        // endCalendar in month M, the window starts in M+1.
        val noEnd = (nextMonth.clone() as Calendar).apply { add(Calendar.YEAR, 100) }
        hasMoreData = roomDataBaseLiveData.value.orEmpty().any { it.needRenderOn(nextMonth, noEnd) }
        // Holds the total number of events across all loaded months, the same count built in
        // notReNewList above.
        eventCountLoaded.set(notReNewList.size)

        return result
    }

    /**
     * Marks the last loaded month, with the day fixed at 1 and only the month and year updated
     * later. It is declared after init, but it is set before convertMonthNodeModel2View first
     * reads it, because that method only runs from observer callbacks after construction.
     */
    private val endCalendar = Calendar.getInstance().apply {
        this[Calendar.DAY_OF_MONTH] = 1
    }

    /**
     * Accumulates one MonthNodeModel per loaded month; it is appended to from io threads in
     * loadEventOnMonth.
     */
    private val data: ArrayList<MonthNodeModel> = ArrayList()

    private val eventCountLoaded: AtomicInteger = AtomicInteger(0)

    private val loadMoreRunning = AtomicBoolean(false)

    /**
     * Both flags are only read or written inside synchronized(this) on this ViewModel.
     */
    private var reloadRunning = false
    private var reloadPending = false

    fun loadMore() {

        if (hasMoreData.not()) return
        // Lets only one loadMore run at a time; doFinally clears the flag on success, error or
        // dispose.
        if (!loadMoreRunning.compareAndSet(false, true)) return

        val disposed = Single.just(endCalendar)
            .subscribeOn(Schedulers.io())
            .doOnSubscribe { isLoadingMore.postValue(true) }
            .flatMap { from ->

                val toCalendar = from.clone() as Calendar
                // With endCalendar in month M, this loads month M+1.
                toCalendar.add(Calendar.MONTH, 1)
                loadEventOnMonth(toCalendar, true).map { toCalendar }

            }
            .doFinally {
                isLoadingMore.postValue(false)
                loadMoreRunning.set(false)
            }
            .subscribe(
                {
                    // Only the month and the year are copied, and the day stays at 1, so no day
                    // overflow can occur. For example, moving from December to January sets MONTH
                    // to 0 and then YEAR to the next year.
                    endCalendar.set(Calendar.MONTH, it[Calendar.MONTH])
                    endCalendar.set(Calendar.YEAR, it[Calendar.YEAR])

                    // Posts a copy, because data keeps changing on later loads.
                    allDataLive.postValue(ArrayList(data))
                },
                {
                    error.postValue(it)
                },
            )

        disposables.add(disposed)
    }

    fun loadReminders() {

        synchronized(this) {
            if (reloadRunning) {
                // A call made while a reload is running only marks a pending reload, which
                // doFinally then turns into a shouldReloadMediator signal.
                reloadPending = true
                return
            }
            reloadRunning = true
        }

        // Resetting here drops months from earlier loads, so the three months loaded below start a
        // fresh list.
        data.clear()
        eventCountLoaded.set(0)
        hasMoreData = true

        // The three chained flatMaps load months one after another: started in month M, they load
        // M, M+1 and M+2, and M+2 then becomes endCalendar.
        val disposed = Single.just(Calendar.getInstance())
            .subscribeOn(Schedulers.io())
            .doOnSubscribe { loading.postValue(true) }
            .flatMap { first ->

                loadEventOnMonth(first).map { first }

            }
            .flatMap { second ->

                val toCalendar = second.clone() as Calendar
                toCalendar.add(Calendar.MONTH, 1)
                loadEventOnMonth(toCalendar).map { toCalendar }

            }
            .flatMap { third ->

                val toCalendar = third.clone() as Calendar
                toCalendar.add(Calendar.MONTH, 1)
                loadEventOnMonth(toCalendar).map { toCalendar }

            }
            .doFinally {
                loading.postValue(false)
                // Takes the same lock as loadReminders, so a call that arrives during teardown is
                // either deferred or starts after reloadRunning is cleared.
                synchronized(this@ReminderAdvanceViewModel) {
                    reloadRunning = false
                    if (reloadPending) {
                        reloadPending = false
                        shouldReloadMediator.postValue(true)
                    }
                }
            }
            .subscribe(
                {
                    endCalendar.set(Calendar.MONTH, it[Calendar.MONTH])
                    endCalendar.set(Calendar.YEAR, it[Calendar.YEAR])
                    allDataLive.postValue(ArrayList(data))
                },
                {
                    error.postValue(it)
                },
            )

        disposables.add(disposed)

    }

    private fun loadEventOnMonth(
        month: Calendar,
        isLoadMore: Boolean = false,
    ): Single<ArrayList<WeekRangeNodeModel>> {
        // The month is split into week models. Each week is loaded through flatMapSingle, and each
        // result is merged into that model's dailyEvents. ignoreElements followed by
        // toSingleDefault then emits the original week list once every week has completed.
        val disposed = Single.just(month)
            .subscribeOn(Schedulers.io())
            .map { calendar ->
                return@map WeekRangeNodeModel.prepareWeekInMonth(calendar)
            }
            .flatMap { result ->
                Observable.fromIterable(result)
                    .flatMapSingle { model ->

                        loadScheduleForWeek(model.fromDate, model.toDate).map {

                            // Merges the dates for this week into the model, creating a list on
                            // the first event for a date.
                            it.entries.forEach { item ->
                                if (model.dailyEvents[item.key] == null)
                                    model.dailyEvents[item.key] = ArrayList<EventNodeModel>()
                                model.dailyEvents[item.key]!!.addAll(item.value)
                            }

                            return@map model
                        }

                    }
                    .ignoreElements()
                    .toSingleDefault(result)
            }
            .doOnSuccess {
                if (isLoadMore) {
                    data.add(MonthNodeModel(month.clone() as Calendar, it))
                } else {
                    data.add(MonthNodeModel(month.clone() as Calendar, it))
                }
            }

        return disposed
    }

    private fun loadScheduleForWeek(
        fromCanlendar: Calendar,
        toCalendar: Calendar,
    ): Single<Map<String, ArrayList<EventNodeModel>>> {

        // The map is created when the Single is built and is filled inside map with every matching
        // reminder's events for the week.
        val mapResult = HashMap<String, ArrayList<EventNodeModel>>()

        return getScheduleForWeek(fromCanlendar, toCalendar).map { listReminders ->

            listReminders.forEach { schedule ->
                convertScheduleToEvent(schedule, fromCanlendar, toCalendar).entries.forEach {
                    if (mapResult[it.key] == null) mapResult[it.key] = ArrayList()
                    mapResult[it.key]?.addAll(it.value)
                }
            }

            return@map mapResult
        }

    }

    private fun convertScheduleToEvent(
        schedule: LocalReminderExtendRecord,
        fromCalendar: Calendar,
        toCalendar: Calendar,
    ): HashMap<String, ArrayList<EventNodeModel>> {

        val resultMap: HashMap<String, ArrayList<EventNodeModel>> = HashMap()

        // The range covers from 00:00:00 on the first day through 23:59:59 on the last, so temp,
        // which steps one day at a time, visits every day inclusive; a Monday-to-Sunday week gives
        // seven iterations.
        val from = fromCalendar.clone() as Calendar
        from[Calendar.HOUR_OF_DAY] = 0
        from[Calendar.MINUTE] = 0
        from[Calendar.SECOND] = 0

        val to = toCalendar.clone() as Calendar

        to[Calendar.HOUR_OF_DAY] = 23
        to[Calendar.MINUTE] = 59
        to[Calendar.SECOND] = 59

        val temp = from.clone() as Calendar
        while (temp.before(to)) {
            // getScheduleForWeek only filtered reminders roughly by needRenderOn, so each day is
            // checked again here.
            if (schedule.hasScheduleOn(temp)) {

                val startTime: java.util.Calendar = java.util.Calendar.getInstance().apply {
                    // A null startTime throws here, and because this runs inside the map operator,
                    // the load fails and the exception reaches error.
                    time = schedule.startTime!!
                }
                val endTime: java.util.Calendar = java.util.Calendar.getInstance().apply {
                    if (schedule.endTime != null) {
                        time = schedule.endTime!!
                    } else {
                        // Without an endTime the event ends at its start time.
                        time = schedule.startTime!!
                    }
                }

                // Only the hour and minute of the stored times are used, while the date comes from
                // the day being visited.
                val startDtm = temp.clone() as Calendar
                startDtm[java.util.Calendar.HOUR_OF_DAY] = startTime.get(java.util.Calendar.HOUR_OF_DAY)
                startDtm[java.util.Calendar.MINUTE] = startTime.get(java.util.Calendar.MINUTE)
                startDtm[java.util.Calendar.SECOND] = 0

                val endDtm = temp.clone() as Calendar
                endDtm[java.util.Calendar.HOUR_OF_DAY] = endTime.get(java.util.Calendar.HOUR_OF_DAY)
                endDtm[java.util.Calendar.MINUTE] = endTime.get(java.util.Calendar.MINUTE)
                endDtm[java.util.Calendar.SECOND] = 0

                // Past events are only shown when they fall on today
                val now = Calendar.getInstance()
                // Suppose it is now 14:00. An event at 09:00 today is shown, an event at 20:00
                // yesterday is hidden, and any event later than now is shown.
                val showEvent = if (startDtm.after(now).not()) {
                    DateTimeHelper.isSameDate(startDtm.time, now.time)
                } else {
                    true
                }

                if (showEvent) {
                    // This key format is the one convertMonthNodeModel2View sorts on.
                    val tmeKey =
                        DateTimeHelper.convertToDateString(startDtm, "dd/MM/yyyy")

                    if (resultMap[tmeKey] == null)
                        resultMap[tmeKey] = ArrayList()

                    resultMap[tmeKey]?.add(
                        EventNodeModel(
                            startDtm,
                            endDtm,
                            title = schedule.title ?: "ObveRo Reminder",
                            note = schedule.note ?: "",
                            orgRecord = schedule
                        )
                    )
                }
            }
            temp.add(Calendar.DAY_OF_MONTH, 1)
        }

        return resultMap
    }

    private fun getScheduleForWeek(
        fromDate: Calendar,
        toDate: Calendar,
    ): Single<ArrayList<LocalReminderExtendRecord>> {

        // The value is read when the Single is built, not when it runs.
        val roomResponse = roomDataBaseLiveData.value

        return Single.just(roomResponse ?: listOf())
            .subscribeOn(Schedulers.io())
            .map { listReminders ->

                val result = ArrayList<LocalReminderExtendRecord>()

                listReminders.forEach {
                    if (it.needRenderOn(fromDate, toDate)) {
                        result.add(it)
                    }
                }

                return@map result
            }
    }

    override fun onCleared() {
        super.onCleared()
        // Disposing the running loads also triggers their doFinally blocks.
        disposables.clear()
    }

}
