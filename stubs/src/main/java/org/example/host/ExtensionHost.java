// Stand-in for the host runtime that loads an extension. It reads the extension's declaration,
// creates only the components the declaration lists, sets their parameters, injects the services
// it holds and runs their initialise and dispose phases. Nothing more of the runtime is here.
package org.example.host;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import org.mule.runtime.api.component.ComponentIdentifier;
import org.mule.runtime.api.exception.ErrorTypeRepository;
import org.mule.runtime.api.lifecycle.Disposable;
import org.mule.runtime.api.lifecycle.Initialisable;
import org.mule.runtime.api.message.ErrorType;
import org.mule.runtime.api.scheduler.Scheduler;
import org.mule.runtime.api.scheduler.SchedulerService;
import org.mule.runtime.extension.api.annotation.Extension;
import org.mule.runtime.extension.api.annotation.ExpressionFunctions;
import org.mule.runtime.extension.api.annotation.Operations;
import org.mule.runtime.extension.api.annotation.Sources;
import org.mule.runtime.extension.api.annotation.connectivity.ConnectionProviders;
import org.mule.runtime.extension.api.annotation.error.ErrorTypes;
import org.mule.runtime.extension.api.annotation.param.Optional;
import org.mule.runtime.extension.api.annotation.param.Parameter;
import org.mule.runtime.extension.api.error.ErrorTypeDefinition;

/**
 * Loads one extension from its declaration class.
 */
public class ExtensionHost implements AutoCloseable {

  private final Set<Class<?>> declared = new HashSet<>();
  private final Map<ComponentIdentifier, ErrorType> errorTypes = new HashMap<>();
  private final List<Object> created = new ArrayList<>();
  private final SchedulerService schedulerService = PoolScheduler::new;
  private final ErrorTypeRepository errorTypeRepository =
      identifier -> java.util.Optional.ofNullable(errorTypes.get(identifier));

  /**
   * Reads the declaration and registers the extension's error types under its name.
   */
  public ExtensionHost(Class<?> declaration) {
    Extension extension = declaration.getAnnotation(Extension.class);
    if (extension == null) {
      throw new IllegalArgumentException(declaration.getName() + " is not an extension declaration");
    }
    if (declaration.isAnnotationPresent(Operations.class)) {
      declared.addAll(Arrays.asList(declaration.getAnnotation(Operations.class).value()));
    }
    if (declaration.isAnnotationPresent(ConnectionProviders.class)) {
      declared.addAll(Arrays.asList(declaration.getAnnotation(ConnectionProviders.class).value()));
    }
    if (declaration.isAnnotationPresent(Sources.class)) {
      declared.addAll(Arrays.asList(declaration.getAnnotation(Sources.class).value()));
    }
    if (declaration.isAnnotationPresent(ExpressionFunctions.class)) {
      declared.addAll(Arrays.asList(declaration.getAnnotation(ExpressionFunctions.class).value()));
    }
    if (declaration.isAnnotationPresent(ErrorTypes.class)) {
      for (ErrorTypeDefinition<?> definition : declaration.getAnnotation(ErrorTypes.class).value().getEnumConstants()) {
        ComponentIdentifier identifier =
            ComponentIdentifier.buildFromStringRepresentation(extension.name() + ":" + definition.name());
        errorTypes.put(identifier, new HostErrorType(extension.name(), definition.name()));
      }
    }
  }

  /**
   * Creates a declared component with its parameters: given values first (a string is converted to
   * the field's type), else the parameter's default. Then injects services and initialises it.
   */
  public <T> T create(Class<T> type, Map<String, ?> parameters) throws Exception {
    if (!declared.contains(type)) {
      throw new IllegalArgumentException(type.getName() + " is not declared by the extension");
    }
    T component = type.getDeclaredConstructor().newInstance();
    for (Class<?> c = type; c != Object.class; c = c.getSuperclass()) {
      for (Field field : c.getDeclaredFields()) {
        Object value = null;
        if (field.isAnnotationPresent(Parameter.class)) {
          value = parameters.get(field.getName());
          Optional optional = field.getAnnotation(Optional.class);
          // A parameter that is neither given nor defaulted is left at its field default with no
          // error here, while the Mule runtime rejects a missing required parameter.
          if (value == null && optional != null && !optional.defaultValue().isEmpty()) {
            value = optional.defaultValue();
          }
          if (value instanceof String) {
            value = convert((String) value, field.getType());
          }
        } else if (field.isAnnotationPresent(Inject.class)) {
          value = service(field.getType());
        }
        if (value != null) {
          field.setAccessible(true);
          field.set(component, value);
        }
      }
    }
    // Only initialise runs here, and close only disposes, while the Mule runtime also runs the
    // start and stop phases on components that implement them.
    if (component instanceof Initialisable) {
      ((Initialisable) component).initialise();
    }
    created.add(component);
    return component;
  }

  public <T> T create(Class<T> type) throws Exception {
    return create(type, Collections.emptyMap());
  }

  private Object service(Class<?> type) {
    if (type == SchedulerService.class) {
      return schedulerService;
    }
    if (type == ErrorTypeRepository.class) {
      return errorTypeRepository;
    }
    // Only these two services can be injected here, and any other @Inject field makes create
    // throw; the Mule runtime supplies many more.
    throw new IllegalStateException("The host holds no service of type " + type.getName());
  }

  private static Object convert(String value, Class<?> type) {
    if (type == String.class) {
      return value;
    }
    if (type == Integer.class || type == int.class) {
      return Integer.valueOf(value);
    }
    if (type == Boolean.class || type == boolean.class) {
      return Boolean.valueOf(value);
    }
    // Only String, int and boolean fields accept a string value here, while the Mule runtime
    // converts to more types, such as long and enums.
    throw new IllegalArgumentException("Cannot convert a parameter to " + type.getName());
  }

  /**
   * Disposes every component created, the newest first.
   */
  @Override
  public void close() {
    for (int i = created.size() - 1; i >= 0; i--) {
      if (created.get(i) instanceof Disposable) {
        ((Disposable) created.get(i)).dispose();
      }
    }
    created.clear();
  }

  /**
   * Runs tasks on a pool of daemon threads that grows as needed.
   */
  private static final class PoolScheduler extends ThreadPoolExecutor implements Scheduler {

    PoolScheduler() {
      super(0, Integer.MAX_VALUE, 60, TimeUnit.SECONDS, new SynchronousQueue<>(), task -> {
        Thread thread = new Thread(task, "host-io");
        thread.setDaemon(true);
        return thread;
      });
    }
  }

  private static final class HostErrorType implements ErrorType {

    private final String namespace;
    private final String identifier;

    HostErrorType(String namespace, String identifier) {
      this.namespace = namespace;
      this.identifier = identifier;
    }

    @Override
    public String getIdentifier() {
      return identifier;
    }

    @Override
    public String toString() {
      return namespace + ":" + identifier;
    }
  }
}
