package org.mule.test.extensions.http.mock.internal;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Method;

import org.mule.runtime.api.meta.MuleVersion;

/**
 * Functions available at test-expression time on every HTTP-mock app.
 *
 * <p>
 * The active HTTP service implementation is read from {@code mule.http.service.implementation}. When it is not set,
 * the default is derived from the running Mule runtime version.
 */
public class HttpServiceFunctions {

  static final String SERVICE_IMPL_PROPERTY = "mule.http.service.implementation";

  public static boolean isGrizzly() {
    // The comparison ignores case because an explicit property value is returned exactly as set,
    // so "netty" or "Grizzly" must still match.
    return GRIZZLY_NAME.equalsIgnoreCase(httpServiceImplementation());
  }

  public static boolean isNetty() {
    return NETTY_NAME.equalsIgnoreCase(httpServiceImplementation());
  }

  /**
   * Resolves the requested HTTP service implementation. On runtimes older than {@code 4.8.0} the value is always
   * {@code GRIZZLY}. Otherwise an explicit {@code mule.http.service.implementation} value is returned as is; when it
   * is not set, the value is {@code NETTY} on runtimes at or above {@code 4.11.0} and {@code GRIZZLY} before that.
   * A missing or unparseable runtime version is treated as the newest runtime.
   */
  public static String httpServiceImplementation() {
    // The version gate runs before the property is read, so on runtimes older than 4.8.0 an
    // explicit property value is ignored.
    if (!isRuntimeAtLeast(NETTY_AVAILABLE_SINCE)) {
      return GRIZZLY_NAME;
    }
    String explicit = System.getProperty(SERVICE_IMPL_PROPERTY);
    // An empty property value counts as unset and falls back to the version-based default.
    if (explicit == null || explicit.isEmpty()) {
      return isRuntimeAtLeast(NETTY_DEFAULT_SINCE) ? NETTY_NAME : GRIZZLY_NAME;
    }
    return explicit;
  }

  // Runtimes older than this always report the Grizzly implementation.
  private static final String NETTY_AVAILABLE_SINCE = "4.8.0";

  // First runtime where Netty is the default implementation when none is set explicitly.
  private static final String NETTY_DEFAULT_SINCE = "4.11.0";

  private static final String NETTY_NAME = "NETTY";
  private static final String GRIZZLY_NAME = "GRIZZLY";

  /**
   * Resolves an application-relative resource path against the first directory next to {@code mule.home} that is not
   * the {@code container} directory.
   */
  public static String resolveAppResource(String relativePath) throws IOException {
    String muleHome = System.getProperty("mule.home");
    // If mule.home is not set, new File(null) throws NullPointerException.
    File appDir = new File(muleHome).getParentFile();
    // With several candidate directories, the one picked depends on the order listFiles returns
    // them in.
    File[] siblings = appDir.listFiles(f -> f.isDirectory() && !f.getName().equals("container"));
    if (siblings == null || siblings.length == 0) {
      throw new IOException("Cannot find MUnit application directory next to mule.home: " + muleHome);
    }
    // The canonical path resolves "." and ".." segments in relativePath.
    return new File(siblings[0], relativePath).getCanonicalPath();
  }

  private static boolean isRuntimeAtLeast(String baseline) {
    String current = getMuleRuntimeVersion();
    if (current == null || current.isEmpty()) {
      // Unknown runtime version: assume the newest behaviour.
      return true;
    }
    try {
      return new MuleVersion(current).atLeast(baseline);
    } catch (IllegalArgumentException e) {
      return true;
    }
  }

  private static String getMuleRuntimeVersion() {
    try {
      // MuleManifest is looked up reflectively. Any failure, including the class being absent,
      // yields null and so the newest-runtime behaviour.
      Class<?> muleManifest = Class.forName("org.mule.runtime.core.api.config.MuleManifest");
      Method getVersion = muleManifest.getMethod("getProductVersion");
      Object version = getVersion.invoke(null);
      return version != null ? version.toString() : null;
    } catch (Exception e) {
      return null;
    }
  }
}
