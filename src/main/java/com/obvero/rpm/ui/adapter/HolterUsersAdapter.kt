/*
 * Binds each UserBean, which may be null, to an item_vitom_user row through data binding, and
 * forwards taps on a row to the listener given at construction.
 */
package com.obvero.rpm.ui.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.obvero.rpm.databinding.ItemVitomUserBinding
import com.obvero.rpm.devices.device_api.holter.bean.UserBean
import com.obvero.rpm.interfaces.OnItemClickListener

/** The user profiles kept on a holter; a tap hands the user to the listener. */
class HolterUsersAdapter(
    private val listener: OnItemClickListener<UserBean>
) : RecyclerView.Adapter<HolterUsersAdapter.UserViewHolder>() {

    private val mList = mutableListOf<UserBean?>()

    fun setMList(list: List<UserBean?>) {
        mList.clear()
        mList.addAll(list)
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        UserViewHolder(ItemVitomUserBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: UserViewHolder, position: Int) {
        val user = mList[position]
        holder.binding.user = user
        // Applies the bound user now instead of on the next frame, so a recycled row does not
        // briefly show the previous user.
        holder.binding.executePendingBindings()
        // A null entry is passed on to the listener as null.
        holder.binding.root.setOnClickListener { listener.onItemClick(user) }
    }

    override fun getItemCount() = mList.size

    class UserViewHolder(val binding: ItemVitomUserBinding) : RecyclerView.ViewHolder(binding.root)
}
