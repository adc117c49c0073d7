/*
 * Joins BaseViewModel2 and ViewModelContract into one abstract base, adding no members.
 */
package app.base.generic;

import app.base.viewmodel.BaseViewModel2;
import app.base.viewmodel.ViewModelContract;

public  abstract class AbstractGenericBase<T> extends BaseViewModel2<T> implements ViewModelContract<T> {

}
