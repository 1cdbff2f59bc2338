/*
 * Tests the server connection provider as the extension host creates it, with its parameters put
 * in a map. The first test starts a plain HTTP server, checks that it answers and that disconnect
 * frees its port, then starts a TLS server on a fresh port and checks that the protocol and
 * cipher-suite parameters decide what a client offering more actually negotiates. The second test
 * holds a port open and checks that connect fails with a BindException somewhere in the cause
 * chain, only after the retry delays have passed. The shared host is closed after each test, which
 * disposes whatever it created.
 */
package org.mule.test.extensions.http.mock.internal.server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.InputStream;
import java.net.BindException;
import java.net.HttpURLConnection;
import java.net.ServerSocket;
import java.net.URL;
import java.security.KeyStore;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.TrustManagerFactory;

import org.example.host.ExtensionHost;
import org.junit.After;
import org.junit.Test;
import org.mule.runtime.api.connection.ConnectionException;
import org.mule.test.extensions.http.mock.internal.HTTPMockExtension;

public class HTTPMockServerConnectionProviderTest {

  private static final String CIPHER_SUITE = "TLS_ECDHE_RSA_WITH_AES_256_GCM_SHA384";

  private final ExtensionHost host = new ExtensionHost(HTTPMockExtension.class);

  @After
  public void close() {
    host.close();
  }

  /**
   * Binding to port 0 makes the system pick a free port, and the socket is closed before the
   * number is returned. Another process could take the port before the caller binds it.
   * ProxySourcesTest imports this method too.
   */
  static int freePort() throws Exception {
    try (ServerSocket socket = new ServerSocket(0)) {
      return socket.getLocalPort();
    }
  }

  /**
   * The host only creates classes the extension declares. It sets the fields named by the map's
   * keys and initialises the provider before returning it.
   */
  private HTTPMockServerConnectionProvider provider(Map<String, Object> parameters) throws Exception {
    return host.create(HTTPMockServerConnectionProvider.class, parameters);
  }

  @Test
  public void servesHttpOrTlsAndDisconnectFreesThePort() throws Exception {
    Map<String, Object> parameters = new HashMap<>();
    parameters.put("port", freePort());
    HTTPMockServerConnectionProvider plain = provider(parameters);
    HTTPMockServer server = plain.connect();
    URL url = new URL("http://127.0.0.1:" + parameters.get("port") + "/");
    // A 404 for "/" still shows that the server is listening and speaking HTTP. A refused
    // connection would throw here instead.
    assertEquals(404, ((HttpURLConnection) url.openConnection()).getResponseCode());
    plain.disconnect(server);
    // This bind throws BindException if disconnect left the server's socket open. Binding the port
    // is how the test checks that the port was released.
    new ServerSocket((Integer) parameters.get("port")).close();

    // The same map is reused, so the TLS provider gets a new port plus all the key-store and TLS
    // settings added below.
    parameters.put("port", freePort());
    parameters.put("keyStorePath", "server.p12");
    parameters.put("keyStorePassword", "changeit");
    parameters.put("keyPassword", "changeit");
    parameters.put("keyStoreType", "PKCS12");
    parameters.put("enabledProtocols", "TLSv1.2");
    // An unknown suite comes first, separated by a comma and a space. The test passes only if
    // connect still succeeds and the known suite is negotiated.
    parameters.put("enabledCipherSuites", "TLS_NO_SUCH_SUITE, " + CIPHER_SUITE);
    HTTPMockServerConnectionProvider tls = provider(parameters);
    server = tls.connect();

    // The client trusts the same PKCS12 file from the test classpath that the server uses as its
    // key store, so the server's certificate validates with no CA.
    KeyStore trusted = KeyStore.getInstance("PKCS12");
    try (InputStream in = getClass().getClassLoader().getResourceAsStream("server.p12")) {
      trusted.load(in, "changeit".toCharArray());
    }
    TrustManagerFactory trust = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
    trust.init(trusted);
    SSLContext context = SSLContext.getInstance("TLS");
    // Null key managers mean the client presents no certificate of its own.
    context.init(null, trust.getTrustManagers(), null);
    try (SSLSocket socket = (SSLSocket) context.getSocketFactory().createSocket("127.0.0.1", (Integer) parameters.get("port"))) {
      // The client offers TLSv1.3 as well. Getting TLSv1.2 back therefore shows that the server's
      // enabledProtocols limited the choice.
      socket.setEnabledProtocols(new String[] {"TLSv1.3", "TLSv1.2"});
      socket.startHandshake();
      assertEquals("TLSv1.2", socket.getSession().getProtocol());
      assertEquals(CIPHER_SUITE, socket.getSession().getCipherSuite());
    }
    tls.disconnect(server);
  }

  @Test
  public void portInUseIsRetriedThenGivesConnectionException() throws Exception {
    // The holder keeps the port bound for the whole connect attempt, so every retry finds the port
    // in use.
    try (ServerSocket holder = new ServerSocket(0)) {
      Map<String, Object> parameters = new HashMap<>();
      parameters.put("port", holder.getLocalPort());
      HTTPMockServerConnectionProvider provider = provider(parameters);
      // The start time is taken just before connect, so the elapsed time covers all of its
      // retries.
      long start = System.nanoTime();
      try {
        provider.connect();
        fail("the port is in use");
      } catch (ConnectionException e) {
        Throwable cause = e;
        // This walks the cause chain until it finds a BindException. If there is none, the walk
        // reaches null and throws NullPointerException, which fails the test.
        while (!(cause instanceof BindException)) {
          cause = cause.getCause();
        }
      }
      // Four retries back off 100 + 200 + 400 + 800 ms.
      assertTrue(TimeUnit.NANOSECONDS.toMillis(System.nanoTime() - start) >= 1500);
    }
  }
}
