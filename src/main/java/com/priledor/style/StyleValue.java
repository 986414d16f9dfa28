/*
 * Plain StyleValue instances stand for the states a style property can be in; they carry no data
 * and are told apart only by identity.
 */
package com.priledor.style;

/**
 * A value of one style property. The defaults are distinct instances, so a style tells which
 * default it holds.
 */
public class StyleValue {

    /**
     * Each default is its own object, so code and tests compare them with identity checks such as
     * assertSame rather than equals.
     */
    public static final StyleValue defaultWidth = new StyleValue();
    public static final StyleValue defaultHeight = new StyleValue();
    public static final StyleValue defaultPadding = new StyleValue();
    public static final StyleValue defaultMargin = new StyleValue();
    public static final StyleValue defaultAlign = new StyleValue();
    public static final StyleValue defaultGravity = new StyleValue();
    /**
     * Style.defaults leaves the paddings and spacings at this instance, as StyleTest checks for
     * padTop and spaceLeft.
     */
    public static final StyleValue none = new StyleValue();
}
