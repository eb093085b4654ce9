/*
 * Runtime-visible annotation carrying a required string value and an encoded flag that defaults to
 * false.
 */
package unnamed;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface Path2 {
	String value();

	boolean encoded() default false;
}
