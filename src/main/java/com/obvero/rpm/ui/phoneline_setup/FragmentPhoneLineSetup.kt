/*
 * A settings screen for the wired phone line, with a USB device list, a connection-mode spinner, a
 * phone-number field and a wired-connection switch, each forwarding user actions to
 * FragmentPhoneLineSetupViewModel. The view model holds the state. The fragment fills the form
 * from the saved config once the view exists, then observes the device, permission and status
 * LiveData and turns their values into list updates, toasts and a status line. Connection tests
 * run on the io scheduler and report on the main thread. Their subscriptions sit in the view
 * model's composite disposable, which is cleared when the view is destroyed.
 */
package com.obvero.rpm.ui.phoneline_setup

import android.hardware.usb.UsbDevice
import android.os.Bundle
import android.text.Editable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ArrayAdapter
import androidx.fragment.app.viewModels
import androidx.navigation.Navigation
import com.obvero.rpm.R
import com.obvero.rpm.data.model.ConnectionMode
import com.obvero.rpm.data.model.ConnectionStatus
import com.obvero.rpm.databinding.FragmentPhoneLineSetupBinding
import com.obvero.rpm.interfaces.AfterTextChangedWatcher
import com.obvero.rpm.interfaces.OnItemClickListener
import dagger.hilt.android.AndroidEntryPoint
import es.dmoral.toasty.Toasty
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.schedulers.Schedulers
import timber.log.Timber

@AndroidEntryPoint
class FragmentPhoneLineSetup : Hilt_FragmentPhoneLineSetup(), OnItemClickListener<UsbDevice> {

    /**
     * The fragment itself is the click listener, so taps on list rows arrive in onItemClick.
     */
    private val adapter = PhoneDevicesAdapter(this)

    private var _binding: FragmentPhoneLineSetupBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that window throws
     * because _binding is null.
     */
    private val binding get() = _binding!!
    private val vm: FragmentPhoneLineSetupViewModel by viewModels()
    private lateinit var connectionModeAdapter: ArrayAdapter<String>


    companion object {
        fun newInstance() = FragmentPhoneLineSetup()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentPhoneLineSetupBinding.inflate(inflater, container, false)
        // Setting the view lifecycle owner lets binding expressions on vm LiveData refresh while
        // the view is alive.
        binding.lifecycleOwner = viewLifecycleOwner
        binding.vm = vm
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.swEnableWiredConnection.setOnCheckedChangeListener { buttonView, isChecked ->
            onUseWiredConnectionToggled(
                isChecked
            )
        }
        binding.kfiPhoneNumber.addTextChangedListener(object : AfterTextChangedWatcher {
            override fun afterTextChanged(s: Editable) {
                onValidate()
            }
        })

        binding.rcvDevices.adapter = adapter
        // Spinner entries follow ConnectionMode declaration order, so a spinner position equals
        // the enum ordinal; the lookups at 71 and 79 depend on this.
        val modes = ConnectionMode.values().map { getString(it.displayName) }
        connectionModeAdapter = ArrayAdapter(requireContext(), android.R.layout.simple_spinner_dropdown_item, modes)
        binding.spnConnectionMode.adapter = connectionModeAdapter
        binding.spnConnectionMode.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                vm.selectMode(ConnectionMode.values()[position])
            }
            override fun onNothingSelected(parent: AdapterView<*>?) {
                vm.selectMode(ConnectionMode.AUTO)
            }
        }
        // This runs after the text watcher is attached, so setting the phone number also triggers
        // onValidate.
        vm.savedConfig.let { phoneLineConfig ->
            binding.kfiPhoneNumber.setText(phoneLineConfig.phoneNumber)
            val modeIndex = ConnectionMode.values().indexOf(phoneLineConfig.mode)
            // indexOf returns -1 when the saved mode is not among the values, and the first entry
            // is selected instead.
            binding.spnConnectionMode.setSelection(if (modeIndex != -1) modeIndex else 0)
        }

        binding.btnSave.setOnClickListener { saveConfig() }
        binding.btnTestConnection.setOnClickListener { testConnection() }

        vm.devices.observe(viewLifecycleOwner) { onDevicesUpdate(it) }
        vm.phoneLinePermissionGrant.observe(viewLifecycleOwner) { onPermissionUpdate(it) }
        vm.status.observe(viewLifecycleOwner) { onStatusUpdate(it) }
    }

    private fun testConnection() {
        // Adding the subscription to the view model's composite disposable lets onDestroyView
        // cancel a running test. The callbacks call requireContext, so they need the fragment
        // attached.
        vm.compositeDisposable.add(
            vm.testPhoneLine()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    Timber.i("test phone line successful")
                    Toasty.success(requireContext(), "Test successful").show()
                }, { e ->
                    Timber.w(e, "test phone line failed")
                    Toasty.error(requireContext(), "Test failed").show()
                })
        )
    }

    /**
     * A null status does nothing; any value not listed falls into the empty else branch.
     */
    private fun onStatusUpdate(status: ConnectionStatus?) = status?.let {
        when (it) {
            ConnectionStatus.CONNECTING -> binding.tvStatus.text = getString(R.string.status, "CONNECTING")
            ConnectionStatus.DISCONNECTING -> binding.tvStatus.text = getString(R.string.status, "DISCONNECTING")
            ConnectionStatus.DISCONNECTED -> binding.tvStatus.text = getString(R.string.status, "DISCONNECTED")
            ConnectionStatus.CONNECTED -> binding.tvStatus.text = getString(R.string.status, "CONNECTED")
            ConnectionStatus.ERROR -> binding.tvStatus.text = getString(R.string.status, "ERROR. Check the POTS connection and replug the adapter to the hub")
            ConnectionStatus.NONE -> binding.tvStatus.text = getString(R.string.status, "UNKNOWN")
            else -> {}
        }
    }

    override fun onDestroyView() {
        _binding = null
        vm.devices.removeObservers(viewLifecycleOwner)
        vm.phoneLinePermissionGrant.removeObservers(viewLifecycleOwner)
        // clear() disposes running subscriptions but leaves the composite reusable, so a recreated
        // view can add new tests.
        vm.compositeDisposable.clear()
        super.onDestroyView()
    }

    private fun onPermissionUpdate(permit: Boolean?) {
        permit?.let {
            if (it) {
                Toasty.success(requireContext(), "Permission is granted").show()
            } else {
                Toasty.error(requireContext(), "Required permission is rejected. ").show()
            }
        }
    }

    private fun saveConfig() {
        // A null config shows the error toast instead of saving; in both cases the screen is
        // popped from the back stack.
        vm.config?.let {
            vm.saveWiredConnectionConfig(it)
            Toasty.success(requireContext(), getString(R.string.successful)).show()
        } ?: Toasty.error(requireContext(), getString(R.string.unexpected_error_with_retry)).show()
        Navigation.findNavController(binding.root).popBackStack()
    }

    private fun onDevicesUpdate(devices: List<UsbDeviceWithPermission>?) {
        devices?.let {
            adapter.updateDevices(it)
        }
    }

    private fun onValidate() {
        // A null text is passed through as null, so validateData receives null rather than an
        // empty string.
        vm.validateData(binding.kfiPhoneNumber.text?.toString())
    }

    private fun onUseWiredConnectionToggled(newState: Boolean) {
        Timber.i("use wired connection: $newState")
        vm.useWiredConnection(newState)
    }

    override fun onItemClick(data: UsbDevice) {
        // onDeviceSelected is tried first. Any exception it throws is treated as a missing USB
        // permission, and a permission request is made for the same device instead.
        try {
            vm.onDeviceSelected(data)
            Toasty.success(requireContext(), String.format(getString(R.string.device_ready_with_name), data.productName)).show()
        } catch (exception: Exception) {
            vm.requestPermission(requireContext(), data)
        }
    }
}
