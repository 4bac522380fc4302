/*
 * Lists the supported languages in a RecyclerView with the current one preselected. Save passes
 * the selected item to the host's customSetLanguage and goes back, while Cancel only goes back.
 * The tutorial call checks the host type, but setup and save cast to BaseActivity directly, so the
 * host must be a BaseActivity or a ClassCastException is thrown.
 */
package com.obvero.rpm.ui.setting_language

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import com.obvero.rpm.data.model.TutorialArg
import com.obvero.rpm.data.model.TutorialKey
import com.obvero.rpm.databinding.FragmentSettingLanguageBinding
import com.obvero.rpm.ui.adapter.UnitAdapter
import com.obvero.rpm.ui.base.BaseActivity
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class LanguageFragment : Hilt_LanguageFragment() {

    /**
     * Created lazily and scoped to this fragment.
     */
    private val vm: LanguageViewModel by viewModels()
    private var languageAdapter: UnitAdapter? = null

    /**
     * Valid only between onCreateView and onDestroyView.
     */
    private val binding get() = _binding!!
    private var _binding: FragmentSettingLanguageBinding? = null

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        _binding = FragmentSettingLanguageBinding.inflate(inflater, container, false)
        // Setup runs before the listeners are attached, so languageAdapter is set before Save can
        // be tapped.
        setupSupportedLanguages()
        binding.btnSave.setOnClickListener {
            // The button is disabled while saving so repeated taps are blocked. Because
            // onSaveConfig runs synchronously, the button is enabled again right after.
            it.isEnabled = false
            onSaveConfig()
            it.isEnabled = true
        }
        binding.btnCancel.setOnClickListener {
            requireActivity().onBackPressedDispatcher.onBackPressed()
        }
        if (requireActivity() is BaseActivity) {
            (requireActivity() as BaseActivity).showTutorial(true, TutorialArg("", TutorialKey.LANGUAGE.code))
        }
        return binding.root
    }


    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    private fun onSaveConfig() {
        // The adapter is non-null here because setupSupportedLanguages ran in onCreateView.
        val response = languageAdapter!!.selectedItem
        (requireActivity() as BaseActivity).customSetLanguage(response)
        requireActivity().onBackPressedDispatcher.onBackPressed()
    }

    private fun setupSupportedLanguages() {
        val layoutManager = LinearLayoutManager(requireContext())

        binding.rcvLanguages.setHasFixedSize(true)
        binding.rcvLanguages.layoutManager = layoutManager
        binding.rcvLanguages.itemAnimator = DefaultItemAnimator()
        binding.rcvLanguages.addItemDecoration(
            DividerItemDecoration(requireContext(), DividerItemDecoration.VERTICAL)
        )
        val lang = (requireActivity() as BaseActivity).getCurrentLanguage()
        // The click lambda refers to the adapter being created, so it uses a safe call. Tapping an
        // item marks that item's code as selected.
        languageAdapter = UnitAdapter { languageAdapter?.setSelected(it.code) }
        // The current language code is passed so the matching entry starts out selected.
        languageAdapter?.setData(vm.loadSupportedLanguages(), lang.language)
        binding.rcvLanguages.adapter = languageAdapter
    }

}
