/*
 * Stand-in for the progress-activity library's layouts (not served by any registry), written from
 * the app's calls: a FrameLayout whose own children are the content, and which can instead show a
 * loading spinner, or an empty or error state (image, title, description and, for errors, a
 * button).
 */
package com.vlonjatg.progressactivity;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

public class ProgressFrameLayout extends FrameLayout {
    private ProgressBar loading;
    private LinearLayout state;
    private ImageView stateImage;
    private TextView stateTitle;
    private TextView stateDescription;
    private Button stateButton;

    public ProgressFrameLayout(Context context) {
        super(context);
    }

    /**
     * The library reads its own styling attributes from attrs, such as the sizes and colours of
     * the loading, empty and error views. This stub only hands attrs on to FrameLayout, so those
     * attributes in a layout change nothing here.
     */
    public ProgressFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void showContent() {
        show(null);
    }

    public void showLoading() {
        build();
        show(loading);
    }

    public void showEmpty(int drawableId, String title, String description) {
        showState(drawableId, title, description, null, null);
    }

    public void showError(int drawableId, String title, String description, String buttonText, View.OnClickListener onClick) {
        showState(drawableId, title, description, buttonText, onClick);
    }

    private void showState(int drawableId, String title, String description, String buttonText, View.OnClickListener onClick) {
        build();
        stateImage.setImageResource(drawableId);
        stateTitle.setText(title);
        stateDescription.setText(description);
        stateButton.setText(buttonText);
        stateButton.setOnClickListener(onClick);
        stateButton.setVisibility(buttonText == null ? GONE : VISIBLE);
        show(state);
    }

    /** Shows one of the state views, or the content when shown is null. */
    private void show(View shown) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            boolean own = child == loading || child == state;
            child.setVisibility(own ? (child == shown ? VISIBLE : GONE) : (shown == null ? VISIBLE : GONE));
        }
    }

    private void build() {
        if (state != null) return;
        loading = new ProgressBar(getContext());
        addView(loading, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        state = new LinearLayout(getContext());
        state.setOrientation(LinearLayout.VERTICAL);
        state.setGravity(Gravity.CENTER_HORIZONTAL);
        stateImage = new ImageView(getContext());
        stateTitle = new TextView(getContext());
        stateDescription = new TextView(getContext());
        stateButton = new Button(getContext());
        state.addView(stateImage);
        state.addView(stateTitle);
        state.addView(stateDescription);
        state.addView(stateButton);
        addView(state, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }
}
