/*
 * Data holder for a company record tied to a province and a city by string ids, with company name,
 * logo, merchant number, creator id, timestamps and a deleted flag; it has accessors only.
 */
package kl.enjoy.com.rushan.bean;

public class CityBean {

    /**
     * cityId : string
     * companyName : string
     * createdby : 0
     * createdtime : string
     * deleted : true
     * id : 0
     * logo : string
     * merchantNumber : string
     * provinceId : string
     * updateby : {}
     * updatetime : {}
     */

    private String cityId;
    private String companyName;
    /**
     * createdby is an int id while updateby is untyped, so the two audit fields must be read
     * differently.
     */
    private int createdby;
    /**
     * Text, not a date type, so it must be parsed wherever ordering or comparison is needed.
     */
    private String createdtime;
    /**
     * Defaults to false, so a record mapped without this key reads as not deleted.
     */
    private boolean deleted;
    private int id;
    private String logo;
    private String merchantNumber;
    private String provinceId;
    /**
     * Both update fields are typed Object because the samples are empty objects; after mapping
     * they may hold null, a map-like structure or a wrapper, so check before casting.
     */
    private Object updateby;
    private Object updatetime;

    public String getCityId() {
        return cityId;
    }

    public String getCompanyName() {
        return companyName;
    }

    public int getCreatedby() {
        return createdby;
    }

    public String getCreatedtime() {
        return createdtime;
    }

    public int getId() {
        return id;
    }

    public String getLogo() {
        return logo;
    }

    public String getMerchantNumber() {
        return merchantNumber;
    }

    public String getProvinceId() {
        return provinceId;
    }

    public Object getUpdateby() {
        return updateby;
    }

    public Object getUpdatetime() {
        return updatetime;
    }

    public boolean isDeleted() {
        return deleted;
    }

    public void setCityId(String cityId) {
        this.cityId = cityId;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public void setCreatedby(int createdby) {
        this.createdby = createdby;
    }

    public void setCreatedtime(String createdtime) {
        this.createdtime = createdtime;
    }

    public void setDeleted(boolean deleted) {
        this.deleted = deleted;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public void setMerchantNumber(String merchantNumber) {
        this.merchantNumber = merchantNumber;
    }

    public void setProvinceId(String provinceId) {
        this.provinceId = provinceId;
    }

    public void setUpdateby(Object updateby) {
        this.updateby = updateby;
    }

    public void setUpdatetime(Object updatetime) {
        this.updatetime = updatetime;
    }
}
