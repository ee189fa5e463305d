/*
 * Wraps the default thread factory and names each thread it creates "PlayBillingLibrary-" followed
 * by a counter.
 */
package app.billing;

import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

public final class NamedThreadFactory implements ThreadFactory {

  public final ThreadFactory defaultFactory = Executors.defaultThreadFactory();
  /**
   * The counter starts at 1 and is atomic, so concurrent calls get distinct names: -1, then -2.
   */
  public final AtomicInteger threadCount = new AtomicInteger(1);

  @Override
  public Thread newThread(Runnable runnable) {
    Thread thread = defaultFactory.newThread(runnable);
    thread.setName("PlayBillingLibrary-" + threadCount.getAndIncrement());
    return thread;
  }
}
