package com.obvero.kforminput;

/**
 * Told the current text of a search-bar KFormInput each time it changes.
 */
public interface SearchBarCallBack {
    void doSearch(String text);
}
