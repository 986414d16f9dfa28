/*
 * Checks Style's merge, set, alignment, padding and spacing against one shared StyleSheet,
 * comparing StyleValue instances by identity since each default and none are distinct objects.
 */
package com.priledor.style;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.fail;

import org.junit.Test;

public class StyleTest {

	private final StyleSheet sheet = new StyleSheet();

	@Test
	public void mergeTakesOnlyWhatTheOtherStyleSets() {
		Style style = Style.defaults(sheet);
		Style other = new Style(sheet).padLeft(4).alignTop().space(2);
		style.merge(other);
		// A null style passed to merge is ignored rather than thrown on.
		style.merge(null);
		assertSame(other.padLeftType, style.padLeftType);
		assertSame(other.spaceTopType, style.spaceTopType);
		// padTop was never set on other, so the value that defaults gave survives the merge.
		assertSame(StyleValue.none, style.padTopType);
		assertSame(StyleValue.defaultWidth, style.widthType);
		// Alignment, colspan and fill from the merged result; colspan and fillX keep what defaults
		// gave.
		assertEquals(Integer.valueOf(8), style.alignment);
		assertEquals(Integer.valueOf(1), style.colspan);
		assertEquals(Float.valueOf(0), style.fillX);
	}

	@Test
	public void setCopiesEveryStyleFieldEvenUnsetOnesButKeepsTheSizes() {
		Style style = Style.defaults(sheet);
		style.setPrefWidth(7);
		// set copies the other style's fields even where they are null, so widthType and colspan
		// become null, while the preferred width set just before is kept.
		style.set(new Style(sheet).fill());
		assertEquals(Float.valueOf(1), style.fillX);
		assertNull(style.widthType);
		assertNull(style.colspan);
		assertFalse(style.isVisible());
		assertEquals(7, style.getPrefWidth(), 0);
	}

	@Test
	public void alignTopPadAndSpace() {
		Style style = Style.defaults(sheet);
		style.alignment = 0x11;
		// alignTop turns an alignment of 0x11 into 0x09.
		assertEquals(Integer.valueOf(0x09), style.alignTop().alignment);
		style.pad(3);
		// After pad(3) the left and bottom paddings share one value instance.
		assertSame(style.padLeftType, style.padBottomType);
		try {
			// A negative space throws before any field changes, so spaceLeft is still none
			// afterwards.
			style.space(-1);
			fail();
		} catch (IllegalArgumentException expected) {
			assertSame(StyleValue.none, style.spaceLeftType);
		}
	}
}
