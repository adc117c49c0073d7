package nz.co.dorrifen.one.model;

import com.google.gson.annotations.SerializedName;

public class StaffContact extends DorrifenEntity {

    private static final long serialVersionUID = 1L;

    @SerializedName("ex_O_location")
    public final String location;

    @SerializedName("ex_S_NameFS")
    public final String nameFS;

    @SerializedName("ex_S_NameSF")
    public final String nameSF;

    @SerializedName("ex_DDI")
    public final String phoneNumber;

    @SerializedName("ex_Staff_Dept")
    public final String staffDepartment;

    @SerializedName("ex_Staff_JobTitle")
    public final String staffJobTitle;

    /**
     * The name, address, position and the two flags after them go to DorrifenEntity, with this
     * entity's type; the id is not kept. The rest fill the fields in declaration
     * order.
     */
    public StaffContact(String id, String name, String address, double latitude, double longitude, boolean isActive, boolean isVisible, String location, String nameFS,
                        String nameSF, String phoneNumber, String staffDepartment, String staffJobTitle) {
        super(name, DorrifenEntityType.STAFF.name(), address, latitude, longitude, isActive, isVisible);
        this.location = location;
        this.nameFS = nameFS;
        this.nameSF = nameSF;
        this.phoneNumber = phoneNumber;
        this.staffDepartment = staffDepartment;
        this.staffJobTitle = staffJobTitle;
    }
}
