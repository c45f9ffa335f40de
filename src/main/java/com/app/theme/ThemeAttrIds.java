package com.app.theme;

/**
 * This class contains only constants for attributes.
 */
public final class ThemeAttrIds {

    /** attributes */
    public static final int[] attrIds = new int[]{
            2130771968,
            2130771969,
            2130771970, 2130771971,
            2130771972,
            2130771973,
            2130771974
    };
}
