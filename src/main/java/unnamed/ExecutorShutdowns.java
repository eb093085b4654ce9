/*
 * Static helpers that shut an executor down and block until it finishes, written for many executor
 * types, plus one-line wrappers around constructors of API 24 platform types and two empty
 * methods. Every shutdown helper follows the same order. It returns untouched for the ForkJoinPool
 * common pool above API 23, and returns at once if the executor is already terminated. Otherwise
 * it calls shutdown and waits in one-day slices until termination. The first interrupt escalates
 * to shutdownNow, and the interrupt flag is set again at the end. Some helpers check and wait on a
 * delegate field while sending shutdown requests to the outer object.
 */
package unnamed;

import android.app.Notification;
import android.app.job.JobInfo;
import android.media.MediaCodec;
import android.net.Uri;
import android.os.Build;
import android.os.LocaleList;
import android.text.style.LocaleSpan;

import com.google.android.gms.internal.ads.zzgzr;
import com.google.common.util.concurrent.AbstractListeningExecutorService;
import com.google.common.util.concurrent.ForwardingExecutorService;
import com.google.common.util.concurrent.ForwardingListeningExecutorService;
import com.ironsource.Yd;
import com.mbridge.msdk.foundation.download.core.DownloadExecutor;

import java.util.Locale;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.ForkJoinPool;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public abstract class ExecutorShutdowns {

  /**
   * Shuts down a pool that is a ThreadPoolExecutor and blocks until it terminates. Any other
   * executor fails the cast with a ClassCastException.
   */
  public static void shutdownThreadPool(ExecutorService service) {
    // The common-pool return happens before the cast, so above API 23 the common pool never
    // reaches it.
    if (Build.VERSION.SDK_INT > 23 && service == ForkJoinPool.commonPool()) return;
    ThreadPoolExecutor executorService = (ThreadPoolExecutor) service;
    // The flag first takes the isTerminated result, so an already terminated pool returns before
    // shutdown is called. The same flag then holds each awaitTermination result.
    boolean interrupted = executorService.isTerminated();
    if (interrupted) return;
    ExecutorService stpe = service;
    // shutdown refuses new submissions but lets queued and running tasks finish, which is what the
    // wait below relies on.
    stpe.shutdown();
    boolean wasInterrupted = false;
    // awaitTermination returns false when a day passes without termination, so the loop waits
    // again. The method returns only after the pool has terminated.
    while (!interrupted) {
      try {
        interrupted = executorService.awaitTermination(1L, TimeUnit.DAYS);
      } catch (InterruptedException e) {
        // Only the first interrupt calls shutdownNow, which interrupts running tasks and drops
        // queued ones. Later interrupts are swallowed and the wait continues.
        if (!wasInterrupted) {
          stpe.shutdownNow();
          wasInterrupted = true;
        }
      }
    }
    // Catching InterruptedException clears the thread's interrupt status, so it is set again here
    // for the caller to see.
    if (wasInterrupted) {
      Thread.currentThread().interrupt();
    }
  }

  /**
   * Shuts down the given executor and blocks until it has terminated. Above API 23 the common
   * pool is left alone. If the waiting thread is interrupted, the executor is shut down
   * immediately once and the interrupt status is restored before returning.
   */
  public static void shutdownAndAwaitTermination(ShutdownableExecutor executor) {
    if (Build.VERSION.SDK_INT > 23 && executor == ForkJoinPool.commonPool()) return;
    // Termination is checked and awaited on the argument itself, not on a delegate.
    boolean interrupted = executor.isTerminated();
    if (interrupted) return;
    executor.shutdown();
    boolean wasInterrupted = false;

    while (!interrupted) {
      try {
        interrupted = executor.awaitTermination(1L, TimeUnit.DAYS);
      } catch (InterruptedException e) {
        if (!wasInterrupted) {
          executor.shutdownNow();
          wasInterrupted = true;
        }
      }
    }

    if (wasInterrupted) {
      Thread.currentThread().interrupt();
    }
  }

  /**
   * Shuts down the given executor and blocks until it has terminated. Above API 23 the common
   * pool is left alone. If the waiting thread is interrupted, the executor is shut down
   * immediately once and the interrupt status is restored before returning.
   */
  public static void shutdownAltAndAwaitTermination(ShutdownableExecutor executor) {
    if (Build.VERSION.SDK_INT > 23 && executor == ForkJoinPool.commonPool()) return;
    // Same steps as shutdownAndAwaitTermination, on the same parameter type.
    boolean interrupted = executor.isTerminated();
    if (interrupted) return;
    executor.shutdown();
    boolean wasInterrupted = false;

    while (!interrupted) {
      try {
        interrupted = executor.awaitTermination(1L, TimeUnit.DAYS);
      } catch (InterruptedException e) {
        if (!wasInterrupted) {
          executor.shutdownNow();
          wasInterrupted = true;
        }
      }
    }

    if (wasInterrupted) {
      Thread.currentThread().interrupt();
    }
  }

  /**
   * There is no cast, so any ExecutorService implementation is accepted, including ones that are
   * not a ThreadPoolExecutor. The wait and interrupt handling match shutdownThreadPool.
   */
  public static void shutdownServiceAndAwaitTermination(ExecutorService service) {
    if (Build.VERSION.SDK_INT > 23 && service == ForkJoinPool.commonPool()) return;
    boolean interrupted = service.isTerminated();
    if (interrupted) return;
    service.shutdown();
    boolean wasInterrupted = false;

    while (!interrupted) {
      try {
        interrupted = service.awaitTermination(1L, TimeUnit.DAYS);
      } catch (InterruptedException e) {
        if (!wasInterrupted) {
          service.shutdownNow();
          wasInterrupted = true;
        }
      }
    }

    if (wasInterrupted) {
      Thread.currentThread().interrupt();
    }
  }

  /**
   * All calls, including isTerminated, shutdown, awaitTermination and shutdownNow, go straight to
   * the zzgzr instance.
   */
  public static void shutdownGoogleAndAwait(zzgzr s) {
    if (Build.VERSION.SDK_INT > 23 && s == ForkJoinPool.commonPool()) return;
    boolean interrupted = s.isTerminated();
    if (interrupted) return;
    s.shutdown();
    boolean wasInterrupted = false;

    while (!interrupted) {
      try {
        interrupted = s.awaitTermination(1L, TimeUnit.DAYS);
      } catch (InterruptedException e) {
        if (!wasInterrupted) {
          s.shutdownNow();
          wasInterrupted = true;
        }
      }
    }

    if (wasInterrupted) {
      Thread.currentThread().interrupt();
    }
  }

  /**
   * Checks termination on the delegate, then requests shutdown on the wrapper and blocks until the
   * delegate has terminated, unless it was already terminated.
   */
  public static void shutdownWrapperAndAwaitTermination(ScheduledExecutorWrapper wrapper) {
    if (Build.VERSION.SDK_INT > 23 && wrapper == ForkJoinPool.commonPool()) return;
    boolean interrupted = wrapper.delegate.isTerminated();
    if (interrupted) return;
    wrapper.shutdown();
    boolean wasInterrupted = false;

    while (!interrupted) {
      try {
        interrupted = wrapper.delegate.awaitTermination(1L, TimeUnit.DAYS);
      } catch (InterruptedException e) {
        if (!wasInterrupted) {
          // shutdownNow goes to the wrapper, while the next pass of the loop waits on the delegate
          // again.
          wrapper.shutdownNow();
          wasInterrupted = true;
        }
      }
    }

    if (wasInterrupted) {
      Thread.currentThread().interrupt();
    }
  }

  /**
   * Same pattern as the wrapper variant: waits on the delegate after the shutdown request unless
   * the delegate had already terminated.
   */
  public static void shutdownCarrierAndAwaitTermination(ExecutorCarrier carrier) {
    if (Build.VERSION.SDK_INT > 23 && carrier == ForkJoinPool.commonPool()) return;
    boolean interrupted = carrier.delegate.isTerminated();
    if (interrupted) return;
    carrier.shutdown();
    boolean wasInterrupted = false;

    while (!interrupted) {
      try {
        interrupted = carrier.delegate.awaitTermination(1L, TimeUnit.DAYS);
      } catch (InterruptedException e) {
        if (!wasInterrupted) {
          carrier.shutdownNow();
          wasInterrupted = true;
        }
      }
    }

    if (wasInterrupted) {
      Thread.currentThread().interrupt();
    }
  }

  /**
   * Same pattern again: waits on the delegate after the shutdown request unless the delegate had
   * already terminated.
   */
  public static void shutdownCarrierAltAndAwaitTermination(PausableScheduledExecutor carrier) {
    if (Build.VERSION.SDK_INT > 23 && carrier == ForkJoinPool.commonPool()) return;
    boolean interrupted = carrier.delegate.isTerminated();
    if (interrupted) return;
    carrier.shutdown();
    boolean wasInterrupted = false;

    while (!interrupted) {
      try {
        interrupted = carrier.delegate.awaitTermination(1L, TimeUnit.DAYS);
      } catch (InterruptedException e) {
        if (!wasInterrupted) {
          carrier.shutdownNow();
          wasInterrupted = true;
        }
      }
    }

    if (wasInterrupted) {
      Thread.currentThread().interrupt();
    }
  }

  /**
   * The delegate is read once, up front. isTerminated and awaitTermination use that cached
   * reference, while shutdown and shutdownNow go to forwardingService.
   */
  public static void shutdownRefAndAwaitTermination(ExecutorServiceRef forwardingService) {
    ExecutorService service = forwardingService.delegate;
    if (Build.VERSION.SDK_INT > 23 && forwardingService == ForkJoinPool.commonPool()) return;
    boolean interrupted = service.isTerminated();
    if (interrupted) return;
    forwardingService.shutdown();
    boolean wasInterrupted = false;

    while (!interrupted) {
      try {
        interrupted = service.awaitTermination(1L, TimeUnit.DAYS);
      } catch (InterruptedException e) {
        if (!wasInterrupted) {
          forwardingService.shutdownNow();
          wasInterrupted = true;
        }
      }
    }

    if (wasInterrupted) {
      Thread.currentThread().interrupt();
    }
  }

  public static void shutdownForwardingAndAwaitTermination(ForwardingExecutorService service) {
    // The Object cast lets the reference comparison compile, because ForwardingExecutorService and
    // ForkJoinPool are unrelated classes.
    if (Build.VERSION.SDK_INT > 23 && (Object) service == ForkJoinPool.commonPool()) return;
    boolean interrupted = service.isTerminated();
    if (interrupted) return;
    service.shutdown();
    boolean wasInterrupted = false;

    while (!interrupted) {
      try {
        interrupted = service.awaitTermination(1L, TimeUnit.DAYS);
      } catch (InterruptedException e) {
        if (!wasInterrupted) {
          service.shutdownNow();
          wasInterrupted = true;
        }
      }
    }

    if (wasInterrupted) {
      Thread.currentThread().interrupt();
    }
  }

  /**
   * Uses the same split as shutdownRefAndAwaitTermination: it waits on the cached delegate and
   * sends shutdown and shutdownNow to the owner.
   */
  public static void shutdownOwnerAndAwaitTermination(ThreadRenamingExecutor owner) {
    ExecutorService s = owner.delegate;
    if (Build.VERSION.SDK_INT > 23 && owner == ForkJoinPool.commonPool()) return;
    boolean interrupted = s.isTerminated();
    if (interrupted) return;
    owner.shutdown();
    boolean wasInterrupted = false;

    while (!interrupted) {
      try {
        interrupted = s.awaitTermination(1L, TimeUnit.DAYS);
      } catch (InterruptedException e) {
        if (!wasInterrupted) {
          owner.shutdownNow();
          wasInterrupted = true;
        }
      }
    }

    if (wasInterrupted) {
      Thread.currentThread().interrupt();
    }
  }

  public static void shutdownListeningAndAwaitTermination(AbstractListeningExecutorService s) {
    // The Object cast is needed for the same reason as in the forwarding variant. Every other call
    // goes to s itself.
    if (Build.VERSION.SDK_INT > 23 && (Object) s == ForkJoinPool.commonPool()) return;
    boolean interrupted = s.isTerminated();
    if (interrupted) return;
    s.shutdown();
    boolean wasInterrupted = false;

    while (!interrupted) {
      try {
        interrupted = s.awaitTermination(1L, TimeUnit.DAYS);
      } catch (InterruptedException e) {
        if (!wasInterrupted) {
          s.shutdownNow();
          wasInterrupted = true;
        }
      }
    }

    if (wasInterrupted) {
      Thread.currentThread().interrupt();
    }
  }

  public static void shutdownForwardingListeningAndAwaitTermination(
      ForwardingListeningExecutorService s) {
    // Same as the listening variant, for the forwarding listening service.
    if (Build.VERSION.SDK_INT > 23 && (Object) s == ForkJoinPool.commonPool()) return;
    boolean interrupted = s.isTerminated();
    if (interrupted) return;
    s.shutdown();
    boolean wasInterrupted = false;

    while (!interrupted) {
      try {
        interrupted = s.awaitTermination(1L, TimeUnit.DAYS);
      } catch (InterruptedException e) {
        if (!wasInterrupted) {
          s.shutdownNow();
          wasInterrupted = true;
        }
      }
    }

    if (wasInterrupted) {
      Thread.currentThread().interrupt();
    }
  }

  /**
   * Same delegate-caching split as shutdownOwnerAndAwaitTermination, for the other owner type.
   */
  public static void shutdownOwnerAltAndAwaitTermination(ExecutorOwnerAlt owner) {
    ExecutorService s = owner.delegate;

    if (Build.VERSION.SDK_INT > 23 && owner == ForkJoinPool.commonPool()) return;
    boolean interrupted = s.isTerminated();
    if (interrupted) return;
    owner.shutdown();
    boolean wasInterrupted = false;

    while (!interrupted) {
      try {
        interrupted = s.awaitTermination(1L, TimeUnit.DAYS);
      } catch (InterruptedException e) {
        if (!wasInterrupted) {
          owner.shutdownNow();
          wasInterrupted = true;
        }
      }
    }

    if (wasInterrupted) {
      Thread.currentThread().interrupt();
    }
  }

  /**
   * Every call goes to the downloader itself, with the same one-day wait loop and at most one
   * shutdownNow.
   */
  public static void shutdownDownloaderAndAwait(
      com.mbridge.msdk.config.component.load.downloader.core.b downloader) {
    if (Build.VERSION.SDK_INT > 23 && downloader == ForkJoinPool.commonPool()) return;
    boolean interrupted = downloader.isTerminated();
    if (interrupted) return;
    downloader.shutdown();
    boolean wasInterrupted = false;

    while (!interrupted) {
      try {
        interrupted = downloader.awaitTermination(1L, TimeUnit.DAYS);
      } catch (InterruptedException e) {
        if (!wasInterrupted) {
          downloader.shutdownNow();
          wasInterrupted = true;
        }
      }
    }

    if (wasInterrupted) {
      Thread.currentThread().interrupt();
    }
  }

  /**
   * Checks, shuts down and waits on the handle itself, not on a delegate.
   */
  public static void shutdownHandleAndAwait(ExecutorHandle carrier) {
    if (Build.VERSION.SDK_INT > 23 && carrier == ForkJoinPool.commonPool()) return;
    boolean interrupted = carrier.isTerminated();
    if (interrupted) return;
    carrier.shutdown();
    boolean wasInterrupted = false;

    while (!interrupted) {
      try {
        interrupted = carrier.awaitTermination(1L, TimeUnit.DAYS);
      } catch (InterruptedException e) {
        if (!wasInterrupted) {
          carrier.shutdownNow();
          wasInterrupted = true;
        }
      }
    }

    if (wasInterrupted) {
      Thread.currentThread().interrupt();
    }
  }

  /**
   * Same sequence applied directly to the Yd instance.
   */
  public static void shutdownIronSourceAndAwait(Yd s) {
    if (Build.VERSION.SDK_INT > 23 && s == ForkJoinPool.commonPool()) return;
    boolean interrupted = s.isTerminated();
    if (interrupted) return;
    s.shutdown();
    boolean wasInterrupted = false;

    while (!interrupted) {
      try {
        interrupted = s.awaitTermination(1L, TimeUnit.DAYS);
      } catch (InterruptedException e) {
        if (!wasInterrupted) {
          s.shutdownNow();
          wasInterrupted = true;
        }
      }
    }

    if (wasInterrupted) {
      Thread.currentThread().interrupt();
    }
  }

  /**
   * Same sequence applied directly to the download executor.
   */
  public static void shutdownDownloadExecutorAndAwait(DownloadExecutor executor) {
    if (Build.VERSION.SDK_INT > 23 && executor == ForkJoinPool.commonPool()) return;
    boolean interrupted = executor.isTerminated();
    if (interrupted) return;
    executor.shutdown();
    boolean wasInterrupted = false;

    while (!interrupted) {
      try {
        interrupted = executor.awaitTermination(1L, TimeUnit.DAYS);
      } catch (InterruptedException e) {
        if (!wasInterrupted) {
          executor.shutdownNow();
          wasInterrupted = true;
        }
      }
    }

    if (wasInterrupted) {
      Thread.currentThread().interrupt();
    }
  }

  /**
   * Empty body; calling it has no effect.
   */
  public static void doNothing() {}

  /**
   * Builds the media custom-view notification style, a class the platform provides from API 24.
   */
  public static Notification.DecoratedMediaCustomViewStyle createDecoratedMediaStyle() {
    return new Notification.DecoratedMediaCustomViewStyle();
  }

  /**
   * Passes uri and flags unchanged to the content-URI job trigger constructor.
   */
  public static JobInfo.TriggerContentUri createTriggerContentUri(Uri uri, int flags) {
    return new JobInfo.TriggerContentUri(uri, flags);
  }

  public static MediaCodec.CryptoInfo.Pattern createCryptoPattern() {
    return new MediaCodec.CryptoInfo.Pattern(/* blocksToEncrypt= */ 0, /* blocksToSkip= */ 0);
  }

  /**
   * Builds a LocaleList holding the given locales in array order.
   */
  public static LocaleList createLocaleList(Locale[] locales) {
    return new LocaleList(locales);
  }

  public static LocaleSpan createLocaleSpan(LocaleList localeList) {
    return new LocaleSpan(localeList);
  }

  /**
   * Returns a new future that is not yet completed; the raw type leaves the value type to the
   * caller.
   */
  public static CompletableFuture createCompletableFuture() {
    return new CompletableFuture<>();
  }

  /**
   * The local executor is the parameter under another name, and every call goes to it directly.
   */
  public static void shutdownAndAwaitTerminationQuietly(
      DelegatingScheduledExecutor delegatingExecutor) {
    DelegatingScheduledExecutor executor = delegatingExecutor;
    if (Build.VERSION.SDK_INT > 23 && executor == ForkJoinPool.commonPool()) {
      return;
    }
    boolean interrupted = executor.isTerminated();
    if (interrupted) return;
    executor.shutdown();
    boolean wasInterrupted = false;
    while (!interrupted) {
      try {
        interrupted = executor.awaitTermination(1L, TimeUnit.DAYS);
      } catch (InterruptedException e) {
        if (!wasInterrupted) {
          executor.shutdownNow();
          wasInterrupted = true;
        }
      }
    }
    if (wasInterrupted) {
      Thread.currentThread().interrupt();
    }
  }

  /**
   * Empty, like doNothing.
   */
  public static void doNothingAgain() {}

  /**
   * Despite the name, this blocks until the delegate terminates after the shutdown request unless
   * the delegate had already terminated.
   */
  public static void shutdownQuietly(DelegatingExecutor service) {
    if (Build.VERSION.SDK_INT > 23 && service == ForkJoinPool.commonPool()) return;

    boolean interrupted = service.delegate.isTerminated();
    if (interrupted) return;
    service.shutdown();
    boolean wasInterrupted = false;

    while (!interrupted) {
      try {
        interrupted = service.delegate.awaitTermination(1L, TimeUnit.DAYS);
      } catch (InterruptedException e) {
        if (!wasInterrupted) {
          service.shutdownNow();
          wasInterrupted = true;
        }
      }
    }

    if (wasInterrupted) {
      Thread.currentThread().interrupt();
    }
  }
}
