package kl.enjoy.com.rushan.bean;

/**
 * One entry of the card-service grid. index (0..5) picks the screen it opens, whatever its grid
 * position.
 */
public class MenuBean {

    private int index;

    /**
     * Selects the screen to open, independent of the entry's grid position.
     */
    public int getIndex() {
        return index;
    }
}
