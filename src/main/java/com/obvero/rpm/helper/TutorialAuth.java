package com.obvero.rpm.helper;

import com.obvero.rpm.data.local.prefs.SharedPrefs;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Holder of the tutorial state; the tutorial screens keep what they need in SharedPrefs.
 */
@Singleton
public class TutorialAuth {
    private final SharedPrefs sharedPrefs;

    @Inject
    public TutorialAuth(SharedPrefs sharedPrefs) {
        this.sharedPrefs = sharedPrefs;
    }
}
