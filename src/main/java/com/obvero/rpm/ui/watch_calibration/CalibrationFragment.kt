/*
 * Shows a form where the user picks a wrist, a skin tone and a reference blood pressure, passes
 * them to CalibrationViewModel, then waits on a countdown dialog. onCreateView builds the binding,
 * reads the device id from the arguments and starts the view model's device and last-reading
 * queries. onViewCreated adds LiveData observers that fill the form, toggle the loading dialog and
 * react to the submit result. A last logged reading is copied into watchCalibration, and
 * watchCalibration's observer writes the fields. Once submitCompleted is true, a one-second timer
 * kept on the view model drives the countdown, and onDestroyView disposes it before the binding is
 * cleared.
 */
package com.obvero.rpm.ui.watch_calibration

import android.app.AlertDialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.Button
import android.widget.TextView
import androidx.fragment.app.viewModels
import androidx.navigation.NavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.obvero.rpm.R
import com.obvero.rpm.data.local.db.entity.HealthDevice
import com.obvero.rpm.data.local.db.models.BloodPressureHistoryRecord
import com.obvero.rpm.data.model.SkinColor
import com.obvero.rpm.data.model.TutorialArg
import com.obvero.rpm.data.model.TutorialKey
import com.obvero.rpm.data.model.WatchCalibration
import com.obvero.rpm.data.model.WatchPosition
import com.obvero.rpm.databinding.CalibrationFragmentBinding
import com.obvero.rpm.devices.device_api.bp.BloodPressureRecord
import com.obvero.rpm.helper.KeyBoardHelper
import com.obvero.rpm.helper.MessageHelper
import com.obvero.rpm.helper.ResourceHelper
import com.obvero.rpm.helper.SimpleAlertDialog
import com.obvero.rpm.helper.StringHelper
import com.obvero.rpm.helper.extension.getSingleTopNavOptions
import com.obvero.rpm.interfaces.OnItemClickListener
import com.obvero.rpm.ui.adapter.SkinColorAdapter
import com.obvero.rpm.ui.base.BaseActivity
import dagger.hilt.android.AndroidEntryPoint
import dmax.dialog.SpotsDialog
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.schedulers.Schedulers
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.concurrent.TimeUnit
import retrofit2.HttpException
import timber.log.Timber

@AndroidEntryPoint
class CalibrationFragment : Hilt_CalibrationFragment() {

    /**
     * Scoped to the fragment rather than its view, so its LiveData and mTimerDisposable outlive
     * view recreation unless onDestroyView clears them.
     */
    private val viewModel: CalibrationViewModel by viewModels()

    private var _binding: CalibrationFragmentBinding? = null

    /**
     * Only valid between onCreateView and onDestroyView; reading it outside that window throws,
     * which is why every observer is tied to viewLifecycleOwner.
     */
    private val binding get() = _binding!!

    /**
     * adapter for recyclerview
     */
    private lateinit var recyclerAdapter: SkinColorAdapter

    /**
     * Shown directly by submitAction and also shown or dismissed by the loading LiveData.
     */
    private lateinit var spotsDialog: AlertDialog

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        _binding = CalibrationFragmentBinding.inflate(inflater, container, false)
        // The layout reads viewModel, and the lifecycle owner lets its LiveData expressions
        // refresh while the view is alive.
        binding.viewModel = viewModel
        binding.lifecycleOwner = viewLifecycleOwner

        // Skin color selector
        recyclerAdapter = SkinColorAdapter(requireContext())
        // Offers every SkinColor value, in declaration order.
        recyclerAdapter.setData(SkinColor.values())

        spotsDialog = SpotsDialog.Builder().setContext(requireContext()).setTheme(R.style.LoadingLoginDialog).build()

        // Must run after inflation because it may relabel btnCancel.
        parseBundleArguments()

        // setItemClickListener
        val onItemClickListener: OnItemClickListener<SkinColor> =
            OnItemClickListener<SkinColor> { }
        // The listener body is empty; submitAction reads the choice from recyclerAdapter.selected.
        recyclerAdapter.setItemClickListener(onItemClickListener)

        // skin color list
        binding.rcvColors.apply {
            layoutManager =
                LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
            adapter = recyclerAdapter
        }

        // keybroad event
        binding.edtBpSys.setOnEditorActionListener { v, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_NEXT) {
                // Moves focus to the diastolic field with the cursor after its text; returning
                // false keeps the IME's default handling.
                binding.edtBpDia.requestFocus()
                binding.edtBpDia.setSelection(binding.edtBpDia.text.toString().length)
            }
            false
        }
        // An error disables submit, turns the systolic text red and shows the message. Any other
        // state resets both fields to black and enables submit only for Success. Each observer
        // sets the button from its own field alone, so whichever status emits last decides it.
        viewModel.systolicStatus.observe(viewLifecycleOwner) { result ->
            if (result is ValidateResult.Error) {
                binding.btnSubmit.isEnabled = false
                binding.edtBpSys.setTextColor(ResourceHelper.getColor(requireContext(), R.color.cl_red))
                showMsg(result.errorMsg, true)
            } else {
                binding.btnSubmit.isEnabled = result is ValidateResult.Success
                binding.edtBpDia.setTextColor(ResourceHelper.getColor(requireContext(), R.color.black))
                binding.edtBpSys.setTextColor(ResourceHelper.getColor(requireContext(), R.color.black))
                showMsg()
            }
        }
        // Same handling as the systolic observer, but an error reddens the diastolic field.
        viewModel.diastolicStatus.observe(viewLifecycleOwner) { result ->
            if (result is ValidateResult.Error) {
                binding.btnSubmit.isEnabled = false
                binding.edtBpDia.setTextColor(ResourceHelper.getColor(requireContext(), R.color.cl_red))
                showMsg(result.errorMsg, true)
            } else {
                binding.btnSubmit.isEnabled = result is ValidateResult.Success
                binding.edtBpDia.setTextColor(ResourceHelper.getColor(requireContext(), R.color.black))
                binding.edtBpSys.setTextColor(ResourceHelper.getColor(requireContext(), R.color.black))
                showMsg()
            }
        }

        // keybroad event
        binding.edtBpDia.setOnEditorActionListener { v, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_NEXT) {
                // Diastolic is the last input, so Next only closes the keyboard.
                KeyBoardHelper.hide(requireActivity())
            }
            false
        }
        binding.btnCancel.setOnClickListener {
            // Cancel, labelled Skip when opened from the device list, leaves the screen as a back
            // press would.
            requireActivity().onBackPressedDispatcher.onBackPressed()
        }
        binding.btnSubmit.setOnClickListener { submitAction() }
        return binding.root
    }

    /**
     * With isShow true, sets the text, a red background and VISIBLE, then fades in over one
     * second. With false it only fades alpha to 0, so the view stays VISIBLE with its old text.
     */
    private fun showMsg(msg: String = "", isShow: Boolean = false) {
        if (isShow) {
            binding.validateMsg.text = msg
            binding.validateMsg.setBackgroundColor(
                com.obvero.rpm.helper.ResourceHelper.getColor(
                    requireContext(),
                    R.color.cl_red
                )
            )
            binding.validateMsg.visibility = View.VISIBLE
            binding.validateMsg.animate().alpha(1f).setDuration(1000)
        } else
            binding.validateMsg.animate().alpha(0f).setDuration(1000)
    }

    /**
     * read bundle
     */
    private fun parseBundleArguments() {
        requireActivity().title = getString(R.string.device_calibration)
        val arguments = arguments
        // A missing argument bundle or key makes toString give the text "null", and that is what
        // init receives.
        val deviceHwid = arguments?.getString(ARG_DEVICE_ID).toString()
        // navigate always sets this flag, so screens reached through it show Skip instead of
        // Cancel.
        if (arguments != null && arguments.getBoolean(ARG_IS_FROM_LIST)) {
            binding.btnCancel.text = resources.getText(R.string.skip)
        }

        Timber.i("get device information for hwid: $deviceHwid")
        viewModel.init(deviceHwid)
        // On each emission the device is handed to the view model, then a BaseActivity host is
        // asked for the tutorial keyed by DEVICE_DETAIL code, device model and CALIBRATION code
        // joined.
        viewModel.getDevice().observe(viewLifecycleOwner) { entityDevice: HealthDevice? ->
            viewModel.updateDevice(requireContext(), entityDevice)

            val activity = requireActivity()
            if (activity is BaseActivity) {
                activity.showTutorial(
                    true,
                    TutorialArg(
                        viewModel.mDevice?.model,
                        TutorialKey.DEVICE_DETAIL.code + viewModel.mDevice?.model + TutorialKey.CALIBRATION.code
                    )
                )
            }
        }

        // Relays the last reading into bmpLastLog through postValue, so onViewCreated's observer
        // receives it on a later main-loop pass.
        viewModel.getLastPatientLogBPM().observe(viewLifecycleOwner) { lastBpmRecord ->
            viewModel.bmpLastLog.postValue(lastBpmRecord)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel.watchCalibration.observe(viewLifecycleOwner) { calibration ->
            if (calibration.wearPosition == WatchPosition.LEFT_HAND) {
                binding.rdoWearPosition.check(R.id.rdoLeft)
            } else {
                binding.rdoWearPosition.check(R.id.rdoRight)
            }
            binding.edtBpSys.setText(calibration.bpCalibration.sys.toString())
            binding.edtBpDia.setText(calibration.bpCalibration.dia.toString())
            recyclerAdapter.setSelected(calibration.skinColor)
        }

        // With a reading, copies its systolic and diastolic into the current calibration (or a
        // default one) and shows when and by which device it was taken. Without one, posts a
        // default calibration and hides the label.
        viewModel.bmpLastLog.observe(viewLifecycleOwner) { lastBpmRecord: BloodPressureHistoryRecord? ->
            if (lastBpmRecord != null) {
                // Inform user about log record
                val calibration = viewModel.watchCalibration.value ?: WatchCalibration()
                // Mutates the object held by watchCalibration in place; the postValue below makes
                // its observer rewrite the fields.
                calibration.bpCalibration.let {
                    it.sys = lastBpmRecord.systolic
                    it.dia = lastBpmRecord.diastolic
                }
                viewModel.watchCalibration.postValue(calibration)

                // Only the time of day is shown, with no date.
                val sdf = SimpleDateFormat("HH:mm:ss", Locale.getDefault())
                binding.tvFillBy.text = StringHelper.format(
                    getString(R.string.bpm_taken_by),
                    MessageHelper.formatDeviceShortName(viewModel.mDevice!!),
                    sdf.format(lastBpmRecord.time)
                )
                binding.tvFillBy.visibility = View.VISIBLE
            } else {
                viewModel.watchCalibration.postValue(WatchCalibration())
                binding.tvFillBy.text = ""
                binding.tvFillBy.visibility = View.GONE
            }
        }

        viewModel.loading.observe(viewLifecycleOwner) { enabled ->
            if (enabled) spotsDialog.show()
            else spotsDialog.dismiss()
        }

        viewModel.submitCompleted.observe(viewLifecycleOwner) { complete ->
            if (complete) showGettingDataDialog()
        }

        viewModel.error.observe(viewLifecycleOwner) { error ->
            if (error is HttpException) {
                showError(R.string.internal_server_error)
            } else {
                showError(R.string.device_calibration_failed)
            }
        }
    }

    override fun onDestroyView() {
        viewModel.watchCalibration.removeObservers(viewLifecycleOwner)
        viewModel.bmpLastLog.removeObservers(viewLifecycleOwner)
        viewModel.getDevice().removeObservers(viewLifecycleOwner)
        viewModel.getLastPatientLogBPM().removeObservers(viewLifecycleOwner)
        viewModel.loading.removeObservers(viewLifecycleOwner)
        viewModel.submitCompleted.removeObservers(viewLifecycleOwner)
        viewModel.error.removeObservers(viewLifecycleOwner)
        // Stops the countdown so its callbacks no longer reach the dialog after the view is gone.
        viewModel.mTimerDisposable?.dispose()
        super.onDestroyView()
        // Cleared after super, so nothing reads binding once the view is destroyed.
        _binding = null
    }

    private fun submitAction() {
        KeyBoardHelper.hide(requireActivity())
        // The dialog is shown immediately, and the loading observer may later show or dismiss it
        // again.
        spotsDialog.show()
        val position = when (binding.rdoLeft.isChecked) {
            true -> WatchPosition.LEFT_HAND
            false -> WatchPosition.RIGHT_HAND
        }
        val color = recyclerAdapter.selected!!
        // Only the second and third arguments come from the form; the rest are zero.
        val bp = BloodPressureRecord(
            0,
            binding.edtBpSys.text.toString().toInt(),
            binding.edtBpDia.text.toString().toInt(),
            0,
            0L,
        )
        viewModel.submitAction(color, position, bp)
    }

    private fun showGettingDataDialog() {
        //create alert dialog for wait
        val builder = AlertDialog.Builder(requireActivity())
        val inflater = LayoutInflater.from(requireContext())
        val promptView =
            inflater.inflate(R.layout.dialog_callibration_progress, null)

        val textViewCount: TextView = promptView.findViewById(R.id.textView_count)
        val buttonSkip = promptView.findViewById<Button>(R.id.button_skip)
        builder.setView(promptView)

        val alertDialog = builder.create()
        // Not cancelable, so only Skip or the end of the countdown closes it.
        alertDialog.setCancelable(false)
        alertDialog.show()

        buttonSkip.setOnClickListener {
            alertDialog.dismiss()
            // Skip stops the timer before leaving, so it cannot open the success dialog later.
            viewModel.mTimerDisposable?.dispose()
            requireActivity().onBackPressedDispatcher.onBackPressed()
        }

        // interval emits 0, 1, 2 and so on, one second apart with the first after one second,
        // delivered on the main thread. Tick 0 shows 90 and tick 90 shows 0. Tick 91, about 92
        // seconds in, disposes, dismisses and opens the success dialog, which navigates back on
        // dismiss. The disposable is kept on the view model so Skip and onDestroyView can stop it.
        viewModel.mTimerDisposable = Observable.interval(1, TimeUnit.SECONDS)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ currentSecond ->

                if (currentSecond <= LIMIT_PROCESS_TIME) {
                    textViewCount.text =
                        StringHelper.formatTimerSimple(LIMIT_PROCESS_TIME - currentSecond)
                } else {
                    viewModel.mTimerDisposable?.dispose()
                    alertDialog.dismiss()
                    SimpleAlertDialog.success(requireActivity(), R.string.device_calibration_success)
                        .onDismiss {
                            requireActivity().onBackPressedDispatcher.onBackPressed()
                        }.show()
                }

            }, { error ->
                Timber.e(error, "calibration timer error")
            })

    }

    companion object {
        const val CODE = "CalibrationFragment"
        private const val ARG_DEVICE_ID = "device_id"
        private const val ARG_IS_FROM_LIST = "is_skip_activity"
        /**
         * Countdown length in seconds; ticks up to and including this value still show a count.
         */
        const val LIMIT_PROCESS_TIME = 90

        /**
         * Creates a new instance of this fragment.
         * @return A new instance of fragment CalibrationFragment.
         */
        fun newInstance(): CalibrationFragment {
            // Sets no arguments, so parseBundleArguments passes the text "null" as the hwid.
            return CalibrationFragment()
        }

        fun navigate(navController: NavController, healthDevice: HealthDevice) {
            val args = Bundle()
            args.putString(ARG_DEVICE_ID, healthDevice.hwid)
            args.putBoolean(ARG_IS_FROM_LIST, true)
            // Passes the device hwid and the from-list flag, with single-top navigation options.
            navController.navigate(R.id.navigation_calibration, args, getSingleTopNavOptions())
        }
    }
}
