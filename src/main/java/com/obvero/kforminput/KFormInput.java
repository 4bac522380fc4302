/*
 * Builds its children in code as a vertical stack: a hidden label, a row holding a hidden icon and
 * a single-line input that takes the row's spare width, and a hidden red error line. The label and
 * icon appear only after setLabel or setIconResource fills them. The error line appears only when
 * setError is given a non-empty message. A watcher added in the constructor passes the whole text
 * to the search callback after each change, once a callback is set. Other watchers can be added
 * alongside it.
 */
package com.obvero.kforminput;

import android.content.Context;
import android.graphics.Color;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.StringRes;

/**
 * A form field: a label above an icon and a text input, with an error line below. Used for
 * plain inputs and, with a search callback, as a search bar that reports every text change.
 */
public class KFormInput extends LinearLayout {

    private final TextView label;
    private final ImageView icon;
    private final EditText input;
    private final TextView error;
    /**
     * Null until setSearchCallback is called. The watcher reads it on every change, so setting
     * null stops the reports.
     */
    private SearchBarCallBack searchCallback;

    public KFormInput(Context context) {
        this(context, null);
    }

    public KFormInput(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public KFormInput(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(VERTICAL);

        label = new TextView(context);
        label.setVisibility(GONE);
        addView(label);

        LinearLayout row = new LinearLayout(context);
        row.setOrientation(HORIZONTAL);
        row.setGravity(Gravity.CENTER_VERTICAL);
        icon = new ImageView(context);
        icon.setVisibility(GONE);
        row.addView(icon);
        input = new EditText(context);
        input.setSingleLine(true);
        // Width 0 with weight 1 gives the input all of the row's width that the icon leaves.
        row.addView(input, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        error = new TextView(context);
        error.setTextColor(Color.RED);
        error.setVisibility(GONE);
        addView(error);

        input.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Runs after every edit, setText included, and passes the full current text rather
                // than the change.
                if (searchCallback != null) searchCallback.doSearch(s.toString());
            }
        });
    }

    public Editable getText() {
        return input.getText();
    }

    public void setText(CharSequence text) {
        input.setText(text);
    }

    public void setInputType(int type) {
        input.setInputType(type);
    }

    public void setLabel(@StringRes int resId) {
        label.setText(resId);
        label.setVisibility(VISIBLE);
    }

    public void setIconResource(@DrawableRes int resId) {
        icon.setImageResource(resId);
        icon.setVisibility(VISIBLE);
    }

    /** An empty message hides the error line. */
    public void setError(CharSequence message) {
        error.setText(message);
        // TextUtils.isEmpty treats null and a zero-length message alike, and both hide the line.
        error.setVisibility(TextUtils.isEmpty(message) ? GONE : VISIBLE);
    }

    /** A string resource as the error; 0 hides the error line. */
    public void setError(@StringRes int resId) {
        // Id 0 becomes null, which hides the line. Any other id is looked up and shown.
        setError(resId == 0 ? null : getContext().getString(resId));
    }

    /**
     * Attaches to the inner input, so this watcher sees the same edits as the search callback.
     */
    public void addTextChangedListener(TextWatcher watcher) {
        input.addTextChangedListener(watcher);
    }

    public void focusInput() {
        input.requestFocus();
    }

    public void setSearchCallback(SearchBarCallBack callback) {
        searchCallback = callback;
    }
}
