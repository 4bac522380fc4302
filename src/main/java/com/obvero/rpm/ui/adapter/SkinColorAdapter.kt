/*
 * Draws each SkinColor as a round swatch in a 48 dp square view built in code, and picks its fill
 * by the enum's ordinal. Tapping a swatch makes it the selection, redraws every row so the outline
 * moves, and then notifies the listener.
 */
package com.obvero.rpm.ui.adapter

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.obvero.rpm.data.model.SkinColor
import com.obvero.rpm.interfaces.OnItemClickListener

/** The skin tones to choose for a watch's optical sensor, one swatch each; the chosen one is outlined. */
class SkinColorAdapter(private val context: Context) : RecyclerView.Adapter<SkinColorAdapter.Holder>() {
    private var colors: Array<SkinColor> = arrayOf()
    private var listener: OnItemClickListener<SkinColor>? = null

    var selected: SkinColor? = null
        private set

    fun setData(colors: Array<SkinColor>) {
        this.colors = colors
        notifyDataSetChanged()
    }

    fun setItemClickListener(listener: OnItemClickListener<SkinColor>) {
        this.listener = listener
    }

    fun setSelected(color: SkinColor?) {
        selected = color
        notifyDataSetChanged()
    }

    override fun getItemCount() = colors.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
        // This is 48 dp in pixels. A trailing margin of a quarter of that, 12 dp, spaces the
        // swatches apart.
        val size = (48 * context.resources.displayMetrics.density).toInt()
        val view = View(parent.context).apply {
            layoutParams = RecyclerView.LayoutParams(size, size).apply { marginEnd = size / 4 }
        }
        return Holder(view)
    }

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val color = colors[position]
        val density = context.resources.displayMetrics.density
        holder.itemView.background = GradientDrawable().apply {
            shape = GradientDrawable.OVAL
            // The ordinal indexes the palette modulo its size, so an ordinal past the end wraps
            // round; for example, 7 uses index 1.
            setColor(SWATCHES[color.ordinal % SWATCHES.size])
            // Only the swatch equal to the selection gets a 3 dp blue ring.
            if (color == selected) setStroke((3 * density).toInt(), Color.BLUE)
        }
        holder.itemView.setOnClickListener {
            // The selection changes before the listener runs, so the listener already sees it in
            // selected.
            setSelected(color)
            listener?.onItemClick(color)
        }
    }

    class Holder(view: View) : RecyclerView.ViewHolder(view)

    companion object {
        /** Swatch colours in the order of SkinColor, palest first. */
        private val SWATCHES = intArrayOf(
            Color.rgb(0xF6, 0xE3, 0xD4), Color.rgb(0xEB, 0xC8, 0xA9), Color.rgb(0xD1, 0xA3, 0x7C),
            Color.rgb(0xA5, 0x72, 0x4B), Color.rgb(0x6F, 0x44, 0x2A), Color.rgb(0x3B, 0x24, 0x19)
        )
    }
}
