package kl.enjoy.com.rushan.bean;

/**
 * EventBus event naming the fragment now on screen in ServiceActivity.
 */
public class MessageEvent {

    /**
     * The name of the fragment now shown.
     */
    public String message;

    public MessageEvent(String message) {
        this.message = message;
    }
}
