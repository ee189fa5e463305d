/*
 * Runnable that starts a rewarded ad load, passing the loader a new callback on each run.
 */
package app.ads;

import adloaders.RewardedAdLoader;

public final class RewardedAdTask implements Runnable {

    public final RewardedAdLoader loader;

    public RewardedAdTask(RewardedAdLoader loader) {
        this.loader = loader;
    }

    @Override
    public final void run() {
        loader.load(new RewardedAdTaskCallback());
    }
}
