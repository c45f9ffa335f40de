package pl.garvalix.cplussport.model;

/**
 * Obiekt przechowywujący razem tekst i znacznik czasowy.
 * 
 * 
 */
public final class LabeledText {

    public String time;
    public String content;

    /**
     * time is a display string, and NewsArrayAdapter shows it unchanged.
     */
    public LabeledText(String time, String content) {
        super();
        this.time = time;
        this.content = content;
    }

}
