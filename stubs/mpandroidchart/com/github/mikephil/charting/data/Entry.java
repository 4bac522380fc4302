/*
 * Stand-in for MPAndroidChart (com.github.mikephil.charting, served only from JitPack). A chart is
 * a renderer, so this is a plain stand-in: it keeps the data the app gives and draws it as plain
 * lines. Only the members the app calls are here.
 */
package com.github.mikephil.charting.data;

public class Entry {
    private final float x;
    private final float y;
    private final Object data;

    public Entry(float x, float y, Object data) {
        this.x = x;
        this.y = y;
        this.data = data;
    }

    public float getX() {
        return x;
    }

    public float getY() {
        return y;
    }

    public Object getData() {
        return data;
    }
}
