/*
 * Autocomplete text field that, when a suggestion is picked, keeps whatever the user typed before
 * the first "@" and puts the suggestion after it, instead of replacing the whole text.
 */
package com.obvero.kforminput;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatAutoCompleteTextView;

public class KAutoCompleteTextView extends AppCompatAutoCompleteTextView {
    public KAutoCompleteTextView(Context context) {
        super(context);
    }

    public KAutoCompleteTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public KAutoCompleteTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    @Override
    protected void replaceText(CharSequence text) {
        if (!TextUtils.isEmpty(this.getText())) {
            String[] myText = getText().toString().split("@", -1);
            if (myText != null && myText.length >= 2) {
                text = myText[0] + "@" + text;
            }
        }
        super.replaceText(text);
    }
}
