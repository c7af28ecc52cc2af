/*
 * Holds one page of announcement entries and a total count. Each entry carries a read flag, a date
 * string, a read time, a link, a summary and a title, all as plain properties.
 */
package kl.enjoy.com.rushan.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 系统公告
 */
public class SystemAnnouncementBean implements Serializable {

    private List<RowsBean> rows;
    /**
     * Set independently of rows, and nothing keeps it equal to rows.size().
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
     * Not Serializable, unlike the outer class.
     */
    public static class RowsBean {
        private int id;
        /**
         * An int rather than a boolean, and the meaning of values other than the default 0 is left
         * to callers.
         */
        private int isread;
        /**
         * noticedate is kept as raw text while readtime is a long, so comparing the two needs
         * parsing first.
         */
        private String noticedate;
        private long readtime;
        private String resourcelink;
        private String summary;
        private String title;

        public int getId() {
            return id;
        }

        public int getIsread() {
            return isread;
        }

        public String getNoticedate() {
            return noticedate;
        }

        public long getReadtime() {
            return readtime;
        }

        public String getResourcelink() {
            return resourcelink;
        }

        public String getSummary() {
            return summary;
        }

        public String getTitle() {
            return title;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setIsread(int isread) {
            this.isread = isread;
        }

        public void setNoticedate(String noticedate) {
            this.noticedate = noticedate;
        }

        public void setReadtime(long readtime) {
            this.readtime = readtime;
        }

        public void setResourcelink(String resourcelink) {
            this.resourcelink = resourcelink;
        }

        public void setSummary(String summary) {
            this.summary = summary;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }
}
