package org.mule.runtime.core.api.config;

/**
 * Test-only stand-in for the runtime's manifest, which HttpServiceFunctions looks up by name: lets
 * a test set the runtime version. A null version reads as an unknown runtime.
 */
public class MuleManifest {

  public static String productVersion;

  public static String getProductVersion() {
    return productVersion;
  }
}
