/*
 * Data holder for a version record: content, a download URL, the int flags isUpdate and type, and
 * a version string, each with an unchecked getter and setter.
 */
package kl.enjoy.com.rushan.bean;

public class ApkVersionBean {

    /**
     * content : string
     * downUrl : string
     * isUpdate : 0
     * type : 0
     * versionNo : string
     */

    private String content;
    private String downUrl;
    private int isUpdate;
    private int type;
    private String versionNo;

    public String getContent() {
        return content;
    }

    public String getDownUrl() {
        return downUrl;
    }

    public int getIsUpdate() {
        return isUpdate;
    }

    public int getType() {
        return type;
    }

    public String getVersionNo() {
        return versionNo;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setDownUrl(String downUrl) {
        this.downUrl = downUrl;
    }

    public void setIsUpdate(int isUpdate) {
        this.isUpdate = isUpdate;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setVersionNo(String versionNo) {
        this.versionNo = versionNo;
    }

    /**
     * Builds a log string of all five fields. String fields are wrapped in single quotes, so a
     * null downUrl appears as downUrl='null', while the ints print bare, e.g. isUpdate=0.
     */
    @Override
    public String toString() {
        return "ApkVersionBean{" +
                "content='" + content + '\'' +
                ", downUrl='" + downUrl + '\'' +
                ", isUpdate=" + isUpdate +
                ", type=" + type +
                ", versionNo='" + versionNo + '\'' +
                '}';
    }
}
