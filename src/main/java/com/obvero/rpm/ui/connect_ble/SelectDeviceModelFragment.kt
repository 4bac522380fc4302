/*
 * Lists the models of the device type stored in the activity-scoped AddDeviceShareViewModel. The
 * list is read once when the view is created and handed to a private adapter that only binds rows
 * and forwards taps. A tap records the model in the shared view model, then navigates to step 3 or
 * step 4. The type must already be set by the earlier step for the list to match it. The binding
 * exists only between onCreateView and onDestroyView.
 */
package com.obvero.rpm.ui.connect_ble

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.obvero.rpm.data.repository.AppRepository
import com.obvero.rpm.databinding.FragmentAddDeviceListModelsBinding
import com.obvero.rpm.databinding.ItemScanDeviceBinding
import com.obvero.rpm.helper.extension.safeNavigate
import com.obvero.rpm.ui.connect_ble.viewmodels.AddDeviceShareViewModel
import dagger.hilt.android.AndroidEntryPoint

/**
 * Step 2 of adding a device: the models of the type chosen in step 1. A model with a connect
 * guide whose help was not skipped goes to the guide (step 3), any other straight to the scan.
 */
@AndroidEntryPoint
class SelectDeviceModelFragment : Hilt_SelectDeviceModelFragment() {
    private var _binding: FragmentAddDeviceListModelsBinding? = null
    /**
     * Valid only while the view exists; reading it before onCreateView or after onDestroyView
     * throws NullPointerException.
     */
    private val binding get() = _binding!!
    /**
     * Scoped to the activity, so this is the same instance the other add-device steps use; that is
     * how the type from step 1 arrives here.
     */
    private val shareViewModel: AddDeviceShareViewModel by activityViewModels()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentAddDeviceListModelsBinding.inflate(inflater, container, false)
        // With no type chosen yet, an empty string is passed; what that returns is up to
        // AddDeviceHelper.
        val models = AddDeviceHelper.getDevicesByType(shareViewModel.deviceType ?: "")
        binding.rvDeviceTypes.layoutManager = LinearLayoutManager(requireContext())
        // A function reference is passed, so row taps come back to onModelClick on this fragment.
        binding.rvDeviceTypes.adapter = ModelAdapter(models, ::onModelClick)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Releases the binding so the destroyed view hierarchy is not kept while the fragment
        // stays in the back stack.
        _binding = null
    }

    private fun onModelClick(item: AddDeviceHelper.DeviceModelItem) {
        // Stored before navigating, so the next destination can read the model from the shared
        // view model.
        shareViewModel.setDeviceModel(item.model)
        // All three must hold to show the guide. For example, a model with a tutorial, no
        // guideline page and help not skipped goes to step 3. A model with a guideline page goes
        // to step 4 even with a tutorial.
        val showGuide = item.hardware.tutorial.isNotEmpty() && item.hardware.guideLinePage.isEmpty() &&
                !AppRepository(sharedPrefs).isSkipConnectHelp(item.model)
        findNavController().safeNavigate(
            if (showGuide) SelectDeviceModelFragmentDirections.actionNavigationConnectDeviceStep3()
            else SelectDeviceModelFragmentDirections.actionNavigationConnectDeviceStep4()
        )
    }

    /**
     * The list is fixed at construction with no setter, so showing another list means a new
     * adapter.
     */
    private class ModelAdapter(
        private val models: List<AddDeviceHelper.DeviceModelItem>,
        private val onClick: (AddDeviceHelper.DeviceModelItem) -> Unit
    ) : RecyclerView.Adapter<ModelAdapter.Holder>() {
        class Holder(val binding: ItemScanDeviceBinding) : RecyclerView.ViewHolder(binding.root)

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            Holder(ItemScanDeviceBinding.inflate(LayoutInflater.from(parent.context), parent, false))

        override fun getItemCount() = models.size

        override fun onBindViewHolder(holder: Holder, position: Int) {
            val item = models[position]
            with(holder.binding) {
                imvDeviceIcon.setImageResource(item.hardware.image)
                tvDeviceName.text = item.hardware.commonName
                tvDeviceDescription.text = item.hardware.manufacturer
                tvHwid.text = item.hardware.name
                // These three views are hidden on every bind, so a recycled row never shows them.
                lnlBattery.visibility = View.GONE
                tvRssi.visibility = View.GONE
                ivDeviceStatus.visibility = View.GONE
                // The listener captures this row's item and is replaced whenever the row is
                // rebound.
                root.setOnClickListener { onClick(item) }
            }
        }
    }
}
