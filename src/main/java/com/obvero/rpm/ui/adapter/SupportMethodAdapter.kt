/*
 * Shows a list of DeviceMethod entries as card rows, each with a name and an icon, and passes taps
 * on a row to a listener. The list is replaced, appended to or emptied through the three mutators,
 * and each of them redraws the whole list. The view holder reads the adapter's mList and
 * mBleCallback only when a click happens, so a callback set after rows are bound still takes
 * effect, and the click always uses the list's current contents.
 */
package com.obvero.rpm.ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView
import com.obvero.rpm.R
import com.obvero.rpm.devices.device_method.DeviceMethod
import com.obvero.rpm.helper.ResourceHelper
import com.obvero.rpm.interfaces.OnMethodItemClickListener

class SupportMethodAdapter : RecyclerView.Adapter<SupportMethodAdapter.SupportMethodViewHolder>() {

    var mList: MutableList<DeviceMethod> = mutableListOf()
    var mBleCallback: OnMethodItemClickListener<DeviceMethod, View>? = null

    /**
     * The list is cleared before the argument is checked, so a null argument throws a
     * NullPointerException after the old rows are already gone.
     */
    fun updateMethod(deviceMethods: List<DeviceMethod>?) {
        this.mList.clear()
        this.mList.addAll(deviceMethods!!)
        notifyDataSetChanged()
    }

    fun addMethod(method: DeviceMethod) {
        this.mList.add(method)
        notifyDataSetChanged()
    }

    fun clearData() {
        this.mList.clear()
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = SupportMethodViewHolder(
        LayoutInflater.from(parent.context)
            .inflate(R.layout.layout_device_operator_menu, parent, false)
    )

    override fun onBindViewHolder(holder: SupportMethodViewHolder, position: Int) {
        val operatorItem = mList[position]
        // The font is loaded again on every bind rather than once per holder.
        holder.tvOperatorName.typeface =
            ResourceHelper.loadFont(
                holder.operatorView.context, R.font.open_sans
            )
        holder.tvOperatorName.text = operatorItem.method
        holder.imvOperatorIcon.setImageResource(operatorItem.icon)
    }

    override fun getItemCount(): Int = mList.size
    /**
     * Replaces the click callback; passing null stops clicks from being forwarded.
     */
    fun setMethodItemOnclick(bleCallback: OnMethodItemClickListener<DeviceMethod, View>?) {
        this@SupportMethodAdapter.mBleCallback = bleCallback
    }

    inner class SupportMethodViewHolder(root: View): RecyclerView.ViewHolder(root) {
        /**
         * The inflated layout's root must be a CardView, or this cast throws a ClassCastException
         * when the holder is created.
         */
        var operatorView: CardView = root as CardView
        var imvOperatorIcon: ImageView
        var tvOperatorName: TextView

        init {
            imvOperatorIcon = operatorView.findViewById(R.id.imvOperatorIcon)
            tvOperatorName = operatorView.findViewById(R.id.tvOperatorName)
            // The position is read at click time, not at bind time, so a row that has moved
            // reports its current index.
            operatorView.setOnClickListener { view ->
                val position = adapterPosition
                // NO_POSITION means the item was removed or the layout is pending, so the tap is
                // dropped instead of indexing mList with -1.
                if (position != RecyclerView.NO_POSITION) {
                    mBleCallback?.onItemClick(mList[position], view)
                }
            }
        }
    }
}
