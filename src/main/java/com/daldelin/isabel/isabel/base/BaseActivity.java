package com.daldelin.isabel.isabel.base;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

/**
 * Base of every screen: inflates the layout named by bindLayoutId, sets it as the content view,
 * then hands it to initContentView (where the screens bind their views) before initViews runs.
 * resumeView and stopView follow onResume and onStop.
 */
public abstract class BaseActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflated against the content frame so the root keeps its layout parameters.
        View contentView = getLayoutInflater().inflate(bindLayoutId(), findViewById(android.R.id.content), false);
        // The view is set as content before binding, so the bound views are already part of the
        // window.
        setContentView(contentView);
        // Runs before initViews, so initViews can use the bound fields.
        initContentView(contentView);
        initViews();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs after super, once the activity has resumed.
        resumeView();
    }

    @Override
    protected void onStop() {
        super.onStop();
        stopView();
    }

    public abstract int bindLayoutId();

    public abstract void initContentView(View contentView);

    protected abstract void initViews();

    /**
     * Empty by default; screens override only what they need.
     */
    protected void resumeView() {
    }

    protected void stopView() {
    }
}
