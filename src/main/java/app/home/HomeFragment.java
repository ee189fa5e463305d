/*
 * Shows the home page: a looping two-image banner, a horizontal row of recently watched series and
 * a vertical list of categories. Each onResume requests the watch history after a half-second
 * delay, and requests the category data only when none is loaded yet. Replies arrive in
 * HistoryDataCallback and HomeDataCallback, which fill the public recentList and typeList fields
 * and attach the inner adapters. Those adapters read the lists and pass clicks to listener classes
 * that call the presenter's openDetail. The callbacks use the views found in initViews, so they
 * rely on it having run.
 */
package app.home;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.ee.xs.database.DataCenter;
import com.jollyvideo.inshort.R;
import com.live.overseavideo.data.local.RecentBean;
import com.live.overseavideo.data.local.TypeBean;
import com.live.overseavideo.data.net.HistoryDataBean;
import com.live.overseavideo.data.net.HomeDataBean;
import com.live.overseavideo.net.ApiBuilder;
import com.live.overseavideo.net.ApiClient;
import com.live.overseavideo.ui.activity.HistoryActivity;
import com.live.overseavideo.ui.activity.RechargeActivity;
import com.live.overseavideo.ui.activity.TaskActivity;
import com.youth.banner.Banner;
import com.youth.banner.indicator.CircleIndicator;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONObject;

import analytics.Analytics;
import base.BaseFragment;
import base.BasePresenter;
import utils.ToastUtils;

/**
 * Acts as all three presenter views, so createPresenter passes this fragment for each role and the
 * callbacks cast it back to HomeFragment.
 */
public class HomeFragment extends BaseFragment implements View.OnClickListener, HomePresenter.HomeView, HomePresenter.HistoryView, HomePresenter.RecentView {
    public static final int DEFAULT_INDEX = 0;
    public Banner banner;
    public RecyclerView recentRecycler;
    public RecyclerView typeRecycler;
    public LinearLayout recentLayout;

    /**
     * Shared with HistoryDataCallback, which refills it, and read by RecentAdapter by position.
     */
    public ArrayList<RecentBean> recentList = new ArrayList<>();
    /**
     * TypeAdapter holds this list by reference, so it is cleared and refilled in place and never
     * replaced.
     */
    public ArrayList<TypeBean> typeList = new ArrayList<>();
    /**
     * Created lazily by onResume or HomeDataCallback and reused after that.
     */
    public TypeAdapter typeAdapter;
    public RecentAdapter recentAdapter;

    /**
     * Bound to the main looper so that the delayed history request from onResume runs on the UI
     * thread.
     */
    public Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Drawable ids for the banner pages; their order decides where each page's click goes in
     * initBanner.
     */
    public ArrayList<Integer> bannerImages;

    @Override
    public int getLayoutId(){
        return R.layout.fragment_homepage;
    }

    @Override
    public void initViews(){
        banner = rootView.findViewById(R.id.main_banner);
        ((TextView)rootView.findViewById(R.id.more_tv)).setOnClickListener(this);
        ((ImageView)rootView.findViewById(R.id.more_iv)).setOnClickListener(this);
        recentRecycler = rootView.findViewById(R.id.recent_rv);
        // Horizontal so that recent items scroll sideways.
        LinearLayoutManager recentLayoutManager = new LinearLayoutManager(this.getActivity().getApplicationContext(), RecyclerView.HORIZONTAL, false);
        recentRecycler.setLayoutManager(recentLayoutManager);

        typeRecycler = rootView.findViewById(R.id.type_rv);
        // Uses the default vertical orientation, with one category row per line.
        LinearLayoutManager typeLayoutManager = new LinearLayoutManager(this.getActivity().getApplicationContext());
        typeRecycler.setLayoutManager(typeLayoutManager);

        recentLayout = rootView.findViewById(R.id.recent_ll);
    }

    @Override
    public void initBanner(){

        // Both pages are local drawables, so the banner needs no network data.
        bannerImages = new ArrayList<>();
        bannerImages.add(R.mipmap.banner001);
        bannerImages.add(R.mipmap.banner002);
        banner.setAdapter(new BannerAdapter(bannerImages));
        banner.isAutoLoop(true);
        banner.setIndicator(new CircleIndicator(getActivity()));
        banner.setScrollBarFadeDuration(1000);
        banner.setIndicatorSelectedColor(getResources().getColor(R.color.color_999));

        // Started only after the adapter and indicator are set.
        banner.start();

        banner.setOnBannerListener(new OnBannerListener(){

            @Override
            public void OnBannerClick(Object data, int position) {
                // Position 0, the first image, opens the recharge screen. Every other position,
                // which here is only the second image, opens the task screen. Each click also logs
                // its analytics event with no parameters.
                if(position == 0){
                    FragmentActivity activity = getActivity();
                    activity.startActivity(new Intent(activity, RechargeActivity.class));
                    Analytics.logEvent("banner_recharge_click", null);
                }else{
                    FragmentActivity activity = getActivity();
                    activity.startActivity(new Intent(activity, TaskActivity.class));
                    Analytics.logEvent("banner_earn_click", null);
                }
            }
        });
    }

    @Override
    public BasePresenter createPresenter(){
        // The same fragment is passed for all three view roles.
        return new HomePresenter(this, this, this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            // The icon and the text both open the history screen.
            case R.id.more_iv:
            case R.id.more_tv:
                HistoryActivity.start(this.getActivity());
                break;
            default:
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // Without a presenter nothing is requested, and the type list is not reattached either.
        if(presenter == null){
            return;
        }

        // The history request is posted to the main handler with a 500 ms delay.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Checked again because the presenter may change during the delay.
                if(presenter != null){
                    HomePresenter homePresenter = (HomePresenter) presenter;
                    String token = DataCenter.getString("USER_TOKEN", "");
                    HashMap<String, String> map = new HashMap<>();
                    // An empty map serialises to "{}", so the body has no fields and the request's
                    // only input is the bearer token.
                    String body = new JSONObject(map).toString();
                    RequestBody requestBody = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), body);
                    ApiBuilder apiBuilder = new ApiBuilder("https://api.videoapp.example/business/getRecordsList")
                        .Headers("Content-Type", "application/json")
                        .Headers("Authorization", "Bearer "+token)
                        .Body(requestBody);
                    // Sent as a GET; the reply is parsed as HistoryDataBean and handled by
                    // HistoryDataCallback.
                    ApiClient.getInstance().doGet(apiBuilder, new HistoryDataCallback(homePresenter), HistoryDataBean.class);
                }
            }
        },500L);

        // Categories that are already loaded are shown again from memory, so returning to the page
        // does not request them again; only an empty list triggers a fetch.
        if(typeList != null && typeList.size() > 0) {
            if(typeAdapter == null){
                typeAdapter = new TypeAdapter(this.typeList);
            }
            typeRecycler.setAdapter(typeAdapter);
        }else{
            HomePresenter homePresenter = (HomePresenter) presenter;
            String token = DataCenter.getString("USER_TOKEN", "");
            HashMap<String, String> map = new HashMap<>();
            String body = new JSONObject(map).toString();
            RequestBody requestBody = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), body);
            ApiBuilder apiBuilder = new ApiBuilder("https://api.videoapp.example/business/home")
                .Headers("Content-Type", "application/json")
                .Headers("Authorization", "Bearer "+token)
                .Body(requestBody);
            // The reply refills typeList through HomeDataCallback.
            ApiClient.getInstance().doGet(apiBuilder, new HomeDataCallback(homePresenter), HomeDataBean.class);
        }
    }

    /**
     * Binds each category to a row with a title, three fixed entry slots and two "more" controls.
     */
    public final class TypeAdapter extends RecyclerView.Adapter<TypeAdapter.TypeHolder>{
        // lets the click listeners reach the hosting fragment
        final HomeFragment homeFragment = HomeFragment.this;
        public List<TypeBean> types;

        /**
         * Keeps the list by reference, so changes to typeList appear on the next bind.
         */
        public TypeAdapter(List<TypeBean> types){
            this.types = types;
        }

        @Override
        public void onBindViewHolder(@NonNull TypeHolder holder, @SuppressLint("RecyclerView") int position) {
            // The recycler passes positions from 0 to getItemCount() minus 1.
            TypeBean typeBean = types.get(position);
            holder.typeNameView.setText(typeBean.typeName);

            // A recycled holder may still show another row's entries, so every slot starts empty.
            for (ImageView imageView : new ImageView[]{holder.img1View, holder.img2View, holder.img3View}) {
                Glide.with(HomeFragment.this.getActivity()).clear(imageView);
                imageView.setOnClickListener(null);
            }
            holder.name1View.setText("");
            holder.name2View.setText("");
            holder.name3View.setText("");

            List<TypeBean.TypeDetailBean> details = typeBean.typeDetails;
            if(details != null && details.size()> 0){
                // Only the first three entries are shown; entries past three are ignored and a
                // null entry leaves its slot empty.
                for(int i = 0; i < 3; i ++){
                    // For example, a category with two entries fills slots one and two, and slot
                    // three stays empty and without a click listener after the reset above.
                    if(details.size() > i){
                        TypeBean.TypeDetailBean detailBean = details.get(i);
                        if(detailBean == null){
                            continue;
                        }
                        // Each image gets rounded corners, using the radius from
                        // ToastUtils.getCornerRadius().
                        RequestOptions options = new RequestOptions()
                                .transform(new RoundedCorners(ToastUtils.getCornerRadius()));

                        // The slot index picks both the target views and the listener class; each
                        // of the three listeners opens the detail for its own entry.
                        if(i == 0){
                            Glide.with(HomeFragment.this.getActivity()).load(detailBean.img).apply(options).into(holder.img1View);
                            holder.name1View.setText(detailBean.name);
                            holder.img1View.setOnClickListener(new FirstTypeClickListener(this, detailBean));
                        }else if(1 == i){
                            Glide.with(HomeFragment.this.getActivity()).load(detailBean.img).apply(options).into(holder.img2View);
                            holder.name2View.setText(detailBean.name);
                            holder.img2View.setOnClickListener(new SecondTypeClickListener(this, detailBean));
                        }else{
                            Glide.with(HomeFragment.this.getActivity()).load(detailBean.img).apply(options).into(holder.img3View);
                            holder.name3View.setText(detailBean.name);
                            holder.img3View.setOnClickListener(new ThirdTypeClickListener(this, detailBean));
                        }
                    }
                }
            }

            // The text and the icon each get a listener for the whole category.
            holder.moreView.setOnClickListener(new MoreClickListener(this, typeBean));
            holder.moreIcon.setOnClickListener(new MoreClickListener(this, typeBean));
        }

        @NonNull
        @Override
        public TypeHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // Inflated with attachToRoot set to false, because the recycler attaches rows itself.
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_home_type_layout, parent, false);
            return new TypeHolder(v);
        }

        @Override
        public int getItemCount() {
            // Read from the shared list on every call.
            return types.size();
        }

        public final class TypeHolder extends RecyclerView.ViewHolder{
            public TextView typeNameView;
            public TextView moreView;
            public TextView name1View;
            public TextView name2View;
            public TextView name3View;
            public ImageView img1View;
            public ImageView img2View;
            public ImageView img3View;
            public ImageView moreIcon;

            /**
             * Looks up all row views once, so binding does no view searches.
             */
            public TypeHolder(View v){
                super(v);
                typeNameView = v.findViewById(R.id.type_name_tv);
                moreView = v.findViewById(R.id.more_tv);
                name1View = v.findViewById(R.id.name1_tv);
                name2View = v.findViewById(R.id.name2_tv);
                name3View = v.findViewById(R.id.name3_tv);
                moreIcon = v.findViewById(R.id.more_iv);
                img2View = v.findViewById(R.id.img2_iv);
                img1View = v.findViewById(R.id.img1_iv);
                img3View = v.findViewById(R.id.img3_iv);
                LinearLayout itemRoot = v.findViewById(R.id.item_ll);
            }
        }
    }

    /**
     * Binds the recently watched series from the fragment's recentList. It has no list of its own,
     * so it shows whatever HistoryDataCallback last put in that field.
     */
    public final class RecentAdapter extends RecyclerView.Adapter<RecentAdapter.RecentHolder>{
        // lets the click listener reach the hosting fragment
        final HomeFragment homeFragment = HomeFragment.this;

        @Override
        public void onBindViewHolder(@NonNull RecentHolder holder, @SuppressLint("RecyclerView") int position) {

            RecentBean recent = recentList.get(position);
            holder.nameView.setText(recent.name);
            // Fills the progress string template with the current and total values, both as
            // strings.
            holder.progressText.setText(getString(R.string.str_home_recent_progress, String.valueOf(recent.current), String.valueOf(recent.total)));
            // Each bind creates a new listener that captures this row's bean, so a recycled holder
            // opens the right series.
            holder.itemLayout.setOnClickListener(new RecentClickListener(this, recent));
            RequestOptions options = new RequestOptions()
                    .transform(new RoundedCorners(ToastUtils.getCornerRadius()));
            Glide.with(HomeFragment.this.getActivity()).load(recent.img).apply(options).into(holder.imageView);
            // Max is set first because setProgress clamps to the current max; for example, current
            // 3 with total 10 fills three tenths of the bar.
            holder.progressBar.setMax(recent.total);
            holder.progressBar.setProgress(recent.current);
        }

        @NonNull
        @Override
        public RecentHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_home_recent_layout, parent, false);
            return new RecentHolder(v);
        }

        @Override
        public int getItemCount() {
            // Tracks recentList directly, so the count changes as soon as the list is refilled.
            return recentList.size();
        }

        public final class RecentHolder extends RecyclerView.ViewHolder{
            public TextView progressText;
            public TextView nameView;
            public ImageView imageView;
            public ConstraintLayout itemLayout;
            public ProgressBar progressBar;

            public RecentHolder(View v){
                super(v);
                progressText = v.findViewById(R.id.progress_tv);
                nameView = v.findViewById(R.id.name_tv);
                imageView = v.findViewById(R.id.img_iv);
                itemLayout = v.findViewById(R.id.item_cl);
                progressBar = v.findViewById(R.id.progressBar);
            }
        }
    }
}
