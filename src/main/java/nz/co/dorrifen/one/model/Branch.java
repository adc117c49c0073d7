/*
 * Persists bank branches in the Branch table and maps them from JSON. Each branch adds a phone
 * number, a fax, raw opening-hours strings for each weekday and an open-late flag to the shared
 * DorrifenEntity data. Static helpers wipe, count and list rows through CollectionUtils.
 * getSanitisedPhoneNumber strips formatting characters from the stored number.
 */
package nz.co.dorrifen.one.model;

import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;
import com.google.gson.annotations.SerializedName;

import app.databinding.common.CollectionUtils;

import java.util.List;

@Table(name = "Branch")
public class Branch extends DorrifenEntity implements MapItem {

    public static void clearAll() {
        CollectionUtils.deleteAll(Branch.class);
    }

    public static boolean isDatabaseEmpty() {
        // True only when the row count is exactly zero.
        return CollectionUtils.countRows(Branch.class) == 0;
    }

    public static List<Branch> getAll() {
        return CollectionUtils.getAllRecords(Branch.class);
    }

    private static final long serialVersionUID = 2L;

    @Column(name = "phone")
    @SerializedName("ex_DDI")
    public final String phoneNumber;

    /**
     * Each day's hours are kept as the raw string from its JSON key; nothing here parses them.
     */
    @Column(name = "hrsmon")
    @SerializedName("ex_OpenHrsMon")
    public final String mondayHours;

    @Column(name = "hrstue")
    @SerializedName("ex_OpenHrsTue")
    public final String tuedayHours;

    @Column(name = "hrswed")
    @SerializedName("ex_OpenHrsWed")
    public final String wednesdayHours;

    @Column(name = "hrsthur")
    @SerializedName("ex_OpenHrsThu")
    public final String thursdayHours;

    @Column(name = "hrsfri")
    @SerializedName("ex_OpenHrsFri")
    public final String fridayHours;

    @Column(name = "hrssat")
    @SerializedName("ex_OpenHrsSat")
    public final String saturdayHours;

    @Column(name = "hrssun")
    @SerializedName("ex_OpenHrsSun")
    public final String sundayHours;

    @Column(name = "openlate")
    @SerializedName("ex_Open_Late")
    public final boolean openLate;

    @Column(name = "fax")
    @SerializedName("ex_Branch_Fax")
    public final String branchFax;

    public String getSanitisedPhoneNumber(){
        // Removes whitespace, parentheses and hyphens, so "(09) 555-0100" becomes "095550100". A
        // null phone number throws NullPointerException.
        return phoneNumber.replaceAll("[\\s\\(\\)-]", "");
    }

    /**
     * Every field starts null or false. Gson calls an existing no-arg constructor and then sets
     * fields by reflection, so these values are defaults only.
     */
    public Branch() {
        this.phoneNumber = null;
        this.mondayHours = null;
        this.tuedayHours = null;
        this.wednesdayHours = null;
        this.thursdayHours = null;
        this.fridayHours = null;
        this.saturdayHours = null;
        this.sundayHours = null;
        this.openLate = false;
        this.branchFax = null;
    }

    /**
     * The name, address, position and the two flags after them go to DorrifenEntity, with this
     * entity's type; the id is not kept. The rest fill the fields in order: phone,
     * Monday to Sunday hours, openLate, fax.
     */
    public Branch(String id, String name, String address, double latitude, double longitude, boolean isActive, boolean isVisible, String phoneNumber,
                  String mondayHours, String tuedayHours, String wednesdayHours, String thursdayHours, String fridayHours, String saturdayHours,
                  String sundayHours, boolean openLate, String branchFax) {
        // The type string is the enum constant's name, "BRANCH".
        super(name, DorrifenEntityType.BRANCH.name(), address, latitude, longitude, isActive, isVisible);
        this.phoneNumber = phoneNumber;
        this.mondayHours = mondayHours;
        this.tuedayHours = tuedayHours;
        this.wednesdayHours = wednesdayHours;
        this.thursdayHours = thursdayHours;
        this.fridayHours = fridayHours;
        this.saturdayHours = saturdayHours;
        this.sundayHours = sundayHours;
        this.openLate = openLate;
        this.branchFax = branchFax;
    }
}
