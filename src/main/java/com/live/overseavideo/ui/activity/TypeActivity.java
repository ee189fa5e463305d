/*
 * Shows the entries of one category in a three-column grid. initData reads the TypeBean passed as
 * the "data" extra and copies the name, image and id of each non-null detail into RichTextBean
 * items. It then sets the title to the category name and installs a RichTextAdapter over the
 * items. Each cell loads its image with Glide using rounded corners, and a tap opens the entry
 * through MinistryClickListener. A page-show event is logged with the title appended.
 */
package com.live.overseavideo.ui.activity;

import android.annotation.SuppressLint;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.jollyvideo.inshort.R;
import com.live.overseavideo.data.local.RichTextBean;
import com.live.overseavideo.data.local.TypeBean;

import java.util.ArrayList;
import java.util.List;

import base.ActivityHolder;
import base.BasePresenter;
import analytics.Analytics;
import utils.ToastUtils;

/**
 * 特定分类列表
 *
 */
public class TypeActivity extends ActivityHolder implements View.OnClickListener, TypePresenter.TypeView {

    public RecyclerView recentRv;
    /**
     * Set in initData from the intent; it stays null when the extra is missing.
     */
    public TypeBean typeBean;

    public static final int DEFAULT_INT = 0;
    public TextView titleTv;

    @Override
    public final int getLayoutId() {
        return R.layout.activity_rich_text;
    }

    @Override
    public final void initViews() {
        ImageView backIv = findViewById(R.id.back_iv);
        backIv.setOnClickListener(this);
        recentRv = findViewById(R.id.recent_rv);
        // The second argument sets three columns per row.
        GridLayoutManager manager = new GridLayoutManager(getApplicationContext(), 3);
        recentRv.setLayoutManager(manager);
        titleTv = findViewById(R.id.title_tv);
    }

    @Override
    public final BasePresenter createPresenter() {
        return new TypePresenter(this);
    }

    @Override
    public final void initData() {
        // A missing extra leaves typeBean null, so the grid gets no adapter and the title is not
        // changed.
        typeBean = (TypeBean) getIntent().getSerializableExtra("data");
        if (null != typeBean) {
            RichTextAdapter adapter;
            // The title and adapter are set only when there is at least one detail; with an empty
            // or null list the grid stays empty.
            if (null != typeBean.typeDetails && typeBean.typeDetails.size() > 0) {
                titleTv.setText(typeBean.typeName);
                ArrayList<RichTextBean> items = new ArrayList<>();
                for (int i = 0; i < typeBean.typeDetails.size(); i++) {
                    TypeBean.TypeDetailBean bean = typeBean.typeDetails.get(i);
                    // Null details are skipped, so item positions can differ from detail indices;
                    // for example, details [A, null, B] give items [A, B].
                    if (null != bean) {
                        RichTextBean temp = new RichTextBean();
                        temp.name = bean.name;
                        temp.img = bean.img;
                        temp.id = bean.id;
                        items.add(temp);
                    }
                }
                adapter = new RichTextAdapter(items);
                recentRv.setAdapter(adapter);
            }
        }
        // The event name is built from the trimmed title; for example, the title "Drama" logs
        // "types_page_show_Drama". An empty title logs nothing, and any exception here is only
        // printed.
        try {
            if (!TextUtils.isEmpty(titleTv.getText().toString().trim())) {
                Analytics.logEvent("types_page_show_" + titleTv.getText().toString().trim(), null);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.back_iv) {
            finish();
        }
    }

    /**
     * Binds RichTextBean items to grid cells that show a name and a rounded image.
     */
    public final class RichTextAdapter extends RecyclerView.Adapter {
        // outer activity, read by the item click listener
        public final TypeActivity activity = TypeActivity.this;

        /**
         * The constructor stores the list passed in, not a copy of it.
         */
        public List<RichTextBean> items;

        public RichTextAdapter(List<RichTextBean> items) {
            this.items = items;
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_rich_text_layout, parent, false);
            return new RichTextViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, @SuppressLint("RecyclerView") final int position) {
            RichTextViewHolder viewHolder = (RichTextViewHolder) holder;
            final RichTextBean bean = items.get(position);
            viewHolder.nameTv.setText(bean.name);
            // The corner radius comes from ToastUtils.getCornerRadius, and the options are built
            // anew on each bind.
            RequestOptions options = new RequestOptions().transform(new RoundedCorners(ToastUtils.getCornerRadius()));
            // Glide.with is given the activity, so image loads follow the activity's lifecycle.
            Glide.with(TypeActivity.this).load(bean.img).apply(options).into(viewHolder.imgIv);
            // The click listener gets the adapter and the bean, but not the position.
            viewHolder.itemLl.setOnClickListener(new MinistryClickListener(this, bean));
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        public final class RichTextViewHolder extends RecyclerView.ViewHolder {

            public TextView nameTv;
            public ImageView imgIv;
            public LinearLayout itemLl;

            public RichTextViewHolder(@NonNull View itemView) {
                super(itemView);
                nameTv = itemView.findViewById(R.id.name_tv);
                imgIv = itemView.findViewById(R.id.img_iv);
                itemLl = itemView.findViewById(R.id.item_ll);
            }
        }

    }
}
