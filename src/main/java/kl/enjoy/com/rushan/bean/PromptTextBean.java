package kl.enjoy.com.rushan.bean;

/**
 * A titled text entry from the server's dictionary: a common problem with its answer, or one rule
 * of the experience gold.
 */
public class PromptTextBean {

    private String title;
    /**
     * The answer or rule text shown under the title.
     */
    private String dicTexts;

    public String getTitle() {
        return title;
    }

    public String getDicTexts() {
        return dicTexts;
    }
}
