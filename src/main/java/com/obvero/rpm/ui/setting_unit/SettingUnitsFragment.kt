/*
 * Shows four selectable unit lists (height, weight, temperature and distance), each a RecyclerView
 * driven by its own UnitAdapter, and saves the choice through SettingUnitsViewModel. onCreateView
 * inflates the binding and builds every list from the view model's supported and selected values.
 * onViewCreated then attaches the LiveData observers and only afterwards calls refreshRemoteData,
 * so values it posts reach the screen. Each tap goes to the view model first, and the adapter then
 * shows the selection read back from the view model. onDestroyView drops the binding and adapters,
 * so late callbacks hit null-safe calls and do nothing.
 */
package com.obvero.rpm.ui.setting_unit

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import com.obvero.rpm.R
import com.obvero.rpm.data.model.TutorialArg
import com.obvero.rpm.data.model.TutorialKey
import com.obvero.rpm.databinding.FragmentSettingUnitsBinding
import com.obvero.rpm.ui.adapter.UnitAdapter
import com.obvero.rpm.ui.base.BaseActivity
import com.obvero.rpm.ui.dialog.CoreLoadingDialog
import dagger.hilt.android.AndroidEntryPoint
import es.dmoral.toasty.Toasty

@AndroidEntryPoint
class SettingUnitsFragment : Hilt_SettingUnitsFragment() {
    val vm: SettingUnitsViewModel by viewModels()

    // Adapters
    private var weightAdapter: UnitAdapter? = null
    private var heightAdapter: UnitAdapter? = null
    private var tempAdapter: UnitAdapter? = null
    private var distanceAdapter: UnitAdapter? = null

    // View Binding
    private var _binding: FragmentSettingUnitsBinding? = null
    /**
     * Throws NullPointerException if used before onCreateView sets _binding or after onDestroyView
     * clears it.
     */
    private val binding get() = _binding!!

    private var loadingDialog: Dialog? = null

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        // Inflate the layout for this fragment
        _binding = FragmentSettingUnitsBinding.inflate(inflater, container, false)

        loadingDialog = CoreLoadingDialog(requireContext(), false, null)

        // These setup calls read binding, so they must stay after _binding is assigned above.
        setUpHeightList()
        setUpWeightList()
        setUpTemperatureList()
        setUpDistanceList()

        binding.btnCancel.setOnClickListener {
            it.isEnabled = false
            findNavController().navigateUp()
            it.isEnabled = true
        }
        binding.btnSave.setOnClickListener {
            it.isEnabled = false
            vm.storeRemoteData()
            it.isEnabled = true
        }

        // if the host activity is a BaseActivity, show the unit setting tutorial
        if (requireActivity() is BaseActivity) {
            (requireActivity() as BaseActivity).showTutorial(true,
                TutorialArg("", TutorialKey.UNIT_SETTING.code))
        }

        return binding.root
    }

    /**
     * Pushes the view model's current selections into all four adapters; any adapter already
     * cleared in onDestroyView is skipped by the safe call.
     */
    private fun updateConfig() {
        tempAdapter?.setSelected(vm.selectedTemperature)
        weightAdapter?.setSelected(vm.selectedWeightUnit)
        heightAdapter?.setSelected(vm.selectedHeightUnit)
        distanceAdapter?.setSelected(vm.selectedDistanceUnit)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The emitted value is ignored; updateConfig reads the selected units straight from the
        // view model.
        vm.userConfig.observe(viewLifecycleOwner) {
            updateConfig()
        }
        // A true value shows the loading dialog and false dismisses it, so the dialog follows the
        // view model's loading state.
        vm.isLoading.observe(viewLifecycleOwner) {
            if (it) CoreLoadingDialog.show(loadingDialog)
            else CoreLoadingDialog.dismiss(loadingDialog)
        }
        // requireContext and findNavController throw IllegalStateException when the fragment is no
        // longer attached. Any exception from dismissing, toasting or navigating is caught here
        // and dropped, so a late save result cannot crash the app.
        vm.isSaveSuccess.observe(viewLifecycleOwner) {
            try {
                CoreLoadingDialog.dismiss(loadingDialog)
                Toasty.success(requireContext(), R.string.update_config_successful).show()

                findNavController().navigateUp()
            } catch (e: Exception) {
                // ignore
            }
        }
        vm.error.observe(viewLifecycleOwner) {
            showError(it, R.string.unexpected_error_with_retry)
        }

        // Called after every observer is attached, so values the view model posts during this call
        // are delivered.
        vm.refreshRemoteData()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Releases the view binding with the view; the binding getter must not be used after this
        // point.
        _binding = null
        // Nulling the adapters turns the click callbacks and updateConfig into no-ops until the
        // next onCreateView creates them again.
        weightAdapter = null
        heightAdapter = null
        tempAdapter = null
        distanceAdapter = null

        vm.userConfig.removeObservers(this)
        vm.isLoading.removeObservers(this)
        vm.isSaveSuccess.removeObservers(this)
        vm.error.removeObservers(this)
        // Dismisses the dialog here so it does not stay on screen after its view is gone.
        CoreLoadingDialog.dismiss(loadingDialog)
    }


    /**
     * Every list uses the same pattern with its own layout manager and divider. On a tap,
     * updateTemperatureUnit(it) runs first and setSelected then takes vm.selectedTemperature, so
     * the adapter marks whatever value the view model holds after the update.
     */
    private fun setUpTemperatureList() {
        val linearLayoutManager = LinearLayoutManager(requireContext())
        val dividerItemDecoration = DividerItemDecoration(
            requireContext(), DividerItemDecoration.VERTICAL
        )
        // Tells RecyclerView that adapter content changes never alter the list's own size, so it
        // can skip a full re-layout.
        binding.rcvTemperatureUnits.setHasFixedSize(true)
        binding.rcvTemperatureUnits.layoutManager = linearLayoutManager
        binding.rcvTemperatureUnits.itemAnimator = DefaultItemAnimator()
        binding.rcvTemperatureUnits.addItemDecoration(dividerItemDecoration)

        tempAdapter = UnitAdapter {
            vm.updateTemperatureUnit(it)
            tempAdapter?.setSelected(vm.selectedTemperature)
        }
        // The adapter gets its items and initial selection before it is attached below, so the
        // first layout already shows the current unit.
        tempAdapter?.setData(vm.supportedTemperature, vm.selectedTemperature)
        binding.rcvTemperatureUnits.adapter = tempAdapter
    }

    private fun setUpWeightList() {
        val linearLayoutManager = LinearLayoutManager(requireContext())
        val dividerItemDecoration = DividerItemDecoration(
            requireContext(), DividerItemDecoration.VERTICAL
        )
        binding.rcvWeightUnits.setHasFixedSize(true)
        binding.rcvWeightUnits.layoutManager = linearLayoutManager
        binding.rcvWeightUnits.itemAnimator = DefaultItemAnimator()
        binding.rcvWeightUnits.addItemDecoration(dividerItemDecoration)

        weightAdapter = UnitAdapter {
            vm.updateWeightUnit(it)
            weightAdapter?.setSelected(vm.selectedWeightUnit)
        }
        // Same flow as the temperature list, with the weight values and updateWeightUnit.
        weightAdapter?.setData(vm.supportedWeightUnits, vm.selectedWeightUnit)
        binding.rcvWeightUnits.adapter = weightAdapter
    }

    private fun setUpHeightList() {
        val linearLayoutManager = LinearLayoutManager(requireContext())
        val dividerItemDecoration = DividerItemDecoration(
            requireContext(), DividerItemDecoration.VERTICAL
        )
        binding.rcvHeightUnits.setHasFixedSize(true)
        binding.rcvHeightUnits.layoutManager = linearLayoutManager
        binding.rcvHeightUnits.itemAnimator = DefaultItemAnimator()
        binding.rcvHeightUnits.addItemDecoration(dividerItemDecoration)

        heightAdapter = UnitAdapter {
            vm.updateHeightUnit(it)
            heightAdapter?.setSelected(vm.selectedHeightUnit)
        }
        // Same flow as the temperature list, with the height values and updateHeightUnit.
        heightAdapter?.setData(vm.supportedHeightUnits, vm.selectedHeightUnit)
        binding.rcvHeightUnits.adapter = heightAdapter
    }

    private fun setUpDistanceList() {
        val linearLayoutManager = LinearLayoutManager(requireContext())
        val dividerItemDecoration = DividerItemDecoration(
            requireContext(), DividerItemDecoration.VERTICAL
        )
        binding.rcvDistance.setHasFixedSize(true)
        binding.rcvDistance.layoutManager = linearLayoutManager
        binding.rcvDistance.itemAnimator = DefaultItemAnimator()
        binding.rcvDistance.addItemDecoration(dividerItemDecoration)

        distanceAdapter = UnitAdapter {
            vm.updateDistanceUnit(it)
            distanceAdapter?.setSelected(vm.selectedDistanceUnit)
        }
        // Same flow as the temperature list, with the distance values and updateDistanceUnit.
        distanceAdapter?.setData(vm.supportedDistanceUnits, vm.selectedDistanceUnit)
        binding.rcvDistance.adapter = distanceAdapter
    }
}
