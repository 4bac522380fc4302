/*
 * Stand-in for MPAndroidChart (com.github.mikephil.charting, served only from JitPack). A chart is
 * a renderer, so this is a plain stand-in: it keeps the data the app gives and draws it as plain
 * lines. Only the members the app calls are here.
 */
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.renderer.XAxisRenderer;
import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.ViewPortHandler;

/**
 * A view that keeps its LineData and draws each data set as a polyline, scaled to the x range
 * (the x axis's minimum/maximum when set, else the data's) and the left axis's y range, with grid
 * lines at the x-axis label positions.
 */
public class LineChart extends View {
    private final ViewPortHandler viewPortHandler = new ViewPortHandler();
    private final Transformer transformer = new Transformer(viewPortHandler);
    private final XAxis xAxis = new XAxis();
    private final YAxis axisLeft = new YAxis(YAxis.AxisDependency.LEFT);
    private final YAxis axisRight = new YAxis(YAxis.AxisDependency.RIGHT);
    private XAxisRenderer xAxisRenderer = new XAxisRenderer(viewPortHandler, xAxis, transformer);
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();
    private LineData data;
    private float xOffset;

    public LineChart(Context context) {
        this(context, null);
    }

    public LineChart(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LineChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        linePaint.setStyle(Paint.Style.STROKE);
    }

    public LineData getData() {
        return data;
    }

    public void setData(LineData data) {
        this.data = data;
        notifyDataSetChanged();
    }

    public XAxis getXAxis() {
        return xAxis;
    }

    public YAxis getAxisLeft() {
        return axisLeft;
    }

    public YAxis getAxisRight() {
        return axisRight;
    }

    public ViewPortHandler getViewPortHandler() {
        return viewPortHandler;
    }

    public Transformer getTransformer(YAxis.AxisDependency which) {
        return transformer;
    }

    public void setXAxisRenderer(XAxisRenderer renderer) {
        xAxisRenderer = renderer;
    }

    /** Re-reads the data's bounds, recomputes the x-axis labels and redraws. */
    public void notifyDataSetChanged() {
        if (data != null) {
            xAxisRenderer.computeAxis(xMin(), xMax(), false);
        }
        invalidate();
    }

    /** Scrolls right so that x is the right edge when it lies past the x axis's set maximum. */
    public void moveViewToX(float x) {
        float max = xAxis.getAxisMaximum(Float.NaN);
        xOffset = !Float.isNaN(max) && x > max ? x - max : 0;
        invalidate();
    }

    private float xMin() {
        return xAxis.getAxisMinimum(data != null ? data.getXMin() : 0) + xOffset;
    }

    private float xMax() {
        return xAxis.getAxisMaximum(data != null ? data.getXMax() : 0) + xOffset;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        viewPortHandler.setChartDimens(w, h);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (data == null) return;
        transformer.prepare(xMin(), xMax(),
                axisLeft.getAxisMinimum(data.getYMin()), axisLeft.getAxisMaximum(data.getYMax()));
        xAxisRenderer.renderGridLines(canvas);
        float density = getResources().getDisplayMetrics().density;
        float[] pt = new float[2];
        for (ILineDataSet set : data.getDataSets()) {
            if (set.getEntryCount() == 0) continue;
            path.reset();
            for (int i = 0; i < set.getEntryCount(); i++) {
                Entry e = set.getEntryForIndex(i);
                pt[0] = e.getX();
                pt[1] = e.getY();
                transformer.pointValuesToPixel(pt);
                if (i == 0) path.moveTo(pt[0], pt[1]);
                else path.lineTo(pt[0], pt[1]);
            }
            linePaint.setColor(set.getColor());
            linePaint.setStrokeWidth(set.getLineWidth() * density);
            canvas.drawPath(path, linePaint);
        }
    }
}
