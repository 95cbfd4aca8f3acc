// Stand-in for the Bukkit server API (not to be had here): marks a Listener method that takes one event.
package org.bukkit.event;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface EventHandler {
    /** With true, the method is not called for an event that an earlier handler cancelled. */
    boolean ignoreCancelled() default false;
}
