package com.obvero.rpm.ui.reminder.adapter

import android.graphics.Canvas
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.obvero.rpm.databinding.ItemScheduleMonthStickyTitleBinding
import com.obvero.rpm.ui.reminder.viewmodels.SchedulerViewType

/**
 * Keeps the month of the first visible row pinned at the top of the scheduler list. The header is
 * item_schedule_month_sticky_title, measured against the list's parent view and drawn over the
 * rows; the next month title pushes it up as it scrolls in.
 */
class StickyHeaderDecoration(
    private val adapter: SchedulerAdapter,
    root: View
) : RecyclerView.ItemDecoration() {

    private val headerBinding: ItemScheduleMonthStickyTitleBinding =
        ItemScheduleMonthStickyTitleBinding.inflate(LayoutInflater.from(root.context), root as? ViewGroup, false)

    override fun onDrawOver(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        super.onDrawOver(c, parent, state)
        val topChild = parent.getChildAt(0) ?: return
        val topPosition = parent.getChildAdapterPosition(topChild)
        if (topPosition == RecyclerView.NO_POSITION) return

        val title = adapter.getHeaderForCurrentPosition(topPosition)
        if (title.isEmpty()) return
        val header = headerBinding.root
        headerBinding.title = title
        headerBinding.executePendingBindings()
        layoutHeader(parent, header)

        // The next month title pushes the pinned header up as it reaches it.
        var offset = 0
        for (i in 1 until parent.childCount) {
            val child = parent.getChildAt(i)
            val position = parent.getChildAdapterPosition(child)
            if (position == RecyclerView.NO_POSITION) continue
            if (adapter.getItemViewType(position) == SchedulerViewType.MONTH_TITLE.value
                && child.top in 1 until header.height
            ) {
                offset = child.top - header.height
                break
            }
        }
        c.save()
        c.translate(0f, offset.toFloat())
        header.draw(c)
        c.restore()
    }

    private fun layoutHeader(parent: RecyclerView, header: View) {
        val widthSpec = View.MeasureSpec.makeMeasureSpec(parent.width, View.MeasureSpec.EXACTLY)
        val heightSpec = View.MeasureSpec.makeMeasureSpec(parent.height, View.MeasureSpec.UNSPECIFIED)
        header.measure(widthSpec, heightSpec)
        header.layout(0, 0, header.measuredWidth, header.measuredHeight)
    }
}
