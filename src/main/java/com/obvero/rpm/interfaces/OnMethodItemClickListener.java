package com.obvero.rpm.interfaces;

/**
 * Tap on one item of a list, with the view that was tapped.
 */
public interface OnMethodItemClickListener<T, V> {
    void onItemClick(T item, V view);
}
