// Stand-in for the extension API's @ConnectionProviders annotation: only what this code base uses.
package org.mule.runtime.extension.api.annotation.connectivity;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Lists the extension's connection providers.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.TYPE})
public @interface ConnectionProviders {

  Class<?>[] value();
}
