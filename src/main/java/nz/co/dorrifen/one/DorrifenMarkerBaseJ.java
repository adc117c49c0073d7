package nz.co.dorrifen.one;

import vb.a_2;

/**
 * Abstract with no members; exists only to combine three interfaces.
 */
public abstract class DorrifenMarkerBaseJ implements ob.f_2,
        sb.d_2.c_2,
        a_2 {
}
