package base;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Base of the app's activities: sets the layout, creates the presenter, then lets the subclass
 * find its views and load its data, in that order.
 */
public abstract class ActivityHolder<P extends BasePresenter> extends AppCompatActivity {
    public P presenter;

    public abstract int getLayoutId();

    public abstract P createPresenter();

    public void initViews() {
    }

    public void bindViews() {
    }

    public void initData() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout is set before initViews looks up the views.
        setContentView(getLayoutId());
        // Created before initViews, bindViews and initData, so all three may use presenter.
        presenter = createPresenter();
        initViews();
        bindViews();
        initData();
    }
}
