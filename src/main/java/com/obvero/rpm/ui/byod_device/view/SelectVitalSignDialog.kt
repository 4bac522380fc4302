/*
 * Shows a multi-choice dialog of vital-sign ranges and, on OK, hands the chosen ranges to a
 * callback. Callers create it through newInstance, which passes the data and callback to the
 * constructor. When the framework recreates it with the no-argument constructor, callback is null
 * and onCreate dismisses it.
 */
package com.obvero.rpm.ui.byod_device.view

import android.app.AlertDialog
import android.app.Dialog
import android.os.Bundle
import androidx.fragment.app.DialogFragment
import com.obvero.omh.schema.advance.VitalSignRange
import com.obvero.rpm.R
import com.obvero.rpm.data.model.VSCapability

class SelectVitalSignDialog(
    val data: ArrayList<VitalSignRange>,
    val callback: SelectedVitalSign?
) : DialogFragment() {

    /** The framework restores a shown dialog through this; without a callback it closes. */
    constructor() : this(ArrayList(), null)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (callback == null) dismiss()
    }

    companion object {
        fun newInstance(
            data: ArrayList<VitalSignRange>,
            callback: SelectedVitalSign
        ): SelectVitalSignDialog {
            return SelectVitalSignDialog(data, callback)
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Labels of the ranges whose name maps to a known capability
        val shown = data.mapNotNull { range ->
            VSCapability.fromValue(range.name)?.nameRes?.let { range to it }
        }
        val items = shown.map { requireContext().getString(it.second) }
            .toTypedArray()
        // Fails with IllegalStateException if the fragment is not attached to an activity.
        val builder = AlertDialog.Builder(activity ?: throw IllegalStateException(
            "Activity cannot be null"))
        // Holds indices into shown, in the order they were checked.
        val selectedItems = ArrayList<Int>()
        // OK maps the indices back to ranges for the callback, and Cancel only closes the dialog.
        builder.setTitle(requireContext().getString(R.string.manual_input_data))
            .setMultiChoiceItems(items, null) { _, which, isChecked ->
                if (isChecked) {
                    selectedItems.add(which)
                } else if (selectedItems.contains(which)) {
                    // Removes the value which, not the element at that position.
                    selectedItems.remove(which)
                }
            }
            .setPositiveButton(R.string.ok) { _, _ ->
                callback?.select(selectedItems.map { shown[it].first })
            }
            .setNegativeButton(R.string.cancel) { _, _ ->

            }
        return builder.create()
    }
}
