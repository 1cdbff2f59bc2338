package org.mule.test.extensions.http.mock.internal.client;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ThreadLocalRandom;

import javax.inject.Inject;

import org.mule.runtime.api.component.ComponentIdentifier;
import org.mule.runtime.api.exception.ErrorMessageAwareException;
import org.mule.runtime.api.exception.ErrorTypeRepository;
import org.mule.runtime.api.exception.TypedException;
import org.mule.runtime.api.message.ErrorType;
import org.mule.runtime.api.message.Message;
import org.mule.runtime.api.util.MultiMap;
import org.mule.runtime.extension.api.annotation.dsl.xml.ParameterDsl;
import org.mule.runtime.extension.api.annotation.param.MediaType;
import org.mule.runtime.extension.api.annotation.param.Optional;
import org.mule.runtime.extension.api.runtime.operation.Result;
import org.mule.runtime.extension.api.runtime.process.CompletionCallback;

/**
 * Mock operations used by HTTP module tests:
 *
 * <ul>
 * <li>Building payloads with known content length</li>
 * <li>Creating streams that track whether they were closed</li>
 * <li>Generating random string properties cached per key</li>
 * <li>Throwing typed errors on the flow's error path</li>
 * <li>Creating payloads that fail when read</li>
 * </ul>
 */
public class HTTPMockTestUtilityOperations {

  @Inject
  private ErrorTypeRepository errorTypeRepository;

  /**
   * Static, so cached strings and tracked streams live across every instance and flow until
   * clearTrackedState is called.
   */
  private static final Map<String, String> cachedStrings = new ConcurrentHashMap<>();
  private static final Map<String, CloseTrackingByteArrayInputStream> trackedStreams
      = new ConcurrentHashMap<>();

  @MediaType(value = "*/*", strict = false)
  public void buildSizedStreamPayload(String content, CompletionCallback<InputStream, Void> callback) {
    // The length is set from the UTF-8 byte count, not the character count, so multi-byte text
    // still reports its true size.
    byte[] bytes = content.getBytes(StandardCharsets.UTF_8);
    callback.success(Result.<InputStream, Void>builder()
        .output(new ByteArrayInputStream(bytes))
        .length(bytes.length)
        .mediaType(org.mule.runtime.api.metadata.MediaType.BINARY)
        .build());
  }

  /**
   * No length is set, unlike buildSizedStreamPayload, so the payload's size is unknown to whoever
   * consumes it.
   */
  @MediaType(value = "*/*", strict = false)
  public void buildStreamPayload(String content, CompletionCallback<InputStream, Void> callback) {
    byte[] bytes = content.getBytes(StandardCharsets.UTF_8);
    callback.success(Result.<InputStream, Void>builder()
        .output(new ByteArrayInputStream(bytes))
        .mediaType(org.mule.runtime.api.metadata.MediaType.BINARY)
        .build());
  }

  /**
   * Build a streaming payload whose close state can be queried later via {@link #isTrackedStreamClosed(String)}.
   *
   * @param key identifier for subsequent verification
   * @param content the bytes to expose as a stream
   * @param callback completion callback
   */
  @MediaType(value = "*/*", strict = false)
  public void buildTrackedStreamPayload(String key, String content, CompletionCallback<InputStream, Void> callback) {
    CloseTrackingByteArrayInputStream stream =
        new CloseTrackingByteArrayInputStream(content.getBytes(StandardCharsets.UTF_8));
    // A reused key replaces the earlier stream, and only the newest one can be checked afterwards.
    trackedStreams.put(key, stream);
    callback.success(Result.<InputStream, Void>builder()
        .output(stream)
        .mediaType(org.mule.runtime.api.metadata.MediaType.BINARY)
        .build());
  }

  /** Returns {@code true} if the stream was previously registered with {@code key} and has since been closed. */
  public boolean isTrackedStreamClosed(String key) {
    CloseTrackingByteArrayInputStream stream = trackedStreams.get(key);
    // Unknown keys report false rather than throwing, so a missing registration looks the same as
    // a stream left open.
    return stream != null && stream.isClosed();
  }

  public void clearTrackedState() {
    // Clearing does not remove the system properties set by generateAndSetStringProperty.
    cachedStrings.clear();
    trackedStreams.clear();
  }

  /**
   * Generate a random string of {@code size} lowercase letters, cache it under {@code key}, and publish it as JVM system
   * properties under {@code key} and {@code key + "Length"}. Subsequent calls with the same key return the same cached value.
   */
  @MediaType(value = "text/plain", strict = false)
  public String generateAndSetStringProperty(String key, int size) {
    // The properties are set only inside the compute function, so they are set once per key; a
    // later call with a different size returns the first string unchanged.
    return cachedStrings.computeIfAbsent(key, k -> {
      StringBuilder sb = new StringBuilder(size);
      ThreadLocalRandom rng = ThreadLocalRandom.current();
      for (int i = 0; i < size; i++) {
        // Each char is drawn from 'a' to 'z', so the length in bytes equals size in UTF-8 too.
        sb.append((char) ('a' + rng.nextInt(26)));
      }
      String result = sb.toString();
      System.setProperty(key, result);
      System.setProperty(key + "Length", String.valueOf(result.length()));
      return result;
    });
  }

  /**
   * Throw a typed {@link TypedException} on the flow's error path. The thrown cause is an {@link IOException} with
   * {@code description} as its message and, when {@code statusCode} is supplied, carries an error message whose attributes are
   * a populated {@code HttpListenerResponseAttributes}.
   */
  public void throwTypedError(
                              String type,
                              @Optional(
                                        defaultValue = "Oops") String description,
                              @Optional Integer statusCode,
                              @Optional String reasonPhrase,
                              @Optional @ParameterDsl(
                                                      allowInlineDefinition = false) Map<String, String> responseHeaders)
      throws Exception {
    ComponentIdentifier identifier = ComponentIdentifier.buildFromStringRepresentation(type);
    java.util.Optional<ErrorType> errorType = errorTypeRepository.getErrorType(identifier);
    // An unknown type fails with a plain RuntimeException, not a typed error.
    if (!errorType.isPresent()) {
      throw new RuntimeException("Error type not found: " + type);
    }
    if (statusCode != null) {
      MultiMap<String, String> headerMap = new MultiMap<>();
      if (responseHeaders != null) {
        responseHeaders.forEach(headerMap::put);
      }
      // Without a reason phrase, "Internal Server Error" is used even when statusCode is not 500.
      String resolvedReasonPhrase = reasonPhrase != null ? reasonPhrase : "Internal Server Error";
      // The attributes class is loaded reflectively through this class's classloader.
      Class<?> attrClass = getClass().getClassLoader().loadClass(
          "org.mule.extension.http.api.HttpListenerResponseAttributes");
      // The constructor must take exactly (int, String, MultiMap); a different signature fails
      // here with a reflection exception instead of the typed error.
      Object attributes = attrClass
          .getConstructor(int.class, String.class, MultiMap.class)
          .newInstance(statusCode, resolvedReasonPhrase, headerMap);
      throw new TypedException(
          new ErrorMessageAwareIOException(description, attributes),
          errorType.get());
    } else {
      throw new TypedException(new IOException(description), errorType.get());
    }
  }

  /**
   * Return an {@link InputStream} that throws an {@link IOException} with {@code message} on every read.
   */
  @MediaType(value = "*/*", strict = false)
  public InputStream createFailingPayload(@Optional(defaultValue = "Some exception") String message) {
    return new FailingInputStream(message);
  }

  /**
   * ByteArrayInputStream that records when {@link #close()} was invoked.
   *
   * <p>{@code volatile boolean closed} is enough to guarantee visibility of {@code closed = true} to any thread that
   * subsequently calls {@link #isClosed()}.
   */
  private static class CloseTrackingByteArrayInputStream extends ByteArrayInputStream {
    private volatile boolean closed = false;

    CloseTrackingByteArrayInputStream(byte[] buf) {
      super(buf);
    }

    @Override
    public void close() throws IOException {
      super.close();
      // The flag is set only after super.close() returns, so a failing close leaves it false.
      closed = true;
    }

    public boolean isClosed() {
      return closed;
    }
  }

  /** InputStream that always throws {@link IOException} on read. */
  private static class FailingInputStream extends InputStream {
    private final String message;

    FailingInputStream(String message) {
      this.message = message;
    }

    @Override
    public int read() throws IOException {
      throw new IOException(message);
    }

    @Override
    public int read(byte[] b) throws IOException {
      throw new IOException(message);
    }

    @Override
    public int read(byte[] b, int off, int len) throws IOException {
      throw new IOException(message);
    }
  }

  /** IOException that is also an {@link ErrorMessageAwareException}, exposing an error message with the given attributes. */
  private static class ErrorMessageAwareIOException extends IOException implements ErrorMessageAwareException {
    private final Object attributes;

    ErrorMessageAwareIOException(String message, Object attributes) {
      super(message);
      this.attributes = attributes;
    }

    @Override
    public Message getErrorMessage() {
      // The value is always "Error"; only the attributes change between errors.
      return Message.builder().value("Error").attributesValue(attributes).build();
    }
  }
}
