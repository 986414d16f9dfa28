package com.priledor.style;

/**
 * The sheet that a Style belongs to.
 */
public final class StyleSheet {
}
