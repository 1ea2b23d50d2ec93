/*
 * Carries every answer for one stand record as a mutable bean. Nearly all values are kept as
 * strings, two are string lists, and each has a plain getter and setter with no parsing or checks.
 * Fields given a default read back as that text until a setter overwrites it, while the rest read
 * back null. The class is Serializable so a whole instance can ride in an Intent extra, as the
 * login task does after filling in only the creator.
 */
package MileTec;

import java.io.Serializable;
import java.util.List;

/**
 * Serializable is what lets an instance go into an Intent with putExtra. Every field must then
 * hold a serializable value; all the String fields do, while the two List fields depend on the
 * list object that was supplied.
 */
public class StandDataToPojo implements Serializable{

    /**
     * Free-text fields such as this one start null, so readers must handle null until a setter has
     * run.
     */
    String StandName = null;
    String Location = null;
    String YearOfOperation = null;
    String RepresentativeName = null;
    String AddressOfRepresentative = null;
    String RepresentativeMobileNo = null;
    String StandType = null;
    String RegistrationNumber = null;
    /**
     * Numeric values are kept as text. This field and the others that default to "0.0" read back
     * as a zero decimal string when never set, so Double.parseDouble on an untouched value gives
     * 0.0.
     */
    String AreaOfStand = "0.0";
    String MaintenanceAgencyName = null;
    String TypeOfAgency = null;
    String MaintananceStaff = null;
    /**
     * Both parking charge fields default to "0.0". The setter takes any string, so text that does
     * not parse as a number can still be stored.
     */
    String ThreeWhellerParkingCharges = "0.0";
    String FourWhellerParkingCharges = "0.0";
    String WeekDay = "0.0";
    String WeekEnd = "0.0";
    /**
     * The two body type fields and StateName have no initializer, which for a String field means
     * null, the same as the explicit null fields.
     */
    String ThreeWheelerBodyType;
    String FourWheelerBodyType;
    String StateName;
    /**
     * The sixteen fields from here through HawkRefregirated form a grid of four names by the
     * suffixes Open, Closed, Insulated and Refregirated. Each defaults to "0", an integer-style
     * string, unlike the "0.0" fields.
     */
    String BettleOpen = "0";
    String BettleClosed = "0";
    String BettleInsulated = "0";
    String BettleRefregirated = "0";
    String RollerOpen = "0";
    String RollerClosed = "0";
    String RollerInsulated = "0";
    String RollerRefregirated = "0";
    String WhistlerOpen = "0";
    String WhistlerClosed = "0";
    String WhistlerInsulated = "0";
    String WhistlerRefregirated = "0";
    String HawkOpen = "0";
    String HawkClosed = "0";
    String HawkInsulated = "0";
    String HawkRefregirated = "0";
    /**
     * Defaults to "0.0", a decimal string. Integer.parseInt on the untouched value throws
     * NumberFormatException, while Double.parseDouble returns 0.0.
     */
    String MaxNumberOfVhenParked = "0.0";
    String PreDominantUseOfVehicle = null;
    /**
     * Both list fields start null rather than empty, so iterating what getTypesOfGoodsHandel or
     * getFacilitiesAvailable returns before a setter runs throws a NullPointerException.
     */
    List<String> TypesOfGoodsHandel = null;
    List<String> FacilitiesAvailable = null;
    String AnyIssue = null;
    String ImageName = null;
    /**
     * Latitude and Longitude start as "0.0", so an unset record reads as coordinates 0.0, 0.0
     * rather than as missing.
     */
    String Latitude = "0.0";
    String Longitude = "0.0";
    /**
     * CreatedBy is the one field PerformLoginTask fills, with the user id, before the bean is
     * handed to the next screen.
     */
    String CreatedBy = null;
    String ModifiedBy = null;
    String MacAddress = null;
    String IPAddress = null;
    String DateTime = null;
    /**
     * Defaults to "0" rather than null, unlike MacAddress and IPAddress.
     */
    String DeviceIMEINumber = "0";
    String CityName = null;

    public String getStandName() {

        return StandName;
    }

    /**
     * Setters store the argument as given, null included, and replace any default. None of them
     * trims or validates.
     */
    public void setStandName(String standName) {

        this.StandName = standName;
    }

    public String getLocation() {

        return Location;
    }

    public void setLocation(String location) {

        this.Location = location;
    }

    public String getYearOfOperation() {

        return YearOfOperation;
    }

    public void setYearOfOperation(String yearOfOperation) {

        this.YearOfOperation = yearOfOperation;
    }

    public String getRepresentativeName() {

        return RepresentativeName;
    }

    public void setRepresentativeName(String representativeName) {

        this.RepresentativeName = representativeName;
    }

    public String getAddressOfRepresentative() {

        return AddressOfRepresentative;
    }

    public void setAddressOfRepresentative(String addressOfRepresentative) {

        this.AddressOfRepresentative = addressOfRepresentative;
    }

    public String getRepresentativeMobileNo() {

        return RepresentativeMobileNo;
    }

    public void setRepresentativeMobileNo(String representativeMobileNo) {

        this.RepresentativeMobileNo = representativeMobileNo;
    }

    public String getStandType() {

        return StandType;
    }

    public void setStandType(String standType) {

        this.StandType = standType;
    }

    public String getRegistrationNumber() {

        return RegistrationNumber;
    }

    public void setRegistrationNumber(String registrationNumber) {

        this.RegistrationNumber = registrationNumber;
    }

    public String getAreaOfStand() {

        return AreaOfStand;
    }

    public void setAreaOfStand(String areaOfStand) {

        this.AreaOfStand = areaOfStand;
    }

    public String getMaintenanceAgencyName() {

        return MaintenanceAgencyName;
    }

    public void setMaintenanceAgencyName(String maintenanceAgencyName) {

        this.MaintenanceAgencyName = maintenanceAgencyName;
    }

    public String getTypeOfAgency() {

        return TypeOfAgency;
    }

    public void setTypeOfAgency(String typeOfAgency) {

        this.TypeOfAgency = typeOfAgency;
    }

    public String getMaintananceStaff() {

        return MaintananceStaff;
    }

    public void setMaintananceStaff(String maintananceStaff) {

        this.MaintananceStaff = maintananceStaff;
    }

    public String getThreeWhellerParkingCharges() {

        return ThreeWhellerParkingCharges;
    }

    public void setThreeWhellerParkingCharges(String threeWhellerParkingCharges) {

        this.ThreeWhellerParkingCharges = threeWhellerParkingCharges;
    }

    public String getFourWhellerParkingCharges() {

        return FourWhellerParkingCharges;
    }

    public void setFourWhellerParkingCharges(String fourWhellerParkingCharges) {

        this.FourWhellerParkingCharges = fourWhellerParkingCharges;
    }

    public String getWeekDay() {

        return WeekDay;
    }

    public void setWeekDay(String weekDay) {

        this.WeekDay = weekDay;
    }

    public String getWeekEnd() {

        return WeekEnd;
    }

    public void setWeekEnd(String weekEnd) {

        this.WeekEnd = weekEnd;
    }

    public String getMaxNumberOfVhenParked() {

        return MaxNumberOfVhenParked;
    }

    public void setMaxNumberOfVhenParked(String maxNumberOfVhenParked) {

        this.MaxNumberOfVhenParked = maxNumberOfVhenParked;
    }

    public String getPreDominantUseOfVehicle() {

        return PreDominantUseOfVehicle;
    }

    public void setPreDominantUseOfVehicle(String preDominantUseOfVehicle) {

        this.PreDominantUseOfVehicle = preDominantUseOfVehicle;
    }

    public String getAnyIssue() {

        return AnyIssue;
    }

    public void setAnyIssue(String anyIssue) {

        this.AnyIssue = anyIssue;
    }

    public String getImageName() {

        return ImageName;
    }

    public void setImageName(String imageName) {

        this.ImageName = imageName;
    }

    public String getLatitude() {

        return Latitude;
    }

    public void setLatitude(String latitude) {

        this.Latitude = latitude;
    }

    public String getLongitude() {

        return Longitude;
    }

    public void setLongitude(String longitude) {

        this.Longitude = longitude;
    }

    public String getCreatedBy() {

        return CreatedBy;
    }

    public void setCreatedBy(String createdBy) {

        this.CreatedBy = createdBy;
    }

    public String getModifiedBy() {

        return ModifiedBy;
    }

    public void setModifiedBy(String modifiedBy) {

        this.ModifiedBy = modifiedBy;
    }

    public String getMacAddress() {

        return MacAddress;
    }

    public void setMacAddress(String macAddress) {

        this.MacAddress = macAddress;
    }

    public String getIPAddress() {

        return IPAddress;
    }

    /**
     * The parameter shares the field's name, so the this. prefix is what makes the assignment
     * reach the field. Without it the parameter would be assigned to itself and the field would
     * stay null.
     */
    public void setIPAddress(String IPAddress) {

        this.IPAddress = IPAddress;
    }

    public String getDateTime() {

        return DateTime;
    }

    public void setDateTime(String dateTime) {

        this.DateTime = dateTime;
    }

    /**
     * Returns the same list object the setter received, not a copy, so changes a caller makes to
     * it show up in this bean.
     */
    public List<String> getTypesOfGoodsHandel() {

        return TypesOfGoodsHandel;
    }

    /**
     * Keeps the caller's list reference. If that list's class is not serializable, serializing the
     * bean for an Intent throws.
     */
    public void setTypesOfGoodsHandel(List<String> typesOfGoodsHandel) {

        this.TypesOfGoodsHandel = typesOfGoodsHandel;
    }

    public List<String> getFacilitiesAvailable() {

        return FacilitiesAvailable;
    }

    public void setFacilitiesAvailable(List<String> facilitiesAvailable) {

        this.FacilitiesAvailable = facilitiesAvailable;
    }

    public String getStateName() {

        return StateName;
    }

    public void setStateName(String stateName) {

        this.StateName = stateName;
    }

    /**
     * getCityName sits apart from setCityName further down; the pair still reads and writes the
     * same CityName field.
     */
    public String getCityName() {

        return CityName;
    }

    /**
     * These Whistler and Hawk accessors assign without this. That works because each parameter
     * starts with a lowercase letter and so differs from the capitalized field.
     */
    public String getWhistlerOpen() {
        return WhistlerOpen;
    }

    public void setWhistlerOpen(String whistlerOpen) {
        WhistlerOpen = whistlerOpen;
    }

    public String getWhistlerClosed() {
        return WhistlerClosed;
    }

    public void setWhistlerClosed(String whistlerClosed) {
        WhistlerClosed = whistlerClosed;
    }

    public String getWhistlerInsulated() {
        return WhistlerInsulated;
    }

    public void setWhistlerInsulated(String whistlerInsulated) {
        WhistlerInsulated = whistlerInsulated;
    }

    public String getWhistlerRefregirated() {
        return WhistlerRefregirated;
    }

    public void setWhistlerRefregirated(String whistlerRefregirated) {
        WhistlerRefregirated = whistlerRefregirated;
    }

    public String getHawkOpen() {
        return HawkOpen;
    }

    public void setHawkOpen(String hawkOpen) {
        HawkOpen = hawkOpen;
    }

    public String getHawkClosed() {
        return HawkClosed;
    }

    public void setHawkClosed(String hawkClosed) {
        HawkClosed = hawkClosed;
    }

    public String getHawkInsulated() {
        return HawkInsulated;
    }

    public void setHawkInsulated(String hawkInsulated) {
        HawkInsulated = hawkInsulated;
    }

    public String getHawkRefregirated() {
        return HawkRefregirated;
    }

    public void setHawkRefregirated(String hawkRefregirated) {
        HawkRefregirated = hawkRefregirated;
    }

    public void setCityName(String cityName) {

        this.CityName = cityName;
    }

    public String getThreeWheelerBodyType() {

        return ThreeWheelerBodyType;
    }

    public void setThreeWheelerBodyType(String threeWheelerBodyType) {

        this.ThreeWheelerBodyType = threeWheelerBodyType;
    }

    public String getFourWheelerBodyType() {

        return FourWheelerBodyType;
    }

    public void setFourWheelerBodyType(String fourWheelerBodyType) {

        this.FourWheelerBodyType = fourWheelerBodyType;
    }

    /**
     * The Bettle and Roller accessors follow the same unqualified assignment pattern, and each
     * getter returns "0" until its setter runs.
     */
    public String getBettleOpen() {
        return BettleOpen;
    }

    public void setBettleOpen(String bettleOpen) {
        BettleOpen = bettleOpen;
    }

    public String getBettleClosed() {
        return BettleClosed;
    }

    public void setBettleClosed(String bettleClosed) {
        BettleClosed = bettleClosed;
    }

    public String getBettleInsulated() {
        return BettleInsulated;
    }

    public void setBettleInsulated(String bettleInsulated) {
        BettleInsulated = bettleInsulated;
    }

    public String getBettleRefregirated() {
        return BettleRefregirated;
    }

    public void setBettleRefregirated(String bettleRefregirated) {
        BettleRefregirated = bettleRefregirated;
    }

    public String getRollerOpen() {
        return RollerOpen;
    }

    public void setRollerOpen(String rollerOpen) {
        RollerOpen = rollerOpen;
    }

    public String getRollerClosed() {
        return RollerClosed;
    }

    public void setRollerClosed(String rollerClosed) {
        RollerClosed = rollerClosed;
    }

    public String getRollerInsulated() {
        return RollerInsulated;
    }

    public void setRollerInsulated(String rollerInsulated) {
        RollerInsulated = rollerInsulated;
    }

    public String getRollerRefregirated() {
        return RollerRefregirated;
    }

    public void setRollerRefregirated(String rollerRefregirated) {
        RollerRefregirated = rollerRefregirated;
    }

    /**
     * Returns "0" when never set, so an unset value looks the same as a stored "0".
     */
    public String getDeviceIMEINumber() {
        return DeviceIMEINumber;
    }

    public void setDeviceIMEINumber(String deviceIMEINumber) {
        DeviceIMEINumber = deviceIMEINumber;
    }
}
