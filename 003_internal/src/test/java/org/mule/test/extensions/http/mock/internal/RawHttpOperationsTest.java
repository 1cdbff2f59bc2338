/*
 * Tests two string helpers of RawHttpOperations: splitting a multipart body into one map per part,
 * and chunked transfer encoding. Each test gets its operations object from an ExtensionHost built
 * for HTTPMockExtension.
 */
package org.mule.test.extensions.http.mock.internal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import java.util.List;
import java.util.Map;

import org.example.host.ExtensionHost;
import org.junit.Test;

public class RawHttpOperationsTest {

  /**
   * The host is closed by try-with-resources right after it creates the instance, so the tests
   * call these helpers on an object whose host is already closed.
   */
  private static RawHttpOperations operations() throws Exception {
    try (ExtensionHost host = new ExtensionHost(HTTPMockExtension.class)) {
      return host.create(RawHttpOperations.class);
    }
  }

  @Test
  public void parsesEveryPartWithQuotedOrUnquotedFilename() throws Exception {
    String body = "--b\r\n"
        + "Content-Disposition: form-data; name=\"field\"\r\n\r\n"
        + "plain value\r\n"
        + "--b\r\n"
        + "Content-Disposition: form-data; name=\"quoted\"; filename=\"a b.txt\"\r\n"
        + "Content-Type: text/plain\r\n\r\n"
        + "first file\r\n"
        + "--b\r\n"
        + "Content-Disposition: form-data; name=\"unquoted\"; filename=c.json; size=2\r\n"
        + "Content-Type: application/json\r\n\r\n"
        + "{}\r\n"
        + "--b--\r\n";
    // The body has three parts: a plain field with no filename key, a quoted filename holding a
    // space, and an unquoted filename followed by size=2, which must not leak into the filename.
    List<Map<String, String>> parts = operations().parseMultipartParts(body, "multipart/form-data; boundary=b");

    assertEquals(3, parts.size());
    assertEquals("field", parts.get(0).get("name"));
    assertFalse(parts.get(0).containsKey("filename"));
    assertEquals("plain value", parts.get(0).get("content"));
    assertEquals("a b.txt", parts.get(1).get("filename"));
    assertEquals("text/plain", parts.get(1).get("contentType"));
    assertEquals("first file", parts.get(1).get("content"));
    assertEquals("unquoted", parts.get(2).get("name"));
    assertEquals("c.json", parts.get(2).get("filename"));
    assertEquals("application/json", parts.get(2).get("contentType"));
    assertEquals("{}", parts.get(2).get("content"));
  }

  @Test(timeout = 10000)
  public void encodesByteCountsInHexWithoutSplittingCharacters() throws Exception {
    RawHttpOperations operations = operations();
    // One é, two UTF-8 bytes, plus 24 x's makes 26 bytes, which is 1a in hex and fits in one
    // chunk.
    String text = "é" + new String(new char[24]).replace('\0', 'x');
    assertEquals("1a\r\n" + text + "\r\n0\r\n\r\n", operations.encodeChunked(text, 8192));
    // With a limit of 2 bytes, a gives a 1-byte chunk, é a 2-byte chunk and € a 3-byte chunk: a
    // chunk may go over the limit rather than split a character.
    assertEquals("1\r\na\r\n2\r\né\r\n3\r\n€\r\n0\r\n\r\n", operations.encodeChunked("aé€", 2));
    // Empty text gives only the closing zero-length chunk.
    assertEquals("0\r\n\r\n", operations.encodeChunked("", 8192));
  }
}
