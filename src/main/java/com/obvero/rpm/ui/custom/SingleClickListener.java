package com.obvero.rpm.ui.custom;

import android.os.SystemClock;
import android.view.View;

/**
 * A click listener that lets one click through and drops the clicks that follow it within
 * {@link #MIN_INTERVAL_MS} (double taps that would open a screen twice).
 */
public abstract class SingleClickListener implements View.OnClickListener {

    public static final long MIN_INTERVAL_MS = 600;

    private long lastClickTime = -MIN_INTERVAL_MS;

    @Override
    public final void onClick(View v) {
        long now = SystemClock.elapsedRealtime();
        if (now - lastClickTime < MIN_INTERVAL_MS) return;
        lastClickTime = now;
        performClick(v);
    }

    public abstract void performClick(View v);
}
