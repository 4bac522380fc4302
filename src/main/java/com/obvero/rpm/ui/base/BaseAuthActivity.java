package com.obvero.rpm.ui.base;

import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;

import com.obvero.rpm.data.event_models.LogOutEvent;
import com.obvero.rpm.helper.UserAuth;
import com.obvero.rpm.ui.activity.MainActivity;
import com.obvero.rpm.ui.user_login.LoginActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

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

    /** Registered for the activity's whole life: the event also comes while a screen it starts (DMP) is in front. */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * The server refused the session (posted by the phone line and the DMP page): the user is
     * signed out, the services restart without the user and the sign-in screen replaces the task.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLogOutEvent(LogOutEvent event) {
        if (!userAuth.isUserLogin()) return;
        userAuth.logout();
        restartService();
        Intent intent = new Intent(this, LoginActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        finish();
    }
}
