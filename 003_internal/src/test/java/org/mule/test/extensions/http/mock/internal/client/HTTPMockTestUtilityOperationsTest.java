/*
 * Tests the utility operations that build payload streams, track whether streams were closed,
 * publish generated strings as system properties, raise typed errors and make streams that fail on
 * read. Each test gets its own host and operations object; teardown clears the tracked state and
 * both system properties before closing the host, so the next test starts with no tracked streams
 * and no leftover properties.
 */
package org.mule.test.extensions.http.mock.internal.client;

import static java.nio.charset.StandardCharsets.UTF_8;
import static java.util.Collections.singletonMap;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.mule.test.extensions.http.mock.internal.Outcome.readAll;

import java.io.IOException;
import java.io.InputStream;

import org.example.host.ExtensionHost;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.mule.extension.http.api.HttpListenerResponseAttributes;
import org.mule.runtime.api.exception.ErrorMessageAwareException;
import org.mule.runtime.api.exception.TypedException;
import org.mule.runtime.api.metadata.MediaType;
import org.mule.runtime.extension.api.runtime.operation.Result;
import org.mule.test.extensions.http.mock.internal.HTTPMockExtension;
import org.mule.test.extensions.http.mock.internal.Outcome;

public class HTTPMockTestUtilityOperationsTest {

  /**
   * JUnit makes a new test instance per method, so each test gets a fresh host.
   */
  private final ExtensionHost host = new ExtensionHost(HTTPMockExtension.class);
  private HTTPMockTestUtilityOperations operations;

  @Before
  public void create() throws Exception {
    operations = host.create(HTTPMockTestUtilityOperations.class);
  }

  @After
  public void close() {
    operations.clearTrackedState();
    System.clearProperty("generated");
    System.clearProperty("generatedLength");
    host.close();
  }

  @Test
  public void streamPayloadsCarryTheUtf8BytesAndOnlyTheSizedOneItsLength() throws Exception {
    Outcome<InputStream, Void> sized = new Outcome<>();
    operations.buildSizedStreamPayload("héllo", sized);
    Result<InputStream, Void> result = sized.await();
    // "héllo" is 6 UTF-8 bytes because é takes two, so the length is 6, not 5 characters.
    assertEquals(Long.valueOf(6), result.getLength());
    assertSame(MediaType.BINARY, result.getMediaType());
    assertArrayEquals("héllo".getBytes(UTF_8), readAll(result.getOutput()));

    Outcome<InputStream, Void> unsized = new Outcome<>();
    operations.buildStreamPayload("héllo", unsized);
    result = unsized.await();
    // The unsized payload carries the same bytes but leaves the length null.
    assertNull(result.getLength());
    assertArrayEquals("héllo".getBytes(UTF_8), readAll(result.getOutput()));
  }

  @Test
  public void trackedStreamsReportTheirClosedStateUntilCleared() throws Exception {
    Outcome<InputStream, Void> outcome = new Outcome<>();
    operations.buildTrackedStreamPayload("key", "content", outcome);
    InputStream stream = outcome.await().getOutput();
    // The stream counts as open until the consumer closes it; a key never registered reads as not
    // closed.
    assertFalse(operations.isTrackedStreamClosed("key"));
    stream.close();
    assertTrue(operations.isTrackedStreamClosed("key"));
    assertFalse(operations.isTrackedStreamClosed("unknown"));
    operations.clearTrackedState();
    // After clearing, the key is forgotten and reads as not closed again.
    assertFalse(operations.isTrackedStreamClosed("key"));
  }

  @Test
  public void generatedStringIsCachedAndPublished() {
    // The first call makes 12 lower-case letters; the second call, asking for 3, returns the
    // cached value, and generatedLength keeps the first length, 12.
    String value = operations.generateAndSetStringProperty("generated", 12);
    assertTrue(value, value.matches("[a-z]{12}"));
    assertEquals(value, operations.generateAndSetStringProperty("generated", 3));
    assertEquals(value, System.getProperty("generated"));
    assertEquals("12", System.getProperty("generatedLength"));
  }

  @Test
  public void throwTypedErrorRaisesTheRegisteredTypeWithResponseAttributes() throws Exception {
    try {
      // The type is named with its extension prefix; the cause is an IOException carrying the
      // given message.
      operations.throwTypedError("HTTP-MOCK:ERROR_ON_GET", "plain", null, null, null);
      fail();
    } catch (TypedException e) {
      assertEquals("ERROR_ON_GET", e.getErrorType().getIdentifier());
      assertTrue(e.getCause() instanceof IOException);
      assertEquals("plain", e.getCause().getMessage());
    }

    try {
      // Status 404 is given with a null reason phrase, and the test expects "Internal Server
      // Error" as the phrase, not one matching 404; the header map is carried through.
      operations.throwTypedError("HTTP-MOCK:ERROR_ON_GET", "with status", 404, null, singletonMap("X-A", "b"));
      fail();
    } catch (TypedException e) {
      assertEquals("with status", e.getCause().getMessage());
      HttpListenerResponseAttributes attributes = (HttpListenerResponseAttributes) ((ErrorMessageAwareException) e
          .getCause()).getErrorMessage().getAttributesValue();
      assertEquals(404, attributes.getStatusCode());
      assertEquals("Internal Server Error", attributes.getReasonPhrase());
      assertEquals("b", attributes.getHeaders().get("X-A"));
    }

    try {
      // An unregistered type must not become a TypedException but a RuntimeException whose message
      // names the type.
      operations.throwTypedError("HTTP-MOCK:UNKNOWN", "unknown", null, null, null);
      fail();
    } catch (TypedException e) {
      fail("an unknown type is no typed error");
    } catch (RuntimeException e) {
      assertTrue(e.getMessage().contains("HTTP-MOCK:UNKNOWN"));
    }
  }

  @Test
  public void failingPayloadThrowsOnEveryRead() {
    InputStream payload = operations.createFailingPayload("broken");
    // Two attempts show that every read fails with the same "broken" message.
    for (int attempt = 0; attempt < 2; attempt++) {
      try {
        payload.read(new byte[8]);
        fail();
      } catch (IOException e) {
        assertEquals("broken", e.getMessage());
      }
    }
  }
}
