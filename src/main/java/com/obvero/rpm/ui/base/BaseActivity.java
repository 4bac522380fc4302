package com.obvero.rpm.ui.base;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;

import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.fragment.app.Fragment;
import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;

import com.akexorcist.localizationactivity.ui.LocalizationActivity;
import com.obvero.rpm.R;
import com.obvero.rpm.data.model.TutorialArg;
import com.obvero.rpm.services.Starter;

import javax.inject.Inject;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Base of every activity: the injected {@link Starter}, the language of the screen, the help
 * button of the custom toolbar (tutorial) and the navigation controller of the nav host.
 * Written in Java so that callers may use both {@code navController} and {@code getNavController()}.
 */
public abstract class BaseActivity extends LocalizationActivity {

    @Inject
    public Starter starter;

    /** Tutorial shown by the help button; null hides the button. */
    @Nullable
    private TutorialArg tutorialArg;

    /** Set by a screen that handles the help button itself; wins over the tutorial. */
    @Nullable
    private Function0<Unit> onHelpPress;

    public Starter getStarter() {
        return starter;
    }

    /** The controller of the activity's nav host (id nav_host_fragment), null without one. */
    @Nullable
    public NavController getNavController() {
        Fragment host = getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment);
        if (host instanceof NavHostFragment) {
            return ((NavHostFragment) host).getNavController();
        }
        return null;
    }

    /** Shows (with the tutorial that it opens) or hides the help button of the toolbar. */
    public void showTutorial(boolean show, @Nullable TutorialArg arg) {
        tutorialArg = show ? arg : null;
        updateHelpButton();
    }

    /** Opens the tutorial: in the activity's graph when it has one, else in TutorialActivity. */
    public void navigateToTutorial(@Nullable TutorialArg arg) {
        Bundle args = new Bundle();
        args.putSerializable("destination_tag", arg);
        NavController navController = getNavController();
        if (navController != null && navController.getCurrentDestination() != null
                && navController.getCurrentDestination().getAction(R.id.action_navigate_to_tutorial) != null) {
            navController.navigate(R.id.action_navigate_to_tutorial, args);
            return;
        }
        // TutorialActivity belongs to the tutorial screens; it is started by name.
        Intent intent = new Intent().setClassName(this, "com.obvero.rpm.ui.tutorial.TutorialActivity");
        intent.putExtras(args);
        startActivity(intent);
    }

    /** A screen's own handler of the help button, or null to give the button back to the tutorial. */
    public void setOnHelpPress(@Nullable Function0<Unit> onHelpPress) {
        this.onHelpPress = onHelpPress;
        updateHelpButton();
    }

    private void updateHelpButton() {
        ActionBar actionBar = getSupportActionBar();
        View custom = actionBar != null ? actionBar.getCustomView() : null;
        ImageButton help = custom != null ? custom.findViewById(R.id.imbHelp) : null;
        if (help == null) return;
        if (onHelpPress != null) {
            help.setVisibility(View.VISIBLE);
            help.setOnClickListener(v -> onHelpPress.invoke());
        } else if (tutorialArg != null) {
            TutorialArg arg = tutorialArg;
            help.setVisibility(View.VISIBLE);
            help.setOnClickListener(v -> navigateToTutorial(arg));
        } else {
            help.setVisibility(View.GONE);
        }
    }

    /** Applies the language whose code the user chose. */
    public void customSetLanguage(String languageCode) {
        setLanguage(languageCode);
    }

    /** Restarts the background services (after sign-in or a change of settings). */
    public void restartService() {
        starter.restartServices(this);
    }

    public void hideActionBar() {
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) actionBar.hide();
    }

    public void showActionBar() {
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) actionBar.show();
    }

    public void disableToolbarAnimation() {
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) actionBar.setShowHideAnimationEnabled(false);
    }
}
