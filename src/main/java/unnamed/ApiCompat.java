package unnamed;

import android.app.job.JobInfo;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Build;
import android.os.LocaleList;
import android.text.style.LocaleSpan;

import com.google.common.util.concurrent.AbstractListeningExecutorService;
import com.google.common.util.concurrent.ForwardingExecutorService;
import com.google.common.util.concurrent.ForwardingListeningExecutorService;

import java.io.IOException;
import java.io.InputStream;
import java.util.Locale;
import java.util.PriorityQueue;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.ForkJoinPool;
import java.util.concurrent.TimeUnit;

/**
 * Thin constructor wrappers for platform classes, plus helpers that shut an executor down and
 * block until it ends.
 */
public abstract class ApiCompat {
	public static JobInfo.TriggerContentUri createTriggerContentUri(Uri uri, int flags) {
		return new JobInfo.TriggerContentUri(uri, flags);
	}

	public static ExifInterface createExifInterface(InputStream inputStream) throws IOException {
		return new ExifInterface(inputStream);
	}

	public static LocaleList createLocaleList(Locale[] locales) {
		return new LocaleList(locales);
	}

	public static LocaleSpan createLocaleSpan(LocaleList localeList) {
		return new LocaleSpan(localeList);
	}

	public static PriorityQueue createPriorityQueue(ads_mobile_sdk.x4 queueComparator) {
		return new PriorityQueue(queueComparator);
	}

	public static void noOp() {}

	/** Shuts the executor down and waits for it to terminate; the common pool is left alone above API 23. */
	public static void awaitShutdown(WorkerExecutor workerExecutor) {
		// ForkJoinPool.commonPool() only exists from API 24. On API 23 and below the short-circuit
		// avoids calling it and always proceeds to shut down.
		if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.M || workerExecutor != ForkJoinPool.commonPool()) {
			boolean terminateStatus = workerExecutor.isTerminated();
			if (!terminateStatus) {
				boolean terminatorCompat = false;
				workerExecutor.shutdown();
				boolean shutdownContinue = false;
				// This waits in one-day slices until the executor terminates, with no overall
				// timeout.
				while (!terminatorCompat) {
					try {
						// awaitTermination clears the interrupt flag when it throws, so the flag
						// is restored after the loop.
						terminatorCompat = workerExecutor.awaitTermination(1L, TimeUnit.DAYS);
					} catch (InterruptedException interruptedException) {
						// The first interrupt escalates to shutdownNow. Later interrupts only keep
						// the wait going, so the method still returns only once the executor has
						// terminated.
						if (shutdownContinue) {
							continue;
						}
						workerExecutor.shutdownNow();
						shutdownContinue = true;
					}
				}
				// The caller's thread is re-interrupted so the interrupt is not lost.
				if (shutdownContinue) {
					Thread.currentThread().interrupt();
				}
			}
		}
	}

	/** Shuts the executor down and waits for it to terminate; the common pool is left alone above API 23. */
	public static void awaitShutdown(TaskExecutor taskExecutor) {
		if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.M || taskExecutor != ForkJoinPool.commonPool()) {
			boolean terminateStatus = taskExecutor.isTerminated();
			if (!terminateStatus) {
				boolean terminatorCompat = false;
				taskExecutor.shutdown();
				boolean shutdownContinue = false;
				while (!terminatorCompat) {
					try {
						terminatorCompat = taskExecutor.awaitTermination(1L, TimeUnit.DAYS);
					} catch (InterruptedException interruptedException) {
						if (shutdownContinue) {
							continue;
						}
						taskExecutor.shutdownNow();
						shutdownContinue = true;
					}
				}
				if (shutdownContinue) {
					Thread.currentThread().interrupt();
				}
			}
		}
	}

	/** Shuts the executor down and waits for it to terminate, as the ExecutorService form does. */
	public static void awaitShutdown(ManagedExecutor managedExecutor) {
		if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.M || managedExecutor != ForkJoinPool.commonPool()) {
			managedExecutor.shutdown();
			shutdownAndAwait((ExecutorService) managedExecutor);
		}
	}

	/** Shuts the executor down and waits for it to terminate; the common pool is left alone above API 23. */
	public static void awaitShutdown(AbstractListeningExecutorService listeningExecutorService) {
		// The cast is required because this class and ForkJoinPool are unrelated class types, and
		// a direct reference comparison between them does not compile.
		if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.M || (ExecutorService) listeningExecutorService != ForkJoinPool.commonPool()) {
			boolean terminateStatus = listeningExecutorService.isTerminated();
			if (!terminateStatus) {
				boolean terminatorCompat = false;
				listeningExecutorService.shutdown();
				boolean shutdownContinue = false;
				while (!terminatorCompat) {
					try {
						terminatorCompat = listeningExecutorService.awaitTermination(1L, TimeUnit.DAYS);
					} catch (InterruptedException interruptedException) {
						if (shutdownContinue) {
							continue;
						}
						listeningExecutorService.shutdownNow();
						shutdownContinue = true;
					}
				}
				if (shutdownContinue) {
					Thread.currentThread().interrupt();
				}
			}
		}
	}

	/** Shuts the executor down and waits for it to terminate; the common pool is left alone above API 23. */
	public static void awaitShutdown(ForwardingExecutorService forwardingExecutorService) {
		// The cast is needed here for the same reason as the listening executor overload.
		if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.M || (ExecutorService) forwardingExecutorService != ForkJoinPool.commonPool()) {
			boolean terminateStatus = forwardingExecutorService.isTerminated();
			if (!terminateStatus) {
				boolean terminatorCompat = false;
				forwardingExecutorService.shutdown();
				boolean shutdownContinue = false;
				while (!terminatorCompat) {
					try {
						terminatorCompat = forwardingExecutorService.awaitTermination(1L, TimeUnit.DAYS);
					} catch (InterruptedException interruptedException) {
						if (shutdownContinue) {
							continue;
						}
						forwardingExecutorService.shutdownNow();
						shutdownContinue = true;
					}
				}
				if (shutdownContinue) {
					Thread.currentThread().interrupt();
				}
			}
		}
	}

	/** Shuts the executor down and waits for it to terminate; the common pool is left alone above API 23. */
	public static void awaitShutdown(ForwardingListeningExecutorService forwardingListeningExecutorService) {
		// Same cast requirement as above, since this is also a class type unrelated to
		// ForkJoinPool.
		if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.M || (ExecutorService) forwardingListeningExecutorService != ForkJoinPool.commonPool()) {
			boolean terminateStatus = forwardingListeningExecutorService.isTerminated();
			if (!terminateStatus) {
				boolean terminatorCompat = false;
				forwardingListeningExecutorService.shutdown();
				boolean shutdownContinue = false;
				while (!terminatorCompat) {
					try {
						terminatorCompat = forwardingListeningExecutorService.awaitTermination(1L, TimeUnit.DAYS);
					} catch (InterruptedException interruptedException) {
						if (shutdownContinue) {
							continue;
						}
						forwardingListeningExecutorService.shutdownNow();
						shutdownContinue = true;
					}
				}
				if (shutdownContinue) {
					Thread.currentThread().interrupt();
				}
			}
		}
	}

	/** Shuts the executor down and waits for it to terminate; the common pool is left alone above API 23. */
	public static void awaitShutdown(com.ironsource.ls boundedExecutor) {
		if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.M || boundedExecutor != ForkJoinPool.commonPool()) {
			boolean terminateStatus = boundedExecutor.isTerminated();
			if (!terminateStatus) {
				boolean terminatorCompat = false;
				boundedExecutor.shutdown();
				boolean shutdownContinue = false;
				while (!terminatorCompat) {
					try {
						terminatorCompat = boundedExecutor.awaitTermination(1L, TimeUnit.DAYS);
					} catch (InterruptedException interruptedException) {
						if (shutdownContinue) {
							continue;
						}
						boundedExecutor.shutdownNow();
						shutdownContinue = true;
					}
				}
				if (shutdownContinue) {
					Thread.currentThread().interrupt();
				}
			}
		}
	}

	/** Shuts the executor down and waits for it to terminate; the common pool is left alone above API 23. */
	public static void awaitShutdown(ExecutorService executorService) {
		if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.M || executorService != ForkJoinPool.commonPool()) {
			boolean terminateStatus = executorService.isTerminated();
			if (!terminateStatus) {
				boolean terminatorCompat = false;
				executorService.shutdown();

				boolean shutdownContinue = false;

				while (!terminatorCompat) {
					try {
						terminatorCompat = executorService.awaitTermination(1L, TimeUnit.DAYS);
					} catch (InterruptedException interruptedException) {
						// Same waiting and interrupt rules as the overloads above, written without
						// continue.
						if (!shutdownContinue) {
							executorService.shutdownNow();
							shutdownContinue = true;
						}
					}
				}

				if (shutdownContinue) {
					Thread.currentThread().interrupt();
				}
			}
		}
	}

	public static ExifInterface openExifInterface(InputStream inputStream) throws IOException {
		return new ExifInterface(inputStream);
	}

	/** Shuts the executor down and waits for it to terminate, as the ExecutorService form does. */
	public static void shutdownAndAwait(ManagedExecutor managedExecutor) {
		if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.M || managedExecutor != ForkJoinPool.commonPool()) {
			managedExecutor.shutdown();
			shutdownAndAwait((ExecutorService) managedExecutor);
		}
	}

	/** Shuts the executor down and waits for it to terminate; the common pool is left alone above API 23. */
	public static void shutdownAndAwait(ExecutorService executorService) {
		// Same shutdown and interrupt rules as awaitShutdown for ExecutorService.
		if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.M || executorService != ForkJoinPool.commonPool()) {
			boolean terminateStatus = executorService.isTerminated();
			if (!terminateStatus) {
				boolean terminatorCompat = false;
				executorService.shutdown();

				boolean shutdownContinue = false;

				while (!terminatorCompat) {
					try {
						terminatorCompat = executorService.awaitTermination(1L, TimeUnit.DAYS);
					} catch (InterruptedException interruptedException) {
						if (!shutdownContinue) {
							executorService.shutdownNow();
							shutdownContinue = true;
						}
					}
				}

				if (shutdownContinue) {
					Thread.currentThread().interrupt();
				}
			}
		}
	}
}
