package nz.co.dorrifen.one;

import dagger.hilt.android.internal.managers.ViewComponentManager;

import nz.co.dorrifen.one.ui.MasterActivityInjector;

import ob.a_2;

/**
 * Abstract with no members; it only gathers the listed interfaces into one type.
 */
public abstract class DorrifenBaseFragment
        implements a_2,
        sb.a_2.a_3,
        sb.e_2,
        dagger.hilt.android.internal.managers.g_2.a_2,
        ViewComponentManager.a_2,
        vb.a_2,
        MasterActivityInjector,
        nz.co.dorrifen.one.ui.base.c_2 {
}
