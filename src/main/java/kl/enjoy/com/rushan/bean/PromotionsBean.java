package kl.enjoy.com.rushan.bean;

import java.util.List;

/**
 * One page of promotions for a city. total counts every promotion on the server.
 */
public class PromotionsBean {

    private int total;
    private List<RowsBean> rows;

    /**
     * Counts all promotions, not the rows on this page.
     */
    public int getTotal() {
        return total;
    }

    public List<RowsBean> getRows() {
        return rows;
    }

    /**
     * One promotion. logo and resourcelink are paths relative to the resource and page hosts.
     */
    public static class RowsBean {
        private String title;
        private String endtime;
        /**
         * A relative path, joined to the resource host before loading.
         */
        private String logo;
        /**
         * A relative path, joined to the page host before opening.
         */
        private String resourcelink;

        public String getTitle() {
            return title;
        }

        public String getEndtime() {
            return endtime;
        }

        public String getLogo() {
            return logo;
        }

        public String getResourcelink() {
            return resourcelink;
        }
    }
}
