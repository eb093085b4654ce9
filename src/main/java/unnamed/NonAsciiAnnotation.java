/*
 * Runtime-retained annotation carrying one flag, false by default, readable through reflection.
 */
package unnamed;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface NonAsciiAnnotation
{
    boolean allowUnsafeNonAsciiValues() default false;
}
