/*
 * Runnable that starts an interstitial ad load, handing the loader a fresh callback each time it
 * runs.
 */
package app.ads;

import adloaders.InterstitialAdLoader;

public final class InterstitialAdTask implements Runnable {
    public final InterstitialAdLoader loader;

    public InterstitialAdTask(InterstitialAdLoader loader) {
        this.loader = loader;
    }

    @Override
    public final void run() {
        loader.load(new InterstitialAdTaskCallback());
    }
}
