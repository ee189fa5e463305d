package app.home;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.live.overseavideo.data.local.TypeBean;
import com.live.overseavideo.ui.activity.TypeActivity;

/**
 * Opens the category screen for a row of the home list when its "more" text or icon is tapped.
 */
public final class MoreClickListener implements View.OnClickListener {
    public final HomeFragment.TypeAdapter adapter;
    public final TypeBean type;

    /**
     * One listener per row, holding the category that row shows.
     */
    public MoreClickListener(HomeFragment.TypeAdapter adapter, TypeBean type) {
        this.adapter = adapter;
        this.type = type;
    }

    @Override
    public void onClick(View v) {
        // The fragment must still be attached; otherwise getActivity returns null and building the
        // Intent fails.
        FragmentActivity activity = adapter.homeFragment.getActivity();
        Intent intent = new Intent(activity, TypeActivity.class);
        // TypeActivity reads the category under "data".
        intent.putExtra("data", type);
        activity.startActivity(intent);
    }
}
