/*
 * Static entry points that pass each call to one factory chosen when the class loads. That factory
 * is kotlin.reflect.jvm.internal.ReflectionFactoryImpl when the class is present and casts to t_2;
 * otherwise it is a plain t_2. Each method forwards its argument unchanged. c passes an empty
 * name, and j resolves the class through b before asking for a non-nullable type with no
 * arguments.
 */
package kotlin.jvm.internal;

import java.util.Collections;

public class s_2 {

    private static final t_2 a;
    private static final af.c_2[] b;

    static {
        t_2 factory = null;
        try {
            factory = (t_2) Class.forName("kotlin.reflect.jvm.internal.ReflectionFactoryImpl").newInstance();
        }
        catch (ClassCastException | ClassNotFoundException | InstantiationException | IllegalAccessException e) {
        }
        // The four listed exceptions are swallowed, so a missing or incompatible implementation
        // falls back to t_2 without any error.
        a = factory == null ? new t_2() : factory;
        b = new af.c_2[0];
    }

    public static af.f_2 a(FunctionReference reference) {
        return a.a(reference);
    }

    public static af.c_2 b(Class jClass) {
        return a.b(jClass);
    }

    public static af.e_2 c(Class jClass) {
        return a.c(jClass, "");
    }

    public static af.e_2 d(Class jClass, String name) {
        return a.c(jClass, name);
    }

    public static af.g_2 e(MutablePropertyReference1 reference) {
        return a.d(reference);
    }

    public static af.h_2 f(PropertyReference0 reference) {
        return a.e(reference);
    }

    public static af.i_2 g(PropertyReference1 reference) {
        return a.f(reference);
    }

    public static String h(l_2 function) {
        return a.g(function);
    }

    public static String i(Lambda lambda) {
        return a.h(lambda);
    }

    public static af.k_2 j(Class jClass) {
        return a.i(b(jClass), Collections.emptyList(), false);
    }
}
