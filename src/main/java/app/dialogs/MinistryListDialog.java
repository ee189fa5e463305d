/*
 * Non-cancelable loading overlay that loops a Lottie animation from the asset loading.json until
 * the caller dismisses it; its builder supplies only the context.
 */
package app.dialogs;

import android.content.Context;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieDrawable;
import com.jollyvideo.inshort.R;

import base.BaseDialog;

public final class MinistryListDialog extends BaseDialog {

    public Context context;

    public LottieAnimationView lottieView;

    @Override
    public Context getDialogContext() {
        return context;
    }

    @Override
    public void initViews() {
        // Back presses and outside taps cannot close it, so the caller must dismiss it when the
        // work ends.
        setCancelable(false);

        lottieView = findViewById(R.id.lottie_view_lav);
        lottieView.setAnimation("loading.json");
        lottieView.setRepeatMode(LottieDrawable.RESTART);
        // INFINITE together with RESTART replays the animation from its first frame without end.
        lottieView.setRepeatCount(LottieDrawable.INFINITE);
        lottieView.playAnimation();
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_ad_loading_layout;
    }

    public void show() {
        super.show();
    }

    public static final class MinistryListDialogBuilder {

        public Context context;

        public MinistryListDialogBuilder(Context context) {
            this.context = context;
        }
    }

    public MinistryListDialog(MinistryListDialogBuilder builder) {
        super(builder.context);
        this.context = builder.context;
    }
}
