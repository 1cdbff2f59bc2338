package org.mule.test.extensions.http.mock.internal;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.servlet.http.Part;

import org.eclipse.jetty.util.MultiPartInputStreamParser;
import org.mule.runtime.extension.api.annotation.param.MediaType;
import org.mule.runtime.extension.api.annotation.param.Optional;

/**
 * Operations for raw HTTP testing: multipart body parsing and chunked body generation.
 */
public class RawHttpOperations {

  /**
   * Parse multipart body parts from the given body string. Returns a list of parts, each containing name, optional filename,
   * contentType, and content.
   *
   * @param body the raw multipart body string
   * @param contentType the Content-Type header value including the boundary parameter
   */
  public List<Map<String, String>> parseMultipartParts(String body, String contentType) throws IOException {
    // The body is turned back into UTF-8 bytes, so any non-UTF-8 bytes in the original body are
    // already lost by this point; a null body or content type throws before parsing starts.
    MultiPartInputStreamParser parser =
        new MultiPartInputStreamParser(new ByteArrayInputStream(body.getBytes(StandardCharsets.UTF_8)),
                                       contentType, null, null);
    Collection<Part> parts = parser.getParts();

    List<Map<String, String>> result = new ArrayList<>();
    for (Part part : parts) {
      Map<String, String> map = new HashMap<>();
      map.put("name", part.getName());

      String disposition = part.getHeader("Content-Disposition");
      if (disposition != null && disposition.contains("filename=")) {
        // The 9 is the length of "filename=", so the substring starts right after the equals sign,
        // e.g. "form-data; filename=\"a.txt\"" yields "\"a.txt\"".
        String afterFilename = disposition.substring(disposition.indexOf("filename=") + 9);
        String filename;
        if (afterFilename.startsWith("\"")) {
          // A quoted name runs up to the next quote; an escaped quote inside the name ends it
          // early, and a missing closing quote makes indexOf return -1 and substring throw.
          filename = afterFilename.substring(1, afterFilename.indexOf('"', 1));
        } else {
          // An unquoted name ends at the first semicolon or whitespace, so "filename=a.txt;
          // size=3" gives "a.txt".
          filename = afterFilename.split("[;\\s]")[0];
        }
        map.put("filename", filename);
      }

      map.put("contentType", part.getContentType());
      // Part content is decoded as UTF-8 whatever charset the part declares.
      map.put("content", readString(part.getInputStream()));
      result.add(map);
    }
    return result;
  }

  /**
   * Encode a string payload into HTTP chunked transfer encoding format. Each chunk is sized to be as close to {@code chunkSize}
   * as possible without splitting a UTF-8 sequence mid-byte.
   *
   * @param body the string to encode
   * @param chunkSize maximum chunk size in bytes (default 8192); a character longer than it takes a chunk of its own
   * @return the chunked-encoded string
   */
  @MediaType(value = "*/*", strict = false)
  public String encodeChunked(String body, @Optional(defaultValue = "8192") int chunkSize) {
    // An empty body still yields a valid chunked stream made of only the terminating zero-length
    // chunk.
    if (body == null || body.isEmpty()) {
      return "0\r\n\r\n";
    }

    byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
    StringBuilder chunkedBody = new StringBuilder();
    int offset = 0;

    while (offset < bytes.length) {
      // A chunkSize of zero puts each character in a chunk of its own and a negative one fails;
      // callers must pass a positive size.
      int currentChunkSize = Math.min(chunkSize, bytes.length - offset);

      // Back up to not split multi-byte UTF-8 sequences
      if (offset + currentChunkSize < bytes.length) {
        // Continuation bytes have the bit pattern 10xxxxxx, so the cut moves back until the next
        // chunk starts on a lead byte. A character longer than chunkSize would leave nothing, so it
        // goes whole into its own chunk instead.
        while (currentChunkSize > 0 && ((bytes[offset + currentChunkSize] & 0xC0) == 0x80)) {
          currentChunkSize--;
        }
        while (currentChunkSize == 0 || (offset + currentChunkSize < bytes.length
            && (bytes[offset + currentChunkSize] & 0xC0) == 0x80)) {
          currentChunkSize++;
        }
      }

      // The chunk size is a byte count, not a character count, e.g. 8192 bytes is written as
      // "2000".
      chunkedBody.append(Integer.toHexString(currentChunkSize)).append("\r\n");
      // Each chunk holds whole UTF-8 sequences, so decoding it back to a String keeps the byte
      // count that was written in the header.
      chunkedBody.append(new String(bytes, offset, currentChunkSize, StandardCharsets.UTF_8));
      chunkedBody.append("\r\n");

      offset += currentChunkSize;
    }

    chunkedBody.append("0\r\n\r\n");
    return chunkedBody.toString();
  }

  /**
   * Reads to end of stream without closing it, and decodes the bytes as UTF-8.
   */
  private static String readString(InputStream in) throws IOException {
    ByteArrayOutputStream out = new ByteArrayOutputStream();
    byte[] buf = new byte[4096];
    int read;
    while ((read = in.read(buf)) != -1) {
      out.write(buf, 0, read);
    }
    return out.toString(StandardCharsets.UTF_8.name());
  }
}
