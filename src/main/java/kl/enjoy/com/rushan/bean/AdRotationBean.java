/*
 * Plain data holder with four properties (adcerturl, id, resourcelink, title), each with a getter
 * and setter and no other logic; id is 0 and the strings are null until set.
 */
package kl.enjoy.com.rushan.bean;

public class AdRotationBean {

    /**
     * adcerturl : string
     * id : 0
     * resourcelink : string
     * title : string
     */

    private String adcerturl;
    private int id;
    private String resourcelink;
    private String title;

    public String getAdcerturl() {
        return adcerturl;
    }

    public int getId() {
        return id;
    }

    public String getResourcelink() {
        return resourcelink;
    }

    public String getTitle() {
        return title;
    }

    public void setAdcerturl(String adcerturl) {
        this.adcerturl = adcerturl;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setResourcelink(String resourcelink) {
        this.resourcelink = resourcelink;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
