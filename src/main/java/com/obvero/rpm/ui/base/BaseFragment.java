package com.obvero.rpm.ui.base;

import android.content.Context;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.SavedStateHandleSupport;
import androidx.lifecycle.ViewModelProvider;

import com.obvero.rpm.R;
import com.obvero.rpm.data.api.request.ActivityType;
import com.obvero.rpm.data.local.prefs.SharedPrefs;
import com.obvero.rpm.helper.ErrorHandler;
import com.obvero.rpm.helper.SimpleAlertDialog;
import com.obvero.rpm.helper.UserAuth;
import com.obvero.rpm.helper.units.LocalizedUnit;
import com.obvero.rpm.ui.dialog.CoreLoadingDialog;

import java.util.List;
import java.util.Locale;

import javax.inject.Inject;

import kotlin.Unit;
import timber.log.Timber;

/**
 * Base of every fragment: the injected user, preferences and units, the loading dialog, the
 * warning and error messages, the screen title of the sign-in steps and the voice-over.
 * Written in Java so that callers may use both {@code userAuth} and {@code getUserAuth()}.
 */
public abstract class BaseFragment extends Fragment implements ErrorPresenter {

    @Inject
    public UserAuth userAuth;

    @Inject
    public SharedPrefs sharedPrefs;

    @Inject
    public LocalizedUnit localizedUnit;

    @Nullable
    private CoreLoadingDialog coreLoadingDialog;

    @Nullable
    private BaseVoiceOverViewModel voiceOver;

    private boolean voiceOverStarting;

    public UserAuth getUserAuth() {
        return userAuth;
    }

    public SharedPrefs getSharedPrefs() {
        return sharedPrefs;
    }

    public LocalizedUnit getLocalizedUnit() {
        return localizedUnit;
    }

    /** The loading dialog of this screen, made on first use. */
    @NonNull
    public CoreLoadingDialog getCoreLoadingDialog() {
        if (coreLoadingDialog == null) {
            coreLoadingDialog = new CoreLoadingDialog(requireContext(), false, null);
        }
        return coreLoadingDialog;
    }

    /**
     * Hilt's view models take their SavedStateHandle from handles that can only be enabled while the
     * fragment is created (fragment 1.3 doesn't); a view model first asked for later, e.g. on a tap, needs them.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        SavedStateHandleSupport.enableSavedStateHandles(this);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        if (coreLoadingDialog != null) coreLoadingDialog.dismiss();
        super.onDestroyView();
    }

    /** Titles the screen after the sign-in step it serves (sign-in, activation, password). */
    public void correctTitle(@Nullable ActivityType activity) {
        FragmentActivity host = getActivity();
        if (host == null || activity == null) return;
        int title;
        if (activity == ActivityType.ACTIVATE) title = R.string.nav_label_account_activation;
        else if (activity == ActivityType.SET_PASSWORD) title = R.string.nav_label_set_password;
        else if (activity == ActivityType.CHANGE_PASSWORD) title = R.string.nav_label_change_password;
        else title = R.string.nav_label_login;
        host.setTitle(title);
    }

    public void showWarning(@StringRes int message) {
        showWarning(getString(message));
    }

    public void showWarning(@Nullable String message) {
        Context context = getContext();
        if (context == null) return;
        SimpleAlertDialog.Companion.warning(context, message == null ? "" : message).show();
    }

    /** Warns with the error's own message, or with the given text when it has none. */
    public void showWarning(@Nullable Object error, @StringRes int defaultMessage) {
        Timber.w(error instanceof Throwable ? (Throwable) error : null, "showWarning");
        if (getActivity() == null) return;
        showWarning(ErrorHandler.INSTANCE.getMessage(requireActivity(), error, defaultMessage));
    }

    public void showError(@StringRes int message) {
        showError(getString(message));
    }

    public void showError(@Nullable String message) {
        Context context = getContext();
        if (context == null) return;
        SimpleAlertDialog.Companion.error(context, message).show();
    }

    /** Shows the error's own message (server error or throwable), or the given text when it has none. */
    @Override
    public void showError(@Nullable Object error, @StringRes int defaultMessage) {
        Timber.e(error instanceof Throwable ? (Throwable) error : null, "showError");
        if (getActivity() == null) return;
        showError(ErrorHandler.INSTANCE.getMessage(requireActivity(), error, defaultMessage));
    }

    /**
     * Speaks the options one after the other (see {@link BaseVoiceOverViewModel#doSpeakTheOption}).
     * The speech engine starts on first use; the first options are spoken once it is ready.
     */
    public boolean doSpeakTheOption(@NonNull List<String> texts, @Nullable String utteranceId, boolean isFlush) {
        if (voiceOver == null) {
            voiceOver = new ViewModelProvider(this).get(BaseVoiceOverViewModel.class);
        }
        BaseVoiceOverViewModel vm = voiceOver;
        if (vm.getReadyTTS()) return vm.doSpeakTheOption(texts, utteranceId, isFlush);
        if (!voiceOverStarting) {
            voiceOverStarting = true;
            Locale locale = getActivity() instanceof BaseActivity
                    ? ((BaseActivity) getActivity()).getCurrentLanguage() : Locale.getDefault();
            vm.init(locale);
            vm.initTts(requireContext(), started -> {
                if (started) vm.doSpeakTheOption(texts, utteranceId, isFlush);
                return Unit.INSTANCE;
            });
        }
        return false;
    }
}
