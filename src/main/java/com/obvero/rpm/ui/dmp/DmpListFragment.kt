/*
 * Shows the list of DMP records and opens the one the user picks. On view creation it checks
 * DMPVersionControl. If data is not ready, it launches a setup screen through an activity-result
 * launcher. Otherwise it asks DmpListViewModel to load the records. The view model's LiveData then
 * drive the list adapter, a loading dialog, error display and a clock-adjust warning. A record is
 * picked by a tap or by the "_open_special_dmp" intent extra; it is stored in the activity-scoped
 * DmpSubmitDataViewModel, and the fragment navigates to a local web page whose key
 * DMPVersionControl supplies.
 */
package com.obvero.rpm.ui.dmp

import android.app.Activity.RESULT_OK
import android.app.Dialog
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.activity.addCallback
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import com.obvero.rpm.R
import com.obvero.rpm.data.local.db.entity.DmpRecord
import com.obvero.rpm.databinding.FragmentDmpListBinding
import com.obvero.rpm.helper.DMPVersionControl
import com.obvero.rpm.helper.DateTimeHelper
import com.obvero.rpm.helper.DeviceHelper
import com.obvero.rpm.helper.SimpleAlertDialog
import com.obvero.rpm.helper.StringHelper
import com.obvero.rpm.helper.extension.safeNavigate
import com.obvero.rpm.ui.activity.FragmentFactoryActivity
import com.obvero.rpm.ui.dialog.CoreLoadingDialog
import com.obvero.rpm.ui.dmp.adapter.DMPListAdapter
import com.obvero.rpm.ui.dmp.viewmodels.DmpListViewModel
import com.obvero.rpm.ui.dmp.viewmodels.DmpSubmitDataViewModel
import dagger.hilt.android.AndroidEntryPoint
import es.dmoral.toasty.Toasty
import timber.log.Timber

@AndroidEntryPoint
class DmpListFragment : Hilt_DmpListFragment() {
  private var _binding: FragmentDmpListBinding? = null
  /**
   * Throws if read before onCreateView or after onDestroyView, because _binding is null outside
   * that window.
   */
  private val binding get() = _binding!!

  private val vm : DmpListViewModel by viewModels()

  /**
   * Scoped to the activity, so other fragments in the same activity see the record chosen here.
   */
  private val submitDataViewModel : DmpSubmitDataViewModel by activityViewModels()

  private var spotsDialog: Dialog? = null

  var callback: OnBackPressedCallback? = null
  private var adapter : DMPListAdapter? = null

  /**
   * Registered while the fragment is being constructed, as the Activity Result API requires.
   * RESULT_OK reloads the list. Any other result, including a cancelled setup, closes the whole
   * activity.
   */
  private val launchSetupDmp = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
    if (result.resultCode  == RESULT_OK) {
      vm.loadDmp(requireContext())
    }
    else {
      requireActivity().finish()
    }
  }

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View {
    _binding = FragmentDmpListBinding.inflate(inflater, container, false)
    initView()
    initVaHotline()
    return binding.root
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    // Bound to this fragment's lifecycle, so back presses are intercepted only while it is active.
    // The OK button removes this callback before finishing, so the dispatcher stops routing back
    // presses to it.
    callback = requireActivity().onBackPressedDispatcher.addCallback(this) {
      SimpleAlertDialog.warning(requireContext(), R.string.exit_dmp_warning)
        .setNegativeButton(getString(R.string.cancel)) { dialog, _ ->
          dialog.dismiss()
        }
        .setPositiveButton(getString(R.string.ok)) { dialog, which ->
          callback?.remove()
          dialog.dismiss()
          requireActivity().finish()
        }.show()
    }
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    requireActivity().title = getString(R.string.select_dmp_title)
    vm.error.observe(viewLifecycleOwner){
      showError(it, R.string.unexpected_error_with_retry)
    }
    vm.loading.observe(viewLifecycleOwner){loading->
      if (loading)
      {
        // Any dialog already shown is dismissed first, so repeated true values never stack loading
        // dialogs.
        spotsDialog?.dismiss()
        spotsDialog = CoreLoadingDialog(requireContext(), false, null)
      }
      else
      {
        spotsDialog?.dismiss()
      }
    }
    vm.dmpDatasLive.observe(viewLifecycleOwner, this::updateDmpDataToUI)
    vm.flagShowAdjustTimeWarming.observe(viewLifecycleOwner) {
      // 0L means no warning is needed. Any other value is a timestamp that showAdjustTimeWarming
      // formats into the message.
      if (it == 0L) {
        return@observe
      }
      showAdjustTimeWarming(it) {
        startActivity(Intent(Settings.ACTION_DATE_SETTINGS))
      }
    }
    // Without ready data the list cannot load, so the setup screen runs first; its result decides
    // between loading and exiting.
    if (!DMPVersionControl.isReadyToUseDMP(requireContext())) {
      Toasty.warning(requireContext(), "Please connect the internet and download new data to use this feature").show()
      val intent = Intent(requireContext(), FragmentFactoryActivity::class.java).apply {
        putExtra("fragment_name", "DmpSetupFragment")
      }
      launchSetupDmp.launch(intent)
    }
    else {
      vm.loadDmp(requireContext())
    }
  }

  override fun onDestroyView() {
    vm.dmpDatasLive.removeObservers(viewLifecycleOwner)
    vm.error.removeObservers(viewLifecycleOwner)
    vm.loading.removeObservers(viewLifecycleOwner)
    super.onDestroyView()
    // Cleared after super so the view hierarchy is not held once the view is gone.
    _binding = null
  }

  private fun initView()
  {
    adapter = DMPListAdapter()

    val manager = LinearLayoutManager(requireContext())

    binding.rvList.layoutManager = manager
    binding.rvList.adapter = adapter
    // The list's size does not depend on item content, so RecyclerView can skip full relayouts
    // when items change.
    binding.rvList.setHasFixedSize(true)

    adapter?.setItemOnclick {
      navigateToDmp(it)
    }
  }

  private fun initVaHotline()
  {
    if (DeviceHelper.isVaProduct()) {
      binding.llBottomBar.visibility = View.VISIBLE
    } else {
      binding.llBottomBar.visibility = View.GONE
    }
    binding.btnCall.setOnClickListener {
      it.isEnabled = false

      SimpleAlertDialog.warning(requireContext(), R.string.confirm_call_va_hotline)
        .setTitle(getString(R.string.title_warning))
        .setNegativeButton(getString(R.string.btn_no), null) { dialog, id -> dialog.dismiss() }
        .setPositiveButton(getString(R.string.btn_yes), null) { dialog, id ->
          dialog.dismiss()

          val phoneNumber = getString(R.string.hotline_va_phone)
          try {
            // ACTION_DIAL with a "tel" URI opens the dialer with the number filled in, without
            // placing the call. An exception, for example when no app handles the intent, is only
            // logged.
            val intent = Intent(Intent.ACTION_DIAL, Uri.fromParts("tel", phoneNumber, null))
            startActivity(intent)
          } catch (ignored: Exception) {
            Timber.i("Can not move to Dialer app")
          }
        }
        .show()

      it.isEnabled = true
    }
    binding.btnSms.setOnClickListener {
      it.isEnabled = false

      SimpleAlertDialog.warning(requireContext(), R.string.confirm_text_va__hotline)
        .setTitle(getString(R.string.title_warning))
        .setNegativeButton(getString(R.string.btn_no), null) { dialog, id -> dialog.dismiss() }
        .setPositiveButton(getString(R.string.btn_yes), null) { dialog, id ->
          dialog.dismiss()

          val phoneNumber = getString(R.string.hotline_va_sms_number)
          try {
            // ACTION_VIEW with an "sms" URI opens a messaging app addressed to the hotline number.
            // Failures are only logged.
            val intent = Intent(Intent.ACTION_VIEW, Uri.fromParts("sms", phoneNumber, null))
            startActivity(intent)
          } catch (ignored: Exception) {
            Timber.i("Can not move to SMS app")
          }
        }
        .show()

      it.isEnabled = true
    }
  }

  private fun updateDmpDataToUI(features : List<DmpRecord>?)
  {
    adapter?.updateData(features)
    // A null list fails this check and takes the else branch, which hides the empty text. The
    // special-key search then finds nothing.
    if (features?.isEmpty() == true) {
      binding.tvEmpty.visibility = View.VISIBLE
    } else {
      binding.tvEmpty.visibility = View.GONE
      val specialKey = requireActivity().intent.extras?.getString("_open_special_dmp")
      // The extra is removed after the first read, so later list updates do not navigate to the
      // same record again.
      requireActivity().intent.removeExtra("_open_special_dmp")
      if (!specialKey.isNullOrEmpty()) {
        var findedDmpRecord : DmpRecord? = null

        if (features != null) {
          // Scans from the end, so if several records match, the last one wins. Only the record
          // key is lowercased: key "ABC" matches specialKey "abc" but not "ABC".
          for (i in features.indices.reversed()) {
            findedDmpRecord = features[i]
            if (findedDmpRecord?.dmpSetting?.key?.lowercase() == specialKey) {
              break
            }
            // Reset on each miss, so the variable stays null when no record matches.
            findedDmpRecord = null
          }
        }

        if (findedDmpRecord != null) {
          navigateToDmp(findedDmpRecord)
        }
      }
    }
  }

  private fun navigateToDmp(dmpRecord: DmpRecord)
  {
    // Set before the page lookup, which reads keyPage from this same view model.
    submitDataViewModel.setCurrentDmp(dmpRecord)

    val termPage = DMPVersionControl.getAdvancePage(requireContext(), DmpPage.START_PAGE, submitDataViewModel.keyPage)
    // An invalid page cannot be opened. The user sees a generic error, and pressing OK closes the
    // activity.
    if (!DMPVersionControl.checkValidPage(termPage))
    {
      SimpleAlertDialog.warning(requireContext(), getString(R.string.api_error_unknown))
        .setPositiveButton(getString(R.string.ok), null){dilog, _ ->
          dilog.dismiss()
          requireActivity().finish()
        }.show()
      return
    }

    val bundle = Bundle()
    // The destination reads the page key from the "url_key" argument.
    bundle.putString("url_key", termPage)
    findNavController().safeNavigate(R.id.navigation_local_webpage, bundle)
  }

  /**
   * The dialog cannot be cancelled and has only a positive button, so callback is always called
   * with true once the user confirms.
   */
  private fun showAdjustTimeWarming(time : Long, callback: (Boolean) -> Unit) {
    val builder = SimpleAlertDialog
      .warning(requireContext(), getString(R.string.application_message_dialog_title))
      .setMessage(StringHelper.format(getString(R.string.local_time_wrong_msg), DateTimeHelper.convertToTimeString(time)))
      .setCancelable(false)
      .setPositiveButton(getString(R.string.adjust_data_time), null) { dialog, id ->
        dialog.dismiss()
        callback(true)
      }
    builder.create().show()
  }

}
