/*
 * Holds one page of announcement rows plus a total count, with the nested RowsBean describing each
 * row. All fields are plain properties with no logic, and only the outer class implements
 * Serializable.
 */
package kl.enjoy.com.rushan.bean;

import java.io.Serializable;
import java.util.List;

public class SystemAnnouncement implements Serializable {

    /**
     * Null until set. getRows returns this same list, so changes made through it affect this
     * object.
     */
    private List<RowsBean> rows;
    /**
     * Set independently of rows, and nothing here keeps it equal to rows.size().
     */
    private int total;

    public List<RowsBean> getRows() {
        return rows;
    }

    public int getTotal() {
        return total;
    }

    public void setRows(List<RowsBean> rows) {
        this.rows = rows;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    /**
     * Static, so rows can be created without an outer instance. It does not implement
     * Serializable.
     */
    public static class RowsBean {
        private String content;
        /**
         * A long here, whereas SystemAnnouncementBean keeps its date as a String.
         */
        private long createdtime;
        private int frommsgid;
        private int id;
        /**
         * status is a raw int, and no values for it are defined in this class.
         */
        private int status;
        private String tableid;
        private String tablename;
        private String title;
        private int tomsgid;
        /**
         * Its getter is isDeleted, following the bean naming rule for boolean properties.
         */
        private boolean deleted;

        public String getContent() {
            return content;
        }

        public long getCreatedtime() {
            return createdtime;
        }

        public int getFrommsgid() {
            return frommsgid;
        }

        public int getId() {
            return id;
        }

        public int getStatus() {
            return status;
        }

        public String getTableid() {
            return tableid;
        }

        public String getTablename() {
            return tablename;
        }

        public String getTitle() {
            return title;
        }

        public int getTomsgid() {
            return tomsgid;
        }

        public boolean isDeleted() {
            return deleted;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public void setCreatedtime(long createdtime) {
            this.createdtime = createdtime;
        }

        public void setDeleted(boolean deleted) {
            this.deleted = deleted;
        }

        public void setFrommsgid(int frommsgid) {
            this.frommsgid = frommsgid;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public void setTableid(String tableid) {
            this.tableid = tableid;
        }

        public void setTablename(String tablename) {
            this.tablename = tablename;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setTomsgid(int tomsgid) {
            this.tomsgid = tomsgid;
        }
    }
}
