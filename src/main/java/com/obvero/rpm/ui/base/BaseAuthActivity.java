package com.obvero.rpm.ui.base;

import android.content.Intent;

import com.obvero.rpm.helper.UserAuth;
import com.obvero.rpm.ui.activity.MainActivity;

import javax.inject.Inject;

/** Base of the activities that need the signed-in user: the injected {@link UserAuth} and the end of sign-in. */
public abstract class BaseAuthActivity extends Hilt_BaseAuthActivity {

    @Inject
    public UserAuth userAuth;

    public UserAuth getUserAuth() {
        return userAuth;
    }

    /**
     * Called once the user is signed in (the payload is the login result): the services start
     * for the user and the home screen replaces the sign-in screens.
     */
    public void loginSuccess(String payload) {
        restartService();
        Intent intent = new Intent(this, MainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        finish();
    }
}
