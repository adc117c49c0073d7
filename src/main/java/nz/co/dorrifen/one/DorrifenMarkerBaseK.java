package nz.co.dorrifen.one;

import vb.a_2;

/**
 * Abstract with no members; exists only to combine two interfaces.
 */
public abstract class DorrifenMarkerBaseK implements ob.g_2,
        a_2 {
}
