package base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

/**
 * Base of the main screen's tab fragments: inflates the layout into rootView, creates the
 * presenter, then lets the subclass find its views, set up its banner and load its data.
 */
public abstract class BaseFragment extends Fragment {
    public View rootView;
    public BasePresenter presenter;

    public abstract int getLayoutId();

    public abstract BasePresenter createPresenter();

    public abstract void initViews();

    public void initBanner() {
    }

    public void loadData() {
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot must stay false, because the fragment manager adds the returned view to the
        // container itself.
        rootView = inflater.inflate(getLayoutId(), container, false);
        // The presenter exists before initViews, initBanner and loadData run.
        presenter = createPresenter();
        // getView is still null until this method returns, so initViews has to find its views
        // through rootView.
        initViews();
        initBanner();
        loadData();
        return rootView;
    }
}
