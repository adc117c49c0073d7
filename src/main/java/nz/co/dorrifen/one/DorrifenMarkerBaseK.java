/*
 * Abstract Hilt component type for views attached to a fragment; it adds no members.
 */
package nz.co.dorrifen.one;

import dagger.hilt.android.components.ViewWithFragmentComponent;
import dagger.hilt.internal.GeneratedComponent;

public abstract class DorrifenMarkerBaseK implements ViewWithFragmentComponent,
        GeneratedComponent {
}
