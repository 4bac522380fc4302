/*
 * Inflates three buttons and maps each click to the matching MeasureButtonListener method; clicks
 * do nothing while no listener is set. updateState picks which buttons show, and with what label,
 * for a MeasuringState. The constructor applies NOT_READY, so Start is shown but disabled until a
 * later state arrives. The Next button's label can be replaced and read back through
 * nextButtonName.
 */
package com.obvero.rpm.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.obvero.rpm.R;
import com.obvero.rpm.ui.measure_base_component.MeasuringState;

/**
 * Start / Stop / Next buttons of a measurement screen, shown according to the measuring state:
 * Start (or Retry) while idle, Stop from the start of a measurement until it stops, Next (close) once it ended.
 */
public class MeasureButtonWidget extends LinearLayout {
    private final Button btnStart;
    private final Button btnStop;
    private final Button btnNext;
    @Nullable
    private MeasureButtonListener listener;
    private String nextButtonName;

    public MeasureButtonWidget(Context context) {
        this(context, null);
    }

    public MeasureButtonWidget(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MeasureButtonWidget(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.measuring_button_layout, this, true);
        btnStart = findViewById(R.id.btnMeasureStart);
        btnStop = findViewById(R.id.btnMeasureStop);
        btnNext = findViewById(R.id.btnMeasureNext);
        // Keeps the layout's own label, so getNextButtonName returns it before any
        // setNextButtonName call.
        nextButtonName = btnNext.getText().toString();
        btnStart.setOnClickListener(v -> {
            if (listener != null) listener.start();
        });
        btnStop.setOnClickListener(v -> {
            if (listener != null) listener.stop();
        });
        btnNext.setOnClickListener(v -> {
            if (listener != null) listener.close();
        });
        updateState(MeasuringState.NOT_READY);
    }

    public void setButtonClickListener(@Nullable MeasureButtonListener listener) {
        this.listener = listener;
    }

    public String getNextButtonName() {
        return nextButtonName;
    }

    public void setNextButtonName(String name) {
        nextButtonName = name;
        btnNext.setText(name);
    }

    public void updateState(@Nullable MeasuringState state) {
        // A null state leaves the buttons as they are.
        if (state == null) return;
        // START and START_AND_WAIT_DATA_RESPONSE count as measuring alongside isMeasuring, so Stop
        // replaces Start as soon as a measurement is started.
        boolean measuring = state.isMeasuring() || state == MeasuringState.START || state == MeasuringState.START_AND_WAIT_DATA_RESPONSE;
        boolean stopping = state == MeasuringState.STOPPING;
        // STOPPING is excluded, so Next appears only once stopping has finished.
        boolean ended = state.isStop() && !stopping;
        btnStart.setVisibility(measuring || stopping ? View.GONE : View.VISIBLE);
        // Only NOT_READY disables Start; every other non-null state enables it.
        btnStart.setEnabled(state != MeasuringState.NOT_READY);
        // Start reads Retry after RETRY or after an ended measurement; a stopped state therefore
        // shows Retry beside Next.
        btnStart.setText(state == MeasuringState.RETRY || ended ? R.string.helpers_measure_retry : R.string.helpers_measure_start);
        btnStop.setVisibility(measuring || stopping ? View.VISIBLE : View.GONE);
        // Stop stays visible but disabled while STOPPING, so it cannot be clicked again until the
        // state changes.
        btnStop.setEnabled(!stopping);
        btnNext.setVisibility(ended ? View.VISIBLE : View.GONE);
    }
}
