/*
 * Runtime-visible annotation with a required string and a non-ASCII opt-in flag defaulting to
 * false.
 */
package unnamed;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface NonAsciiValue {
   boolean allowUnsafeNonAsciiValues() default false;

   String value();
}
