/*
 * Hosts four top-level fragments in a ViewPager2 driven by a bottom navigation bar. Swiping is
 * disabled, so pages change only through the bar. The bar's listener moves the pager, and the
 * pager's page callback checks the matching menu item and records it in selectedItem. initData
 * creates the fragments and the adapter on the viewPager bound in initViews, then handles any id
 * and name extras by passing them to the presenter's loadMinistry. Each resume starts the billing
 * connection.
 */
package com.live.overseavideo.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.MenuItem;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import base.ActivityHolder;
import base.BasePresenter;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.jollyvideo.inshort.R;
import com.live.overseavideo.BillingManager;
import com.safedk.android.utils.Logger;
import app.home.ForYouFragment;
import app.home.HomeFragment;
import app.home.MyListFragment;
import app.home.SettingFragment;

import java.util.ArrayList;
import java.util.List;

public class MainActivity extends ActivityHolder implements MinistryPresenter.MinistryView {

    public final static int DEFAULT_VALUE = 0;
    public ViewPager2 viewPager;
    /**
     * Set by the page callback and compared by the navigation listener to skip moving to the page
     * already shown.
     */
    public MenuItem selectedItem;
    public ArrayList<Fragment> fragments;
    public BottomNavigationView bottomNavigation;

    @Override
    public final int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    public final BasePresenter createPresenter() {
        return new MinistryPresenter(this);
    }

    @Override
    public final void initData() {
        fragments = new ArrayList<>();
        fragments.add(new HomeFragment());
        fragments.add(new ForYouFragment());
        fragments.add(new MyListFragment());
        fragments.add(new SettingFragment());
        MainPagerAdapter pagerAdapter = new MainPagerAdapter(getSupportFragmentManager(), getLifecycle(), fragments);
        viewPager.setAdapter(pagerAdapter);

        handleIntent();
    }

    @Override
    public final void initViews() {
        viewPager = findViewById(R.id.viewPager);
        // Swiping is turned off so the pager only changes page through the bottom navigation.
        viewPager.setUserInputEnabled(false);
        bottomNavigation = findViewById(R.id.bottom_navigation);
        bottomNavigation.setItemIconTintList(null);

        // Navigation
        bottomNavigation.setOnNavigationItemSelectedListener(item -> {
            // Menu ids map to fragment positions in the order the fragments are added; any other
            // id falls through to position 3.
            int itemId = item.getItemId();
            int position;
            if (itemId == R.id.home) {
                position = 0;
            } else if (itemId == R.id.forYou) {
                position = 1;
            } else if (itemId == R.id.myList) {
                position = 2;
            } else {
                position = 3;
            }

            if(selectedItem.getItemId() != itemId) {
                // Passing false jumps straight to the page without a scrolling animation.
                viewPager.setCurrentItem(position, false);
            }
            return true;
        });

        // ViewPager2
        viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public final void onPageSelected(int position) {
                super.onPageSelected(position);
                // The menu item index is used as the page position, so menu order must match the
                // fragment list order.
                selectedItem = bottomNavigation.getMenu().getItem(position);
                selectedItem.setChecked(true);
            }
        });
    }

    /**
     * Returns the fragment instances held in the supplied list instead of creating new ones at
     * each position.
     */
    public static final class MainPagerAdapter extends FragmentStateAdapter {
        public final List<Fragment> fragments;
        public MainPagerAdapter(@NonNull FragmentManager fragmentManager, @NonNull Lifecycle lifecycle, List<Fragment> fragments) {
            super(fragmentManager, lifecycle);
            this.fragments = fragments;
        }

        @NonNull
        @Override
        public final Fragment createFragment(int position) {
            return fragments.get(position);
        }

        @Override
        public final int getItemCount() {
            return fragments.size();
        }
    }

    public final void handleIntent(){
        try {
            Intent intent = getIntent();
            String id = intent.getStringExtra("id");
            String name = intent.getStringExtra("name");
            // Both extras must be non-empty; a non-numeric id makes parseInt throw, which the
            // catch below logs.
            if(!TextUtils.isEmpty(id) && !TextUtils.isEmpty(name)){
                if(presenter != null){
                    ((MinistryPresenter) presenter).loadMinistry(Integer.parseInt(id), name.replaceAll("_"," "));
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }

    }

    @Override
    public final void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replacing the stored intent lets handleIntent, which reads getIntent, see the new
        // extras.
        setIntent(intent);
        handleIntent();
    }

    @Override
    public final void onResume() {
        super.onResume();
        // The billing connection is started each time the screen resumes.
        BillingManager.InstanceHolder.INSTANCE.startConnection(this);
    }

    /**
     * The id and name are stored as string extras under the keys that handleIntent reads.
     */
    public static void start(Activity activity, String notifyId, String notifyName) {
        Intent intent = new Intent(activity, MainActivity.class);
        intent.putExtra("id", notifyId);
        intent.putExtra("name", notifyName);
        safedkStartActivity(activity, intent);
    }

    // Logs the call before starting the activity; a null intent is ignored
    public static void safedkStartActivity(Activity activity, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/app/Activity;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }
        activity.startActivity(intent);
    }
}
