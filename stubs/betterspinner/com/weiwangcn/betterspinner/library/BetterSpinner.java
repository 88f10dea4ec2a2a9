/*
 * Stand-in for BetterSpinner (com.weiwangcn.betterspinner:library is not served by any
 * registry): an AutoCompleteTextView that is picked from, not typed into; a tap shows every
 * choice.
 */
package com.weiwangcn.betterspinner.library;

import android.content.Context;
import android.text.InputType;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.AutoCompleteTextView;

public class BetterSpinner extends AutoCompleteTextView {

    public BetterSpinner(Context context, AttributeSet attrs) {
        super(context, attrs);
        setInputType(InputType.TYPE_NULL);
        setFocusable(false);
        setOnClickListener(v -> showDropDown());
    }

    /** Every choice is shown, whatever the text is. */
    @Override
    public boolean enoughToFilter() {
        return true;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            performClick();
        }
        return true;
    }
}
