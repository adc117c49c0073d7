/*
 * Holds the from and to code, particular and reference of a statement as nullable strings that
 * views can observe through data binding. Each setter stores a changed value and notifies with its
 * own fixed id, so listeners learn which property changed.
 */
package nz.co.dorrifen.one.model

import androidx.databinding.BaseObservable
import java.io.Serializable

class StatementDetails: BaseObservable(), Serializable, Cloneable {
    var fromCode: String? = null
        set(value) {
            // Equal values, null to null included, change nothing and send no notification.
            if (field != value) {
                field = value
                notifyPropertyChanged(6)
            }
        }

    var fromParticular: String? = null
        set(value) {
            if (field != value) {
                field = value
                notifyPropertyChanged(7)
            }
        }

    var fromReference: String? = null
        set(value) {
            if (field != value) {
                field = value
                notifyPropertyChanged(9)
            }
        }

    var toCode: String? = null
        set(value) {
            if (field != value) {
                field = value
                notifyPropertyChanged(16)
            }
        }

    var toParticular: String? = null
        set(value) {
            if (field != value) {
                field = value
                notifyPropertyChanged(17)
            }
        }

    var toReference: String? = null
        set(value) {
            if (field != value) {
                field = value
                notifyPropertyChanged(19)
            }
        }

    /**
     * Object.clone makes a shallow copy that shares the string values; implementing Cloneable
     * keeps that call from throwing.
     */
    public override fun clone(): StatementDetails {
        return super.clone() as StatementDetails
    }
}
