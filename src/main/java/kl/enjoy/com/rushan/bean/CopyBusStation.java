/*
 * Mutable per-row state: a title, the ints repeatNum, BusNo, type, isStartEnd and isRevers, and
 * three booleans, each behind a plain getter and setter.
 */
package kl.enjoy.com.rushan.bean;

public class CopyBusStation {
    /**
     * Exposed as the boolean property over through isOver and setOver, not as isIsOver.
     */
    private boolean isOver;
    //是否倒序
    private int isRevers;

    /**
     * isStartEnd and isRevers are ints, not booleans, so callers compare them with numbers.
     */
    private int isStartEnd;
    public int getIsStartEnd() {
        return isStartEnd;
    }

    public void setIsStartEnd(int isStartEnd) {
        this.isStartEnd = isStartEnd;
    }



    private int type;
    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }


    private boolean busImageVisi;//公交图标是否显示
    /**
     * Capitalised field name; setBusNo assigns it directly, and the lowercase parameter does not
     * shadow it.
     */
    private int BusNo;

    public int getBusNo() {
        return BusNo;
    }

    public void setBusNo(int busNo) {
        BusNo = busNo;
    }

    private boolean tvColorIsRed;//站点颜色是否为红色
    public boolean isBusImageVisi() {
        return busImageVisi;
    }

    public void setBusImageVisi(boolean busImageVisi) {
        this.busImageVisi = busImageVisi;
    }

    public int getIsRevers() {
        return isRevers;
    }

    public void setIsRevers(int isRevers) {
        this.isRevers = isRevers;
    }



    public boolean isTvColorIsRed() {
        return tvColorIsRed;
    }

    public void setTvColorIsRed(boolean tvColorIsRed) {
        this.tvColorIsRed = tvColorIsRed;
    }

    private String title;
    private int repeatNum;

    public boolean isOver() {
        return isOver;
    }

    public void setOver(boolean over) {
        isOver = over;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getRepeatNum() {
        return repeatNum;
    }

    public void setRepeatNum(int repeatNum) {
        this.repeatNum = repeatNum;
    }


}
