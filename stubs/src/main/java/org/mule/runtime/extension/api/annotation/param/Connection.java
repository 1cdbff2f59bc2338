// Stand-in for the extension API's @Connection annotation: only what this code base uses.
package org.mule.runtime.extension.api.annotation.param;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks the operation argument that receives the connection.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.PARAMETER})
public @interface Connection {
}
