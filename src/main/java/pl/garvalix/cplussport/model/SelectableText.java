/*
 * Wraps a string, fixed at construction, as a Selectable that reports itself selected in every
 * case.
 */
package pl.garvalix.cplussport.model;

/**
 * Obiekt zaznaczonego tekstu
 * 
 */
public final class SelectableText implements Selectable {

    private final String text;

    public SelectableText(String text) {
        super();
        this.text = text;
    }

    @Override
    public boolean isSelected() {
        // Always true, since there is no state that could change it.
        return true;
    }

    public String getText() {
        return text;
    }
}
