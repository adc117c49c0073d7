package nz.co.dorrifen.one;

import dagger.hilt.android.internal.managers.a_2;

/**
 * Abstract with no members; exists to combine the listed interfaces.
 */
public abstract class DorrifenBaseActivity implements ob.b_2, a_2.a_3,
        dagger.hilt.android.internal.managers.b_2.d_2,
        vb.a_2 {
}
