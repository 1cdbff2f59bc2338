/*
 * Emulates a proxy that demands NTLM authentication on CONNECT requests before opening a tunnel.
 * Each CONNECT is judged only by its Proxy-Authorization header. No header gets a 407 offering
 * NTLM, and a Type 1 message gets a 407 carrying the fixed Type 2 challenge from
 * NtlmMessageParser. A Type 3 message is accepted without checking its credentials and handed to
 * Jetty's ConnectHandler to build the tunnel. No state is kept between steps.
 */
package org.mule.test.extensions.http.mock.internal.server;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.eclipse.jetty.proxy.ConnectHandler;
import org.eclipse.jetty.server.Request;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class NtlmConnectProxyServlet extends ConnectHandler {

  private static final Logger LOGGER = LoggerFactory.getLogger(NtlmConnectProxyServlet.class);
  private static final String PROXY_AUTHORIZATION = "Proxy-Authorization";
  private static final String PROXY_AUTHENTICATE = "Proxy-Authenticate";

  @Override
  protected void handleConnect(Request baseRequest, HttpServletRequest request, HttpServletResponse response,
                               String serverAddress) {

    String auth = request.getHeader(PROXY_AUTHORIZATION);

    LOGGER.debug("CONNECT request for {} with auth: {}", serverAddress, auth != null ? "present" : "absent");

    // === STEP 1: No auth → send initial NTLM challenge ===
    if (auth == null) {
      LOGGER.debug("Step 1: No auth, sending initial NTLM challenge");
      response.setStatus(HttpServletResponse.SC_PROXY_AUTHENTICATION_REQUIRED);
      response.addHeader(PROXY_AUTHENTICATE, "NTLM");
      // Keep-alive is requested because the NTLM handshake expects the next request on the same
      // connection.
      response.setHeader("Connection", "keep-alive");
      baseRequest.setHandled(true);
      return;
    }

    // === STEP 2: Type 1 (Negotiate) → send Type 2 (Challenge) ===
    if (NtlmMessageParser.isType1(auth)) {
      LOGGER.debug("Step 2: Received Type 1, sending Type 2 challenge");
      response.setStatus(HttpServletResponse.SC_PROXY_AUTHENTICATION_REQUIRED);
      response.setHeader(PROXY_AUTHENTICATE, NtlmMessageParser.TYPE_2_CHALLENGE);
      response.setHeader("Connection", "keep-alive");
      baseRequest.setHandled(true);
      return;
    }

    // === STEP 3: Type 3 (Authenticate) → connect to target ===
    if (NtlmMessageParser.isType3(auth)) {
      LOGGER.debug("Step 3: Received Type 3, authentication successful - establishing tunnel");
      super.handleConnect(baseRequest, request, response, serverAddress);
      return;
    }

    // === INVALID: Not NTLM or malformed ===
    LOGGER.warn("Invalid NTLM auth header: {}", auth);
    // Anything else, including a Type 2 message or an undecodable header, gets a bare 407 with no
    // challenge header, which ends the handshake.
    response.setStatus(HttpServletResponse.SC_PROXY_AUTHENTICATION_REQUIRED);
    baseRequest.setHandled(true);
  }

}
