/*
 * Toggles a video's intro text between a two-line view that ends in an ellipsis and full
 * multi-line text, using the toggle label's own text as the current state.
 */
package app.home;

import android.text.TextUtils;
import android.view.View;

import com.jollyvideo.inshort.R;

public final class ExpandToggleListener implements View.OnClickListener {
    public final ForYouFragment.VideoAdapter adapter;
    public final ForYouFragment.VideoAdapter.VideoViewHolder holder;

    public ExpandToggleListener(ForYouFragment.VideoAdapter adapter, ForYouFragment.VideoAdapter.VideoViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        // When the label shows the expand string, the intro expands and the label switches to the
        // collapse string; any other label text collapses it back to two lines.
        if(holder.allText.getText().equals(adapter.owner.getString(R.string.str_for_you_all))){
            holder.jjText.setEllipsize(null);
            holder.jjText.setSingleLine(false);
            holder.allText.setText(adapter.owner.getString(R.string.str_for_you_short));
        }else{
            holder.jjText.setEllipsize(TextUtils.TruncateAt.END);
            holder.jjText.setLines(2);
            holder.allText.setText(adapter.owner.getString(R.string.str_for_you_all));
        }
    }
}
