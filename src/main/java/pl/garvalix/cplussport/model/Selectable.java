package pl.garvalix.cplussport.model;

/**
 * Interfejs obiektu zaznaczonego
 * 
 */
public interface Selectable {

    /**
     * @return if it is selected
     */
    public boolean isSelected();

}
