package org.mule.test.extensions.http.mock.internal;

import java.io.InputStream;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Static holder for a single raw {@link InputStream} that can be set, retrieved and cleared from anywhere.
 */
public final class StoppableStreamHolder {

  /**
   * One slot shared by the whole JVM: a later set replaces the earlier stream without closing it.
   */
  private static final AtomicReference<InputStream> RAW_STREAM = new AtomicReference<>(null);

  private StoppableStreamHolder() {}

  public static void set(InputStream stream) {
    RAW_STREAM.set(stream);
  }

  public static InputStream get() {
    return RAW_STREAM.get();
  }

  /**
   * Only drops the reference; the stream itself is not closed.
   */
  public static void clear() {
    RAW_STREAM.set(null);
  }
}
