/*
 * Labels the three episode-range tabs of the episode picker as the mediator attaches them:
 * position 0 becomes 1-50, position 1 becomes 51-100, and position 2 becomes above 100.
 */
package app.dialogs;

import androidx.annotation.NonNull;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

public final class ChooseTabListener implements TabLayoutMediator.TabConfigurationStrategy {

    public final EpisodeSelectDialog dialog;

    public ChooseTabListener(EpisodeSelectDialog dialog) {
        this.dialog = dialog;
    }


    @Override
    public void onConfigureTab(@NonNull TabLayout.Tab tab, int position) {
        // Any position past 2 keeps the tab's default text.
        switch (position) {
            case 0:
                tab.setText("1-50");
                break;
            case 1:
                tab.setText("51-100");
                break;
            case 2:
                tab.setText(">100");
                break;
        }
    }
}
