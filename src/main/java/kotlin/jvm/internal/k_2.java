/*
 * Declares a single method that returns a je.g_2 of any type argument.
 */
package kotlin.jvm.internal;

public interface k_2 {
    je.g_2<?> a();
}
