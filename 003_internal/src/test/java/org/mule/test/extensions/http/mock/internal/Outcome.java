/*
 * Turns the callback-style operations into blocking test calls: success or error completes one
 * CompletableFuture, and await or awaitError wait up to ten seconds for it, throwing
 * TimeoutException if neither callback came. A future completes only once, so any later callback
 * is ignored.
 */
package org.mule.test.extensions.http.mock.internal;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeUnit;

import org.mule.runtime.extension.api.runtime.operation.Result;
import org.mule.runtime.extension.api.runtime.process.CompletionCallback;

/**
 * The host's completion callback for a test: waits for the operation's result or error.
 */
public class Outcome<T, A> implements CompletionCallback<T, A> {

  private final CompletableFuture<Result<T, A>> result = new CompletableFuture<>();

  @Override
  public void success(Result<T, A> value) {
    result.complete(value);
  }

  @Override
  public void error(Throwable e) {
    result.completeExceptionally(e);
  }

  public Result<T, A> await() throws Exception {
    return result.get(10, TimeUnit.SECONDS);
  }

  public Throwable awaitError() throws Exception {
    try {
      result.get(10, TimeUnit.SECONDS);
    } catch (ExecutionException e) {
      // The future wraps whatever was passed to error() in an ExecutionException, so the cause is
      // that original Throwable.
      return e.getCause();
    }
    // Reached only when the future completed normally.
    throw new AssertionError("the operation succeeded");
  }

  /**
   * Reads a stream to its end and closes it.
   */
  public static byte[] readAll(InputStream in) throws IOException {
    try (InputStream stream = in) {
      ByteArrayOutputStream out = new ByteArrayOutputStream();
      byte[] buffer = new byte[4096];
      // read returns -1 at the end of the stream, and only the bytes read into the buffer on each
      // pass are copied out.
      for (int read; (read = stream.read(buffer)) != -1;) {
        out.write(buffer, 0, read);
      }
      return out.toByteArray();
    }
  }
}
