package org.mule.test.extensions.http.mock.internal.server;

import java.util.Base64;

/**
 * Utility class for parsing and validating NTLM proxy authentication messages.
 * <p>
 * This class provides static methods to parse Base64-encoded NTLM messages and
 * extract information about their message type (Type 1 = Negotiate, Type 3 = Authenticate).
 * <p>
 * The message type is identified by the 9th byte of the decoded NTLM message:
 * <ul>
 *   <li>Type 1 (NTLM Negotiate): message type byte = 1</li>
 *   <li>Type 2 (NTLM Challenge): message type byte = 2</li>
 *   <li>Type 3 (NTLM Authenticate): message type byte = 3</li>
 * </ul>
 */
final class NtlmMessageParser {

  /**
   * Pre-built NTLM Type 2 (Challenge) message in Base64 format.
   * This is a static challenge that can be reused across all authentication requests.
   * <p>
   * The message contains:
   * <ul>
   *   <li>NTLMSSP signature: "NTLMSSP\0"</li>
   *   <li>Message Type: 2 (Challenge)</li>
   *   <li>Server Challenge: a fixed 8-byte value</li>
   *   <li>Negotiation flags and other fields</li>
   * </ul>
   */
  static final String TYPE_2_CHALLENGE =
      "NTLM TlRMTVNTUAACAAAAAAAAACgAAAABggAAU3J2Tm9uY2UAAAAAAAAAAA==";

  /**
   * Static helpers only; never instantiated.
   */
  private NtlmMessageParser() {}

  /**
   * Checks if the given Authorization header contains an NTLM Type 1 (Negotiate) message.
   *
   * @param header the Authorization header value (e.g., "NTLM TlRMTVNTUAABAAAA...")
   * @return true if the header contains a Type 1 NTLM message, false otherwise
   */
  static boolean isType1(String header) {
    // Only the type byte is compared; the signature in bytes 0 to 7 is not checked.
    return isTypeN(header, 1);
  }

  /**
   * Checks if the given Authorization header contains an NTLM Type 3 (Authenticate) message.
   *
   * @param header the Authorization header value (e.g., "NTLM TlRMTVNTUAADAAAA...")
   * @return true if the header contains a Type 3 NTLM message, false otherwise
   */
  static boolean isType3(String header) {
    return isTypeN(header, 3);
  }

  /**
   * Checks if the given Authorization header contains an NTLM message of a specific type.
   *
   * @param header the Authorization header value
   * @param n the expected message type (1 for Negotiate, 3 for Authenticate)
   * @return true if the header contains the specified NTLM message type, false otherwise
   */
  private static boolean isTypeN(String header, int n) {
    // The prefix is case-sensitive. A second space after "NTLM" ends up in the Base64 input and
    // makes decoding fail.
    if (header == null || !header.startsWith("NTLM ")) {
      return false;
    }
    try {
      // substring(5) skips the five characters "NTLM ". Invalid Base64 throws and yields false
      // below, as does a payload shorter than 9 bytes.
      byte[] decoded = Base64.getDecoder().decode(header.substring(5));
      // Message type is at byte offset 8 in NTLM messages
      return decoded.length >= 9 && decoded[8] == n;
    } catch (Exception e) {
      // Any decoding failure counts as "not this type", so the caller falls through to its invalid
      // branch.
      return false;
    }
  }

}
