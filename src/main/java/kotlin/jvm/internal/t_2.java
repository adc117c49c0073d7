/*
 * A factory whose reference methods return their argument as it is, and whose remaining methods
 * wrap their inputs in new g_2, r_2 or TypeReference objects.
 */
package kotlin.jvm.internal;

import java.util.List;

public class t_2 {

    public af.f_2 a(FunctionReference reference) {
        return reference;
    }

    public af.c_2 b(Class jClass) {
        return new g_2(jClass);
    }

    public af.e_2 c(Class jClass, String name) {
        return new r_2(jClass, name);
    }

    public af.g_2 d(MutablePropertyReference1 reference) {
        return reference;
    }

    public af.h_2 e(PropertyReference0 reference) {
        return reference;
    }

    public af.i_2 f(PropertyReference1 reference) {
        return reference;
    }

    public String g(l_2 function) {
        // Strips the 21-character "kotlin.jvm.functions." prefix, so
        // "kotlin.jvm.functions.Function1<...>" becomes "Function1<...>"; a class with no
        // interfaces throws.
        String name = function.getClass().getGenericInterfaces()[0].toString();
        return name.startsWith("kotlin.jvm.functions.") ? name.substring(21) : name;
    }

    public String h(Lambda lambda) {
        return g(lambda);
    }

    public af.k_2 i(af.d_2 classifier, List<af.m_2> arguments, boolean nullable) {
        return new TypeReference(classifier, arguments, nullable);
    }
}
