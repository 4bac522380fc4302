/*
 * Shows a paged, sticky-header list of reminders backed by ReminderAdvanceViewModel. onCreateView
 * inflates the binding, wires the add button and builds the adapter and scroll listener.
 * onViewCreated then subscribes to the view model's LiveData, so the adapter must already exist
 * when the observers are attached. Tapping an item opens a different screen depending on its
 * record's source, and reaching the last item asks the view model for another page. The binding is
 * valid only between onCreateView and onDestroyView.
 */
package com.obvero.rpm.ui.reminder.views

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.obvero.rpm.R
import com.obvero.rpm.data.local.db.entity.ReminderSource
import com.obvero.rpm.databinding.FragmentReminderAdvanceBinding
import com.obvero.rpm.helper.DateTimeHelper
import com.obvero.rpm.helper.extension.safeNavigate
import com.obvero.rpm.ui.reminder.adapter.OnSchedulerItemListener
import com.obvero.rpm.ui.reminder.adapter.SchedulerAdapter
import com.obvero.rpm.ui.reminder.adapter.StickyHeaderDecoration
import com.obvero.rpm.ui.reminder.viewmodels.EventNodeModel
import com.obvero.rpm.ui.reminder.viewmodels.ReminderAdvanceViewModel
import com.obvero.rpm.widgets.OnItemVisibleChangeListener
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class SchedulerFragment : Hilt_SchedulerFragment() {

    companion object {
        const val CODE = "ReminderAdvanceFragment"
    }


    private var _binding : FragmentReminderAdvanceBinding? = null
    /**
     * Throws if read while _binding is null, that is before onCreateView or after onDestroyView.
     */
    private val binding get() = _binding!!

    private val vm by viewModels<ReminderAdvanceViewModel>()
    /**
     * Assigned in initListView during onCreateView; onViewCreated relies on it already being set.
     */
    lateinit var adapter: SchedulerAdapter

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentReminderAdvanceBinding.inflate(inflater, container, false)
        requireActivity().title = getString(R.string.schedule)

        binding.btnAdd.setOnClickListener {
            findNavController().safeNavigate(
                R.id.action_scheduler_to_create,
            )
        }

        initListView()

        return binding.root
    }

    private fun initListView() {

        val listener = object : OnSchedulerItemListener {
            override fun onViewDetail(data: EventNodeModel) {
                // LOCAL records open the create screen in edit mode under "reminder_edit_id".
                // SCHEDULER and DMP_REMINDER records open the detail screen under "reminder_id".
                // Both routes also pass the event start date as a string, and any other source is
                // ignored.
                when(data.orgRecord.source){
                    ReminderSource.LOCAL -> {
                        val bundle = Bundle()
                        bundle.putLong("reminder_edit_id", data.orgRecord.id)
                        bundle.putString("event_date", DateTimeHelper.convertToDateString(data.eventStartDate))

                        findNavController().safeNavigate(R.id.fragment_reminder_create, bundle)
                    }
                    ReminderSource.SCHEDULER, ReminderSource.DMP_REMINDER -> {
                        val bundle = Bundle()
                        bundle.putLong("reminder_id", data.orgRecord.id)
                        bundle.putString("event_date", DateTimeHelper.convertToDateString(data.eventStartDate))

                        findNavController().safeNavigate(R.id.fragment_scheduler_detail, bundle)
                    }
                    else -> {}
                }
            }
        }
        adapter = SchedulerAdapter(listener)
        // The decoration gets both the adapter and the root view, so it is built after the adapter
        // exists.
        binding.rcReminders.addItemDecoration(StickyHeaderDecoration(adapter, binding.root))
        binding.rcReminders.layoutManager = LinearLayoutManager(requireContext())
        binding.rcReminders.adapter = adapter

        // Load the next page once the last item is fully visible and nothing is loading
        binding.rcReminders.addOnScrollListener(object : OnItemVisibleChangeListener() {
            override fun onLastCompletelyVisibleItemChange(
                recyclerView: RecyclerView,
                position: Int
            ) {
                // Fires only on the last index of the current list; with 20 items, position 19
                // qualifies.
                if (position == (vm.allViewLiveData.value?.size ?: 0) - 1) {
                    // A null loading flag counts as not loading, so paging still proceeds before
                    // either flag has a value.
                    if (vm.hasMoreData && !(vm.isLoadingMore.value ?: false) && !(vm.loading.value ?: false)) {
                        doLoadMore()
                    }
                }
            }
        });

    }

    private fun doLoadMore() {
        vm.loadMore()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        vm.error.observe(viewLifecycleOwner, Observer {
            it?.let {
                showError(it, R.string.unexpected_error_with_retry)
            }
        })
        vm.loading.observe(viewLifecycleOwner, Observer {
            binding.loadingBar.visibility = if(it) View.VISIBLE else View.GONE
        })

        vm.isLoadingMore.observe(viewLifecycleOwner, Observer {
            binding.loadingMoreBar.visibility = if(it) View.VISIBLE else View.GONE
        })

        vm.allViewLiveData.observe(viewLifecycleOwner, Observer {
            adapter.updateData(it)
        })

        // Fills the adapter right away with the current list, or an empty list if nothing has been
        // loaded yet.
        adapter.updateData(vm.allViewLiveData.value ?: arrayListOf())

        // A true emission triggers a full reload, while false is ignored.
        vm.shouldReloadMediator.observe(viewLifecycleOwner, Observer {
            if (it) {
                vm.loadReminders()
            }
        })
    }

    override fun onDestroyView() {
        super.onDestroyView()

        // Detaches the view-scoped observers before the binding they write to is cleared below.
        vm.allViewLiveData.removeObservers(viewLifecycleOwner)
        vm.error.removeObservers(viewLifecycleOwner)
        vm.loading.removeObservers(viewLifecycleOwner)
        vm.shouldReloadMediator.removeObservers(viewLifecycleOwner)

        // Releases the view hierarchy so the fragment does not keep it after its view is
        // destroyed.
        _binding = null
    }
}
