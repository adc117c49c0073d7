/*
 * Persists ATM locations in the ATM table and reads them from JSON. Each row adds four access
 * flags to the shared DorrifenEntity data. Static helpers wipe or list every stored row through
 * CollectionUtils.
 */
package nz.co.dorrifen.one.model;

import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;
import com.google.gson.annotations.SerializedName;

import app.databinding.common.CollectionUtils;

import java.util.List;

@Table(name = "ATM")
public class ATM extends DorrifenEntity {

    public static void clearAll() {
        CollectionUtils.deleteAll(ATM.class);
    }

    public static List<ATM> getAll() {
        return CollectionUtils.getAllRecords(ATM.class);
    }

    private static final long serialVersionUID = 2L;

    @Column(name = "atm24hours")
    @SerializedName("ex_ATM_24HR")
    public final boolean is24hrs;

    @Column(name = "atmdepositfacility")
    @SerializedName("ex_ATM_Dep_Fcly")
    public final boolean hasDepositFacility;

    @Column(name = "atmdepositsmart")
    @SerializedName("ex_ATM_Smart")
    public final boolean isSmartATM;

    @Column(name = "atmbusinesshrsonly")
    @SerializedName("ex_ATM_Businesshours_Access_only")
    public final boolean isBusinessHoursOnly;

    /**
     * All four flags start false. Gson calls an existing no-arg constructor and then overwrites
     * the fields by reflection, so these values are only defaults.
     */
    public ATM() {
        this.is24hrs = false;
        this.hasDepositFacility = false;
        this.isSmartATM = false;
        isBusinessHoursOnly = false;
    }

    /**
     * The name, address, position and the two flags after them go to DorrifenEntity, with this
     * entity's type; the id is not kept. The four flags follow in field order.
     */
    public ATM(String id, String name, String address, double latitude, double longitude, boolean isActive, boolean isVisible,
               boolean is24hrs, boolean hasDepositFacility, boolean isSmartATM, boolean isBusinessHoursOnly) {
        // Passes the enum constant's name, "ATM", as the entity type string; the id argument goes
        // nowhere.
        super(name, DorrifenEntityType.ATM.name(), address, latitude, longitude, isActive, isVisible);
        this.is24hrs = is24hrs;
        this.hasDepositFacility = hasDepositFacility;
        this.isSmartATM = isSmartATM;
        this.isBusinessHoursOnly = isBusinessHoursOnly;
    }
}
