// Stand-in for the extension API's @ErrorTypes annotation: only what this code base uses.
package org.mule.runtime.extension.api.annotation.error;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import org.mule.runtime.extension.api.error.ErrorTypeDefinition;

/**
 * Names the enum of the extension's error types.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.TYPE})
public @interface ErrorTypes {

  Class<? extends ErrorTypeDefinition<?>> value();
}
