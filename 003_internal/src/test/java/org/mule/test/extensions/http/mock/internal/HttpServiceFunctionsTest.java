/*
 * Tests how HttpServiceFunctions picks the HTTP service implementation and how it resolves an
 * application resource. The choice is driven by a system property and by the version in the test
 * MuleManifest, and the lookup by the mule.home property. All three are JVM-wide, so reset clears
 * them after every test to stop one test's settings from changing the next.
 */
package org.mule.test.extensions.http.mock.internal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.mule.test.extensions.http.mock.internal.HttpServiceFunctions.SERVICE_IMPL_PROPERTY;
import static org.mule.test.extensions.http.mock.internal.HttpServiceFunctions.httpServiceImplementation;
import static org.mule.test.extensions.http.mock.internal.HttpServiceFunctions.isGrizzly;
import static org.mule.test.extensions.http.mock.internal.HttpServiceFunctions.isNetty;
import static org.mule.test.extensions.http.mock.internal.HttpServiceFunctions.resolveAppResource;

import java.io.File;
import java.io.IOException;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.mule.runtime.core.api.config.MuleManifest;

public class HttpServiceFunctionsTest {

  @Rule
  public TemporaryFolder folder = new TemporaryFolder();

  @After
  public void reset() {
    // A null version reads as an unknown runtime.
    MuleManifest.productVersion = null;
    System.clearProperty(SERVICE_IMPL_PROPERTY);
    System.clearProperty("mule.home");
  }

  @Test
  public void propertyIsReturnedAsSetAndMatchedInAnyCase() {
    System.setProperty(SERVICE_IMPL_PROPERTY, "netty");
    // The property comes back in the casing it was set in.
    assertEquals("netty", httpServiceImplementation());
    assertTrue(isNetty());
    assertFalse(isGrizzly());
    System.setProperty(SERVICE_IMPL_PROPERTY, "Grizzly");
    // "Grizzly" still counts, so isGrizzly and isNetty compare ignoring case.
    assertTrue(isGrizzly());
    assertFalse(isNetty());
  }

  @Test
  public void versionGatesDecideWhenThePropertyIsUnsetOrTooEarly() {
    // With no property and no known version the answer is NETTY.
    assertEquals("NETTY", httpServiceImplementation());
    // An empty property counts as unset, so the version decides: 4.10.9 gives GRIZZLY, while
    // 4.11.0 and an unparseable version give NETTY.
    System.setProperty(SERVICE_IMPL_PROPERTY, "");
    MuleManifest.productVersion = "4.10.9";
    assertEquals("GRIZZLY", httpServiceImplementation());
    MuleManifest.productVersion = "4.11.0";
    assertEquals("NETTY", httpServiceImplementation());
    MuleManifest.productVersion = "unparseable";
    assertEquals("NETTY", httpServiceImplementation());

    // An explicit NETTY is kept only from 4.8.0 on; on 4.7.9 the answer falls back to GRIZZLY.
    System.setProperty(SERVICE_IMPL_PROPERTY, "NETTY");
    MuleManifest.productVersion = "4.7.9";
    assertEquals("GRIZZLY", httpServiceImplementation());
    MuleManifest.productVersion = "4.8.0";
    assertEquals("NETTY", httpServiceImplementation());
  }

  @Test
  public void appResourceResolvesInTheFolderBesideHomeThatIsNotContainer() throws IOException {
    // mule.home points at a "container" folder inside the temporary root.
    System.setProperty("mule.home", folder.newFolder("container").getPath());
    try {
      // Only the container folder exists beside home, so there is no application folder and an
      // IOException is expected.
      resolveAppResource("conf/a.txt");
      fail("no application folder yet");
    } catch (IOException expected) {
      // only the container folder is there
    }
    File app = folder.newFolder("app");
    // Once a sibling "app" folder exists the path resolves inside it and is canonical, so
    // conf/../conf/a.txt equals app/conf/a.txt.
    assertEquals(new File(app, "conf/a.txt").getCanonicalPath(), resolveAppResource("conf/../conf/a.txt"));
  }
}
