/*
 * Stand-in for MPAndroidChart (com.github.mikephil.charting, served only from JitPack). A chart is
 * a renderer, so this is a plain stand-in: it keeps the data the app gives and draws it as plain
 * lines. Only the members the app calls are here.
 */
package com.github.mikephil.charting.renderer;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;

import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.ViewPortHandler;

/** The x axis: label positions, label width and the vertical grid lines at the labels. */
public class XAxisRenderer extends AxisRenderer {
    protected XAxis mXAxis;
    private final Paint gridPaint = new Paint();
    private final Paint labelPaint = new Paint();

    public XAxisRenderer(ViewPortHandler viewPortHandler, XAxis xAxis, Transformer trans) {
        super(viewPortHandler, trans, xAxis);
        mXAxis = xAxis;
        gridPaint.setColor(Color.LTGRAY);
        labelPaint.setTextSize(24f);
    }

    @Override
    protected void computeAxisValues(float min, float max) {
        super.computeAxisValues(min, max);
        computeSize();
    }

    /** Measures the widest label of the current entries. */
    protected void computeSize() {
        float widest = 0;
        for (int i = 0; i < mXAxis.mEntryCount; i++) {
            widest = Math.max(widest, labelPaint.measureText(label(mXAxis.mEntries[i])));
        }
        mXAxis.mLabelWidth = (int) Math.ceil(widest);
    }

    public void renderGridLines(Canvas canvas) {
        RectF content = mViewPortHandler.getContentRect();
        float[] pts = new float[2];
        for (int i = 0; i < mXAxis.mEntryCount; i++) {
            pts[0] = mXAxis.mEntries[i];
            pts[1] = 0;
            mTrans.pointValuesToPixel(pts);
            canvas.drawLine(pts[0], content.top, pts[0], content.bottom, gridPaint);
        }
    }

    private String label(float value) {
        return String.format(java.util.Locale.US, "%." + Math.max(0, mXAxis.mDecimals) + "f", value);
    }
}
