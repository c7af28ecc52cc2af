/*
 * Describes one transfer plan: the bus lines as strings, a total walking distance and a total
 * time, with a toString that prints all three.
 */
package kl.enjoy.com.rushan.bean;

import java.io.Serializable;
import java.util.List;

public class TransferBusBean implements Serializable {

    private List<String> lineBus;
    private int walkTotalDistance;
    /**
     * The units of the two totals are not fixed by this class.
     */
    private int totalTime;

    public List<String> getLineBus() {
        return lineBus;
    }

    public int getTotalTime() {
        return totalTime;
    }

    public int getWalkTotalDistance() {
        return walkTotalDistance;
    }

    public void setLineBus(List<String> lineBus) {
        this.lineBus = lineBus;
    }

    public void setTotalTime(int totalTime) {
        this.totalTime = totalTime;
    }

    public void setWalkTotalDistance(int walkTotalDistance) {
        this.walkTotalDistance = walkTotalDistance;
    }

    @Override
    public String toString() {
        // lineBus is printed through the list's own toString, or as null when unset.
        return "TransferBusBean{" +
                "lineBus=" + lineBus +
                ", walkTotalDistance=" + walkTotalDistance +
                ", totalTime=" + totalTime +
                '}';
    }
}
