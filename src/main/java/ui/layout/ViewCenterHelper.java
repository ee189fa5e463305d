/*
 * Adds a view to a parent and centers it, picking layout params by the parent's type. A
 * RelativeLayout gets CENTER_IN_PARENT and a FrameLayout gets center gravity. With any other
 * ViewGroup, the view is not added.
 */
package ui.layout;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.shuyu.gsyvideoplayer.utils.GSYVideoType;

/**
 * 用户设置与显示唯一view页面居中显示
 */
public final class ViewCenterHelper {

    public View view;

    public static void addCenteredView(ViewGroup viewgroup, View view) {
        // A show type other than 0 makes the view wrap its content in both dimensions; a show type
        // of 0 makes it fill the parent.
        boolean isAdaptiveHeight = GSYVideoType.getShowType() != 0;
        // The FrameLayout size constants are inherited from ViewGroup.LayoutParams, so the same
        // value also works for the RelativeLayout params.
        int size = isAdaptiveHeight ? FrameLayout.LayoutParams.WRAP_CONTENT : FrameLayout.LayoutParams.MATCH_PARENT;
        if (viewgroup instanceof RelativeLayout) {
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(size, size);
            layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
            viewgroup.addView(view, layoutParams);
        } else if (viewgroup instanceof FrameLayout) {
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(size, size);
            layoutParams.gravity = Gravity.CENTER;
            viewgroup.addView(view, layoutParams);
        }
    }
}
