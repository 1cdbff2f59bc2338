// Stand-in for the extension API's @ParameterDsl annotation: only what this code base uses.
package org.mule.runtime.extension.api.annotation.dsl.xml;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * How a parameter may be written in the host's configuration.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.FIELD, ElementType.PARAMETER})
public @interface ParameterDsl {

  boolean allowInlineDefinition() default true;
}
