package com.live.overseavideo.ui.activity;

import android.view.View;
import android.widget.ImageView;

import com.jollyvideo.inshort.R;

import app.listeners.FeedBackHandler;
import base.ActivityHolder;

/**
 * Feedback screen opened from Settings: the feedback text and a back button.
 */
public class FeedBackActivity extends ActivityHolder<FeedBackHandler> implements View.OnClickListener {

    @Override
    public final int getLayoutId() {
        return R.layout.activity_feedback;
    }

    @Override
    public final FeedBackHandler createPresenter() {
        // A new FeedBackHandler for each activity instance. ActivityHolder stores it as presenter
        // before initViews runs.
        return new FeedBackHandler();
    }

    @Override
    public final void initViews() {
        // ActivityHolder.onCreate sets the layout before calling this, so back_iv can be found.
        ImageView backIv = findViewById(R.id.back_iv);
        backIv.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.back_iv) {
            finish();
        }
    }
}
