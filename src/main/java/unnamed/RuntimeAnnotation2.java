/*
 * Annotation kept at run time that exposes a companion singleton as an interface constant.
 */
package unnamed;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import org.jetbrains.annotations.NotNull;

@Retention(RetentionPolicy.RUNTIME)
public @interface RuntimeAnnotation2 {
    @NotNull
    RuntimeAnnotation2Companion Companion = RuntimeAnnotation2Companion.$$INSTANCE;
}
