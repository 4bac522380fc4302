package com.obvero.rpm.interfaces;

/**
 * Tap on one item of a list.
 */
public interface OnItemClickListener<T> {
    void onItemClick(T data);
}
