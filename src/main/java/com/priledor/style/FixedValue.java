/*
 * Holds a single float pixel amount as a style value, set once by the constructor.
 */
package com.priledor.style;

/**
 * A style value fixed at a number of pixels.
 */
public final class FixedValue extends StyleValue {

    final float value;

    public FixedValue(float value) {
        this.value = value;
    }
}
