/*
 * Cancelable dialog for picking an episode. A ViewPager2 shows one page per group in
 * totalList.data, and each page is a five-column grid of episode numbers. A TabLayoutMediator
 * titles the pages through ChooseTabListener, and the pager opens on the page holding
 * selectedNumber. Each grid cell shows a lock unless the episode is playable and gets a red
 * background if it is the selected number. A tap on a cell goes to NumberClickListener, which
 * closes the dialog and reports the number to the listener. Tapping the background also closes the
 * dialog. All inputs come from EpisodeSelectDialogBuilder.
 */
package app.dialogs;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.jollyvideo.inshort.R;
import com.live.overseavideo.data.net.TotalListBean;

import java.util.List;

import base.BaseDialog;

public final class EpisodeSelectDialog extends BaseDialog implements View.OnClickListener {

    public Context context;

    public TotalListBean totalList;

    public TabLayout tabLayout;
    public ViewPager2 viewPager;

    /**
     * Episode number that is highlighted in the grid and that picks the starting page.
     */
    public int selectedNumber;

    public EpisodeSelectCallback listener;

    @Override
    public Context getDialogContext() {
        return context;
    }

    public interface EpisodeSelectCallback {

        /**
         * number is the tapped episode, play is true when its isPlay flag is 1, and gold is its
         * gold value as text.
         */
        void onNumberSelected(int number, boolean play, String gold);

    }

    @Override
    public void initViews() {
        setCancelable(true);

        tabLayout = findViewById(R.id.tab_layout);
        viewPager = findViewById(R.id.choose_vp);

        FrameLayout bgLayout = findViewById(R.id.bg_fl);
        bgLayout.setOnClickListener(this);

        viewPager.setAdapter(new PagerAdapter());
        // The mediator is attached after the adapter is set, because attach reads the pager's
        // adapter to build the tabs.
        new TabLayoutMediator(tabLayout, viewPager, new ChooseTabListener(this)).attach();

        // pages hold 1-50, 51-100 and the rest
        try {
            // Example: 73 opens page 1 and 150 opens page 2, while 50 or less stays on page 0; the
            // jump is not animated.
            if (selectedNumber > 100) {
                viewPager.setCurrentItem(2, false);
            } else if (selectedNumber > 50) {
                viewPager.setCurrentItem(1, false);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_choose_layout;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.bg_fl) {
            cancel();
        }
    }


    /**
     * One page per entry of totalList.data; each page layout holds only the number grid.
     */
    public final class PagerAdapter extends RecyclerView.Adapter<PagerAdapter.PagerViewHolder> {

        public final class PagerViewHolder extends RecyclerView.ViewHolder {

            public RecyclerView numberRv;


            public PagerViewHolder(@NonNull View itemView) {
                super(itemView);

                numberRv = itemView.findViewById(R.id.number_rv);
            }
        }

        @Override
        public int getItemCount() {
            // The page count comes from the data, not from the three tab labels.
            return totalList.data.size();
        }

        @Override
        public void onBindViewHolder(@NonNull PagerViewHolder holder, int position) {
            // A new adapter and layout manager are made on every bind, so a recycled page shows
            // the list for its new position.
            holder.numberRv.setAdapter(new NumberAdapter(totalList.data.get(position).list));
            // Five columns, so a page of 50 episodes fills ten rows.
            holder.numberRv.setLayoutManager(new GridLayoutManager(context.getApplicationContext(), 5));
        }

        @NonNull
        @Override
        public PagerViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_pager_layout, parent, false);
            return new PagerViewHolder(view);
        }

    }


    public final class NumberAdapter extends RecyclerView.Adapter<NumberAdapter.NumberViewHolder> {

        /**
         * Outer dialog reference, so NumberClickListener can reach the dialog and its listener.
         */
        final EpisodeSelectDialog dialog = EpisodeSelectDialog.this;

        public List<TotalListBean.DetailBean> numbers;

        public NumberAdapter(List<TotalListBean.DetailBean> numbers) {
            this.numbers = numbers;
        }

        public final class NumberViewHolder extends RecyclerView.ViewHolder {

            public TextView numberTv;
            public ImageView lockIv;

            public FrameLayout itemLayout;

            public NumberViewHolder(View view) {
                super(view);

                numberTv = view.findViewById(R.id.number_tv);
                lockIv = view.findViewById(R.id.lock_iv);
                itemLayout = view.findViewById(R.id.item_fl);
            }
        }

        @Override
        public int getItemCount() {
            return numbers.size();
        }

        @Override
        public void onBindViewHolder(NumberViewHolder holder, @SuppressLint("RecyclerView") int position) {
            TotalListBean.DetailBean bean = numbers.get(position);
            holder.numberTv.setText(bean.number + "");
            holder.numberTv.setOnClickListener(new NumberClickListener(this, bean));

            // Only isPlay 1 hides the lock and any other value shows it; INVISIBLE keeps the
            // cell's layout size unchanged.
            if (bean.isPlay == 1) {
                holder.lockIv.setVisibility(View.INVISIBLE);
            } else {
                holder.lockIv.setVisibility(View.VISIBLE);
            }

            // Compared with the value given at construction; a tap closes the dialog, so the
            // highlight never moves while the dialog is open.
            if (bean.number == selectedNumber) {
                holder.itemLayout.setBackgroundResource(R.drawable.rectangle_light_red_6);
            } else {
                holder.itemLayout.setBackgroundResource(R.drawable.rectangle_light_blue_6);
            }
        }

        @Override
        public NumberViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_number_layout, parent, false);
            return new NumberViewHolder(view);
        }
    }


    /**
     * Fields are assigned directly; totalList must be set before the pager binds, since both
     * adapters read totalList.data.
     */
    public static final class EpisodeSelectDialogBuilder {

        public Context context;
        public EpisodeSelectDialog.EpisodeSelectCallback listener;

        public int selectedNumber;

        public TotalListBean totalList;

        public EpisodeSelectDialogBuilder(Context context) {
            this.context = context;
        }
    }

    public EpisodeSelectDialog(EpisodeSelectDialogBuilder builder) {
        super(builder.context);
        this.context = builder.context;
        this.totalList = builder.totalList;
        this.selectedNumber = builder.selectedNumber;
        this.listener = builder.listener;
    }

    public void show() {
        super.show();
    }

}
