/*
 * Feeds the banner a list of drawable resource ids and binds each page by setting that id directly
 * on the holder's image view.
 */
package app.home;

import com.youth.banner.adapter.BannerImageAdapter;
import com.youth.banner.holder.BannerImageHolder;

import java.util.List;

public final class BannerAdapter extends BannerImageAdapter<Integer> {
    public BannerAdapter(List<Integer> data) {
        super(data);
    }

    @Override
    public void onBindView(BannerImageHolder holder, Integer data, int position, int size) {
        holder.imageView.setImageResource(data);
    }
}
