/*
 * Shows the user's saved series as a three-column grid and opens HistoryActivity from its history
 * icon. The list is fetched in onResume rather than loadData, so it reloads each time the screen
 * comes back. MyListCallback receives the response and installs a MyListAdapter. Tapping a cover
 * hands that row to MyListItemClickListener, which requests the series' episode list.
 */
package app.home;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.ee.xs.database.DataCenter;
import com.jollyvideo.inshort.R;
import com.live.overseavideo.data.local.RichTextBean;
import com.live.overseavideo.data.net.MyListDataBean;
import com.live.overseavideo.net.ApiBuilder;
import com.live.overseavideo.net.ApiClient;
import com.live.overseavideo.ui.activity.HistoryActivity;

import java.util.HashMap;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONObject;

import base.BaseFragment;
import base.BasePresenter;
import utils.ToastUtils;

public class MyListFragment extends BaseFragment implements View.OnClickListener, ForYouPresenter.ForYouHost, ForYouPresenter.ForYouView {

    /**
     * Binds the RichTextBean rows built by MyListCallback; unlike the feed adapter, each position
     * maps directly onto one item.
     */
    public class MyListAdapter extends RecyclerView.Adapter<MyListAdapter.MyListViewHolder> {

        // outer fragment, read by the item click listener
        public final MyListFragment fragment = MyListFragment.this;

        public List<RichTextBean> items;

        public MyListAdapter(List<RichTextBean> items) {
            this.items = items;
        }

        @NonNull
        @Override
        public MyListViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new MyListViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_mylist_layout, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull MyListViewHolder holder, @SuppressLint("RecyclerView") int position) {
            final RichTextBean item = this.items.get(position);

            holder.nameText.setText(item.name);
            // number and total fill the two arguments of str_home_recent_progress, for example 3
            // and 40.
            holder.progressText.setText(MyListFragment.this.getString(R.string.str_home_recent_progress, String.valueOf(item.number), String.valueOf(item.total)));
            // Covers load with rounded corners, using the radius from ToastUtils.getCornerRadius().
            RequestOptions options = new RequestOptions()
                    .transform(new RoundedCorners(ToastUtils.getCornerRadius()));
            com.bumptech.glide.Glide.with(MyListFragment.this.getActivity()).load(item.img).apply(options).into(holder.coverImage);

            // A new listener on each bind ties the tap to the row a recycled holder now shows.
            holder.coverImage.setOnClickListener(new MyListItemClickListener(this, item));
        }

        @Override
        public int getItemCount() {
            return this.items.size();
        }

        public class MyListViewHolder extends RecyclerView.ViewHolder {

            public TextView nameText, progressText;
            public ImageView coverImage;

            public MyListViewHolder(@NonNull View itemView) {
                super(itemView);

                nameText = itemView.findViewById(R.id.name_tv);
                progressText = itemView.findViewById(R.id.progress_tv);
                coverImage = itemView.findViewById(R.id.img_iv);
            }
        }
    }

    public RecyclerView recyclerView;
    public ImageView emptyImage;

    public static final int DEFAULT_VALUE = 0;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_my_list;
    }

    @Override
    public BasePresenter createPresenter() {
        // The fragment is both host and view of the presenter; MyListCallback casts the host back
        // to MyListFragment.
        return new ForYouPresenter(this, this);
    }


    @Override
    public void initViews() {
        recyclerView = rootView.findViewById(R.id.my_rv);
        // The activity must be attached here, because getActivity is dereferenced to get the
        // application context.
        GridLayoutManager manager = new GridLayoutManager(this.getActivity().getApplicationContext(), 3);
        this.recyclerView.setLayoutManager(manager);

        emptyImage = rootView.findViewById(R.id.empty_iv);

        ImageView historyImage = rootView.findViewById(R.id.history_iv);
        historyImage.setOnClickListener(this);
    }

    /**
     * Left empty; loading happens in onResume.
     */
    @Override
    public void loadData() {

    }

    @Override
    public void onResume() {
        super.onResume();
        // Skipped when there is no presenter, leaving the grid as it was.
        if (this.presenter != null) {
            ForYouPresenter forYouPresenter = (ForYouPresenter) this.presenter;
            this.getActivity();

            // Same request shape as the feed: an empty JSON body and a bearer token, answered as a
            // MyListDataBean.
            String token = DataCenter.getString("USER_TOKEN", "");
            ApiBuilder builder = new ApiBuilder("https://api.videoapp.example/business/getMyList").Headers("Content-Type", "application/json").Headers("Authorization", "Bearer " + token).Body(RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), (new JSONObject(new HashMap())).toString()));
            ApiClient apiClient = ApiClient.getInstance();
            MyListCallback callback = new MyListCallback(forYouPresenter);

            apiClient.doGet(builder, callback, MyListDataBean.class);
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.history_iv) {
            HistoryActivity.start(getActivity());
        }
    }

}
