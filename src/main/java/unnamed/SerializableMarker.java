/*
 * Runtime-retained annotation that names a class through with, which defaults to eb5.
 */
package unnamed;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface SerializableMarker {

    Class with() default eb5.class;

}
