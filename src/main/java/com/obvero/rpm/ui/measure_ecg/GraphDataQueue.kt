/*
 * Paces buffered ECG points into a sweeping line chart. Once more than 40 points are queued, an
 * interval timer drains a few per tick into a ring of xaxis entries, copies the ring and cuts a
 * gap of zero-tagged padding just ahead of the write position. startDrawCompletable then rebuilds
 * the chart from each copy on the main thread and splits the line at the gap, so the new trace
 * overwrites the old one. The ring, point counter and isDrawing persist between ticks until
 * clear() resets them.
 */
package com.obvero.rpm.ui.measure_ecg

import android.graphics.Color
import com.obvero.omh.schema.Point
import com.github.mikephil.charting.charts.LineChart
import com.github.mikephil.charting.components.YAxis
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineDataSet
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.schedulers.Schedulers
import java.util.concurrent.ConcurrentLinkedQueue
import java.util.concurrent.TimeUnit
import kotlin.math.min

class GraphDataQueue(private val ts: Int, private val xaxis: Int, private val fps: Int,
                     private val paddingSize: Int) {
    private val mQueueData = ConcurrentLinkedQueue<Point>()
    private var intervalMs = 0
    private var drawItemCount = 0
    private val lstChartDrawItems: MutableList<Entry> = ArrayList()
    private var pointCount = 0
    var isDrawing = false
        private set

    init {
        reCalculateConfigs()
    }

    /**
     * Points per tick is the timer period divided by ts, rounded down: with fps 25 and ts 12,
     * intervalMs is 40 and drawItemCount is 3.
     */
    private fun reCalculateConfigs() {
        intervalMs = 1000 / fps
        drawItemCount = intervalMs / ts
    }

    fun addItem(point: Point) {
        mQueueData.add(point)
    }

    /**
     * A null list throws NullPointerException rather than being ignored.
     */
    fun addAdd(points: List<Point>?) {
        mQueueData.addAll(points!!)
    }

    fun createNewDataSet(): ILineDataSet {

        // create a dataset and give it a type
        val set = LineDataSet(null, "")
        set.axisDependency = YAxis.AxisDependency.LEFT
        set.color = Color.BLACK
        set.lineWidth = 1f
        set.circleRadius = 1f
        set.isHighlightEnabled = false
        set.mode = LineDataSet.Mode.LINEAR
        set.disableDashedLine()
        set.disableDashedHighlightLine()
        set.setDrawCircles(false)
        set.setDrawFilled(false)
        set.setDrawCircleHole(false)
        set.setDrawValues(false)

        return set
    }

    /**
     * Interval never completes, so the returned Completable runs until it is disposed. Each
     * non-empty snapshot replaces every data set in the chart.
     */
    fun startDrawCompletable(cvChart: LineChart): Completable {
        return startCalculate().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .doOnNext { entries: List<Entry> ->
                if (entries.isNotEmpty()) {
                    val lineData = cvChart.data
                    lineData.clearValues()
                    var set = createNewDataSet()
                    lineData.addDataSet(set)

                    // Entries tagged 1 are drawn; a change of tag starts a new data set
                    var lastVersion = 1
                    // Tag 1 always extends the current set. The first tag-0 entry after a run
                    // opens a new empty set that later tag-1 entries continue, and further tag-0
                    // entries are skipped, so no segment crosses the gap.
                    entries.forEach {
                        val nextVersion = it.data as Int
                        when (nextVersion) {
                            1 -> set.addEntry(it)
                            lastVersion -> {}
                            else -> {
                                set = createNewDataSet()
                                lineData.addDataSet(set)
                            }
                        }
                        lastVersion = nextVersion
                    }
                    lineData.notifyDataChanged()
                    cvChart.notifyDataSetChanged()
                    cvChart.moveViewToX(lineData.entryCount.toFloat())
                }
            }.ignoreElements()
    }

    /**
     * Ticks are dropped until more than 40 points are queued. After the first passing tick sets
     * isDrawing, every tick passes, and ticks with an empty queue emit an empty list that the
     * drawing side ignores.
     */
    fun startCalculate(): Observable<List<Entry>> {
        return Observable
            .interval(intervalMs.toLong(), TimeUnit.MILLISECONDS)
            .subscribeOn(Schedulers.computation())
            .filter { (mQueueData.size > 40) || isDrawing }
            .doOnNext { isDrawing = true }
            .map {
                val currentDrawItems = getCurrentDrawItems(mQueueData, drawItemCount)
                val data = if (currentDrawItems.isNotEmpty()) {
                    for (i in currentDrawItems.indices) {
                        val itemXaxis = pointCount % xaxis
                        // x wraps at xaxis, so later sweeps overwrite the slot with the same x.
                        // The last Entry argument is the tag read back when the data sets are
                        // built.
                        addToChartDrawData(itemXaxis, Entry(itemXaxis.toFloat(), currentDrawItems[i].value.toFloat(), 1))
                        pointCount++
                    }
                    val box = ArrayList<Entry>(lstChartDrawItems.size)
                    box.addAll(lstChartDrawItems)
                    addPadding(pointCount % xaxis, box)
                    box
                } else {
                    ArrayList()
                }

                return@map data
            }
    }

    @Synchronized
    private fun getCurrentDrawItems(mQueueData: ConcurrentLinkedQueue<Point>, numDrawItems: Int): List<Point> {
        val lstPoints: MutableList<Point> = ArrayList()
        val queueSize = mQueueData.size
        if (queueSize > 0) {
            // Take one extra point per tick when the queue is backing up
            val actualXAxis = if (queueSize > 40) numDrawItems + 1 else numDrawItems
            // Takes one extra point while a backlog exists, so the queue slowly drains, but never
            // more than are queued.
            val actualDrawItem = min(actualXAxis, queueSize)
            for (i in 0 until actualDrawItem) {
                mQueueData.poll()?.let {
                    lstPoints.add(it)
                }
            }
        }
        return lstPoints
    }

    /**
     * Before the ring is full, padding is appended past its end. Once pointCount + i reaches
     * xaxis, the old entry at that slot is replaced. For example, with xaxis 300, paddingSize 10
     * and pointCount 450, slots 150 to 159 become padding.
     */
    private fun addPadding(offset: Int, set: MutableList<Entry>) {
        for (i in 0 until paddingSize) {
            val indexPadding = (offset + i) % xaxis
            if (pointCount + i >= xaxis) {
                set.removeAt(indexPadding)
            }
            set.add(indexPadding, Entry(indexPadding.toFloat(), 0f, 0))
        }
    }

    private fun addToChartDrawData(index: Int, entry: Entry) {
        if (lstChartDrawItems.size < xaxis) {
            lstChartDrawItems.add(entry)
        } else {
            lstChartDrawItems[index] = entry
        }
    }

    fun clear() {
        // After clearing, drawing waits again for more than 40 queued points.
        isDrawing = false
        pointCount = 0
        mQueueData.clear()
        lstChartDrawItems.clear()
    }
}
