/*
 * Holds identifying data for one vehicle, from city and company ids to plate and terminal numbers,
 * all as Strings with plain getters and setters. Unlike most sibling beans, it does not implement
 * Serializable, so it cannot be passed where a Serializable is required.
 */
package kl.enjoy.com.rushan.bean;

public class VehicleInfoModel {

    /**
     * The ids are Strings, so comparisons must use equals, and every field is null until set.
     */
    private String cityId;
    private String cityname;
    private String companyId;
    private String lineRoadId;
    private String plateNumber;
    private String terminalno;

    public String getCityId() {
        return cityId;
    }

    public String getCityname() {
        return cityname;
    }

    public String getCompanyId() {
        return companyId;
    }

    public String getLineRoadId() {
        return lineRoadId;
    }

    public String getPlateNumber() {
        return plateNumber;
    }

    public String getTerminalno() {
        return terminalno;
    }

    public void setCityId(String cityId) {
        this.cityId = cityId;
    }

    public void setCityname(String cityname) {
        this.cityname = cityname;
    }

    public void setCompanyId(String companyId) {
        this.companyId = companyId;
    }

    public void setLineRoadId(String lineRoadId) {
        this.lineRoadId = lineRoadId;
    }

    public void setPlateNumber(String plateNumber) {
        this.plateNumber = plateNumber;
    }

    public void setTerminalno(String terminalno) {
        this.terminalno = terminalno;
    }
}
