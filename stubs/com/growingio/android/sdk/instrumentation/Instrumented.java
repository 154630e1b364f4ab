// Stand-in for the GrowingIO SDK's @Instrumented marker, which is not served here.
package com.growingio.android.sdk.instrumentation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Target;

/**
 * Marks a listener method as instrumented for analytics; has no effect.
 */
@Target(ElementType.METHOD)
public @interface Instrumented {
}
