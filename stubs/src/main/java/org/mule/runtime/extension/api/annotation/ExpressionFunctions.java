// Stand-in for the extension API's @ExpressionFunctions annotation: only what this code base uses.
package org.mule.runtime.extension.api.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Lists the classes whose public methods are the extension's expression functions.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.TYPE})
public @interface ExpressionFunctions {

  Class<?>[] value();
}
