/*
 * Stand-in for the PaperParcel runtime (no registry serves it): the members that the project's
 * PaperParcel*.java files call, written from those callers.
 */
package paperparcel;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/** Marks a class whose PaperParcel* companion reads and writes it. */
@Retention(RetentionPolicy.CLASS)
@Target(ElementType.TYPE)
public @interface PaperParcel {
}
