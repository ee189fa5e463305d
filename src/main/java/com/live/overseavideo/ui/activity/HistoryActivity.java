/*
 * Shows the viewing history in a list with a normal mode and an edit mode for choosing entries to
 * delete. The activity builds its presenter with itself in three roles and asks it to reload the
 * history on every resume. Entering edit mode swaps the toolbar controls and clears every entry's
 * selected flag. It also makes the adapter draw select icons in place of collection stars, and
 * cancelling undoes this through exitEditMode. Delete joins the selected ids into a
 * comma-separated string and hands it to a confirmation dialog through a HistoryCallback.
 */
package com.live.overseavideo.ui.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import base.ActivityHolder;
import base.BasePresenter;
import com.bumptech.glide.Glide;
import com.jollyvideo.inshort.R;
import com.live.overseavideo.data.local.HistoryBean;
import com.safedk.android.utils.Logger;
import app.dialogs.DeleteHistoryDialog;
import app.listeners.HistoryCallback;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class HistoryActivity extends ActivityHolder implements View.OnClickListener, HistoryPresenter.HistoryView, HistoryPresenter.HistoryHost, HistoryPresenter.PlayDetailLauncher {

    /**
     * Serves as the start index, zero, for every loop over beans in this class.
     */
    public final static int DEFAULT_VALUE = 0;
    public ImageView backIcon;
    public TextView titleText;
    public ImageView editIcon;
    public RecyclerView recyclerView;
    /**
     * Read by onBindViewHolder to choose which icon each row's status image shows; it is set by
     * the edit button and cleared by exitEditMode.
     */
    public boolean editMode = false;
    public LinearLayout deleteLayout;
    public TextView cancelText;
    public LinearLayout checkLayout;
    public ImageView checkIcon;
    /**
     * Tracks whether every entry in beans is selected: toggleSelection recomputes it, and the
     * select-all control flips it.
     */
    public boolean allSelected;
    /**
     * The list that every selection, select-all and delete loop in this class scans.
     */
    public ArrayList<HistoryBean> beans = new ArrayList<>();
    public HistoryAdapter adapter;
    public LinearLayout emptyLayout;

    // Toggles one item; the select-all flag and icon are on only when every item is selected
    public static void toggleSelection(HistoryActivity activity, HistoryBean bean, int position) {
        // The flag is flipped before the scan so the scan sees the new state; with three items and
        // two selected, selecting the third finds no unselected item and turns select-all on.
        bean.selected = !bean.selected;
        if (activity.adapter != null) {
            activity.adapter.notifyItemChanged(position);
        }
        // With an empty list the flag and icon are left as they were.
        if (activity.beans != null && activity.beans.size() > 0) {
            for (int i = DEFAULT_VALUE; i < activity.beans.size(); i++) {
                if (!activity.beans.get(i).selected) {
                    activity.allSelected = false;
                    activity.checkIcon.setImageResource(R.mipmap.unselect_icon);
                    return;
                }
            }
            activity.allSelected = true;
            activity.checkIcon.setImageResource(R.mipmap.selected_icon);
        }
    }

    @Override
    public final int getLayoutId() {
        return R.layout.activity_history;
    }

    @Override
    public final BasePresenter createPresenter() {
        // The same instance is passed as the view, the host and the play-detail launcher.
        return new HistoryPresenter(this, this, this);
    }

    @Override
    public final void initData() {

    }

    @Override
    public final void initViews() {
        // Bind views
        backIcon = findViewById(R.id.back_iv);
        backIcon.setOnClickListener(this);
        recyclerView = findViewById(R.id.history_rv);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getApplicationContext());
        recyclerView.setLayoutManager(layoutManager);
        editIcon = findViewById(R.id.edit_iv);
        editIcon.setOnClickListener(this);
        deleteLayout = findViewById(R.id.delete_ll);
        deleteLayout.setOnClickListener(this);
        cancelText = findViewById(R.id.cancel_tv);
        cancelText.setOnClickListener(this);
        titleText = findViewById(R.id.title_tv);
        checkLayout = findViewById(R.id.check_ll);
        checkLayout.setOnClickListener(this);
        checkIcon = findViewById(R.id.check_iv);
        emptyLayout = findViewById(R.id.empty_ll);
    }
    @Override
    public final void onResume() {
        super.onResume();
        // Reloading on each resume keeps the list current whenever the screen comes back to the
        // front.
        if(presenter != null){
            ((HistoryPresenter)presenter).loadHistory(this);
        }
    }


    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.back_iv) {
            finish();
        } else if (id == R.id.edit_iv) {
            editMode = true;
            deleteLayout.setVisibility(View.VISIBLE);
            backIcon.setVisibility(View.GONE);
            titleText.setVisibility(View.GONE);
            checkLayout.setVisibility(View.VISIBLE);
            editIcon.setVisibility(View.GONE);
            cancelText.setVisibility(View.VISIBLE);
            // Every row must be redrawn because each status icon switches from star to checkbox
            // once editMode is true.
            if (beans != null && beans.size() > 0) {
                for (int i = DEFAULT_VALUE; i < beans.size(); i++) {
                    beans.get(i).selected = false;
                }

                if(adapter != null){
                    adapter.notifyDataSetChanged();
                }
            }

            // Edit mode always starts with nothing selected, so the select-all state is reset even
            // when the list is empty.
            allSelected = false;
            checkIcon.setImageResource(R.mipmap.unselect_icon);
        } else if (id == R.id.cancel_tv) {
            exitEditMode();
        } else if (id == R.id.delete_ll) {
            // Builds the ids of the selected entries as a comma-separated string, so ids 5 and 9
            // give "5,9"; the empty check decides whether a comma is needed before the next id.
            StringBuilder builder = new StringBuilder();
            if (beans != null && beans.size() > 0) {
                for (int i = DEFAULT_VALUE; i < beans.size(); i++) {
                    HistoryBean bean = beans.get(i);
                    if (bean.selected) {
                        if (TextUtils.isEmpty(builder)) {
                            builder.append(bean.id);
                        } else {
                            builder.append(",").append(bean.id);
                        }
                    }
                }
            }

            // The dialog only opens when at least one entry is selected.
            if (!TextUtils.isEmpty(builder)) {

                DeleteHistoryDialog.Builder dialogBuilder = new DeleteHistoryDialog.Builder(this);
                // The callback receives this activity and the id string of the entries to delete.
                dialogBuilder.listener = new HistoryCallback(this, builder);
                DeleteHistoryDialog dialog = new DeleteHistoryDialog(dialogBuilder);
                dialog.show();
            }
        } else if (id == R.id.check_ll) {
            // Select-all toggles from the stored flag, which toggling items one by one keeps in
            // step with their states.
            allSelected = !allSelected;
            if (beans != null && beans.size() > 0) {
                for (int i = DEFAULT_VALUE; i < beans.size(); i++) {
                    beans.get(i).selected = allSelected;
                }
                if(adapter != null){
                    adapter.notifyDataSetChanged();
                }
            }

            checkIcon.setImageResource(allSelected ? R.mipmap.selected_icon : R.mipmap.unselect_icon);

        }
    }

    /**
     * Binds history entries to rows and reads the outer activity's editMode to pick each row's
     * icon.
     */
    public final class HistoryAdapter extends RecyclerView.Adapter<HistoryAdapter.HistoryViewHolder> {
        // outer activity, read by the item and star click listeners
        public final HistoryActivity activity = HistoryActivity.this;
        public List<HistoryBean> items;

        public HistoryAdapter(List<HistoryBean> items) {
            this.items = items;
        }

        @NonNull
        @Override
        public final HistoryViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_history_layout, parent, false);
            return new HistoryViewHolder(view);
        }

        @Override
        public final void onBindViewHolder(@NonNull HistoryViewHolder holder, @SuppressLint("RecyclerView") int position) {
            HistoryBean item = items.get(position);
            holder.nameText.setText(item.name);
            // Progress text is filled from the current and total values converted to strings.
            holder.progressText.setText(getString(R.string.str_home_recent_progress, String.valueOf(item.current), String.valueOf(item.total)));

            // A new listener is made on every bind and keeps the item and the position it had at
            // bind time, hence the lint suppression on position.
            holder.itemLayout.setOnClickListener(new HistoryItemClickListener(this, item, position));

            // Covers are drawn with rounded corners whose radius comes from
            // ToastUtils.getCornerRadius.
            RequestOptions options = new RequestOptions()
                    .transform(new RoundedCorners(ToastUtils.getCornerRadius()));

            Glide.with(HistoryActivity.this)
                    .load(item.img)
                    .apply(options)
                    .into(holder.coverImage);

            // In edit mode the icon shows the selection state; otherwise it shows whether the
            // entry is in the collection.
            if(editMode){
                holder.statusImage.setImageResource(item.selected ? R.mipmap.selected_icon : R.mipmap.unselect_icon);

            }else {
                holder.statusImage.setImageResource(item.collection ? R.mipmap.star_selected : R.mipmap.star_unselect);
            }

            // The same status icon gets one listener type in both modes, so that listener has to
            // tell the two modes apart.
            holder.statusImage.setOnClickListener(new HistoryLikeClickListener(this, item, position));
        }

        @Override
        public final int getItemCount() {
            return items.size();
        }

        public final class HistoryViewHolder extends RecyclerView.ViewHolder {
            public TextView nameText;
            public ImageView coverImage;
            public TextView progressText;
            public ConstraintLayout itemLayout;
            public ImageView statusImage;

            public HistoryViewHolder(View itemView) {
                super(itemView);
                nameText = itemView.findViewById(R.id.name_tv);
                coverImage = itemView.findViewById(R.id.img_iv);
                progressText = itemView.findViewById(R.id.progress_tv);
                itemLayout = itemView.findViewById(R.id.item_cl);
                statusImage = itemView.findViewById(R.id.status_iv);
            }
        }
    }

    /**
     * Reverses every view change made by the edit button and clears all selections, so none carry
     * over into the next edit; allSelected and the check icon are reset on the next entry into
     * edit mode instead.
     */
    public final void exitEditMode(){
        editMode = false;
        deleteLayout.setVisibility(View.GONE);
        backIcon.setVisibility(View.VISIBLE);
        titleText.setVisibility(View.VISIBLE);
        checkLayout.setVisibility(View.GONE);
        editIcon.setVisibility(View.VISIBLE);
        cancelText.setVisibility(View.GONE);
        if (beans != null && beans.size() > 0) {
            for (int i = DEFAULT_VALUE; i < beans.size(); i++) {
                beans.get(i).selected = false;
            }

            if(adapter != null){
                adapter.notifyDataSetChanged();
            }
        }
    }


    /**
     * Opens the history screen with an explicit intent and no extras.
     */
    public static void start(Activity activity) {
        Intent intent = new Intent(activity, HistoryActivity.class);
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
