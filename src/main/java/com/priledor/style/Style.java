/*
 * Holds one set of layout settings as mutable fields that the chainable setters fill in. The boxed
 * fields and the StyleValue fields use null to mean "not set": `merge` copies only the non-null
 * ones from another Style over this one, while `set` copies every one of them, nulls included.
 * `defaults` gives a baseline in which most of those fields are filled. The sizes, pad values,
 * `zIndex` and `userObject` are never copied by `set` or `merge`.
 */
package com.priledor.style;

public final class Style {

    /**
     * These sizes, like `prefWidth` and `prefHeight`, are plain floats read and written only
     * through the accessors below, so copying one Style into another never carries them over.
     */
    float minWidth;
    float minHeight;
    boolean fillEnabled;
    
    /**
     * The sheet is fixed at construction and is not passed on by `set` or `merge`.
     */
    private final StyleSheet sheet;
    StyleValue widthType;
    StyleValue heightType;
    StyleValue paddingType;
    StyleValue marginType;
    StyleValue alignType;
    StyleValue gravityType;
    StyleValue spaceLeftType;
    StyleValue spaceRightType;
    StyleValue spaceTopType;
    StyleValue spaceBottomType;
    /**
     * From here on the wrapper types let a field be null, which `merge` reads as "leave the
     * target's value alone".
     */
    Integer alignment;
    Float fillX;
    Float fillY;
    Integer expandX;
    Integer expandY;
    
    float prefWidth;
    float prefHeight;

    StyleValue padLeftType;
    StyleValue padTopType;
    StyleValue padRightType;
    StyleValue padBottomType;
    
    int expandValue;
    int alignValue;
    
    /**
     * Starts at -1 rather than the default 0 of an int field.
     */
    int zIndex = -1;
    
    float padLeftValue;
    float padTopValue;
    float padRightValue;
    float padBottomValue; 
    

    Integer colspan;
    Boolean expandable;
    Boolean ignored;
    Boolean visible;
    Object userObject;

    Style(final StyleSheet sheet) {
        this.sheet = sheet;
    }

    /**
     * Fills every StyleValue field, both fill factors, `alignment`, both expand flags, `visible`
     * and `colspan`. It leaves `expandable` and `ignored` null, so a later `merge` from this
     * instance keeps whatever those two held in the target.
     */
    static Style defaults(final StyleSheet sheet) {
        final Style instance = new Style(sheet);
        
        instance.widthType = StyleValue.defaultWidth;
        instance.heightType = StyleValue.defaultHeight;
        instance.paddingType = StyleValue.defaultPadding;
        instance.marginType = StyleValue.defaultMargin;
        instance.alignType = StyleValue.defaultAlign;
        instance.gravityType = StyleValue.defaultGravity;
        instance.spaceLeftType = StyleValue.none;
        instance.spaceRightType = StyleValue.none;
        instance.spaceTopType = StyleValue.none;
        instance.spaceBottomType = StyleValue.none;
        
        instance.padLeftType = StyleValue.none;
        instance.padTopType = StyleValue.none;
        instance.padRightType = StyleValue.none;
        instance.padBottomType = StyleValue.none;
        
        instance.fillX = 0f;
        instance.fillY = 0f;
        instance.alignment = 1;
        instance.expandX = 0;
        instance.expandY = 0;
        
        instance.visible = false;
        instance.colspan = 1;
        return instance;
    }


    /**
     * Sets both fill factors to 1, which replaces the 0 that `defaults` gives them.
     */
    public final Style fill() {
        this.fillX = 1f;
        this.fillY = 1f;
        return this;
    }
    
    /**
     * One FixedValue instance is shared by all four sides, so the sides hold the same object
     * rather than four equal copies.
     */
    public final Style pad(final float pad) {
    	FixedValue value = new FixedValue(pad);
    	padLeftType = value;
    	padTopType = value;
    	padRightType = value;
    	padBottomType = value;
        return this;
    }
    
    public final Style padLeft(final float pad) {
        this.padLeftType = new FixedValue(pad);
        return this;
    }

    public final Style padTop(final float pad) {
        this.padTopType = new FixedValue(pad);
        return this;
    }
    
    public final Style padRight(final float pad) {
        this.padRightType = new FixedValue(pad);
        return this;
    }
    /**
     * Sets bit 8 and clears bit 0x10, keeping the other bits. For example, the default 1 becomes 1
     * | 8 = 9, and 17 becomes 25, then 25 & ~16 = 9. When nothing was set yet, the value becomes
     * exactly 8.
     */
    public final Style alignTop() {
    	
    	if (this.alignment == null) {
    		this.alignment = 8;
    	}
    	else {
    		this.alignment |= 8;
    		this.alignment &= ~0x10;
    	}
        return this;
    }
    public final Style space(float space) {
		// The check runs before any field is written, so a rejected call leaves the style
		// unchanged.
		if (space < 0) throw new IllegalArgumentException("space cannot be < 0.");
		FixedValue value = new FixedValue(space);
		this.spaceLeftType = value;
		this.spaceRightType = value;
		this.spaceTopType = value;
		this.spaceBottomType = value;
        return this;
	}
    
    public final Style expand() {
        this.expandX = 1;
        this.expandY = 1;
        return this;
    }
	
	public final Object getUserObject() {
		return userObject;
	}
    
    /**
     * Overwrites all twenty-three copyable fields, including with nulls, so unlike `merge` it can
     * clear a setting. StyleValue objects are shared by reference with `other`.
     */
    final void set(final Style other) {
    	
    	widthType = other.widthType;
    	heightType = other.heightType;
    	paddingType = other.paddingType;
    	marginType = other.marginType;
    	alignType = other.alignType;
    	gravityType = other.gravityType;
    	spaceLeftType = other.spaceLeftType;
    	spaceRightType = other.spaceRightType;
    	spaceTopType = other.spaceTopType;
    	spaceBottomType = other.spaceBottomType;
    	padLeftType = other.padLeftType;
    	padTopType = other.padTopType;
    	padRightType = other.padRightType;
    	padBottomType = other.padBottomType;
    	fillX = other.fillX;
    	fillY = other.fillY;
    	alignment = other.alignment;
    	expandX = other.expandX;
    	expandY = other.expandY;
    	visible = other.visible;
    	colspan = other.colspan;
    	expandable = other.expandable;
    	ignored = other.ignored;   
    }


    /**
     * A null argument is a no-op. For example, merging a style whose only non-null field is
     * `fillX` = 1 changes `fillX` and nothing else.
     */
    final void merge(final Style other) {
    	if (other == null) return;
    	
    	if (other.widthType != null) widthType = other.widthType;
    	if (other.heightType != null) heightType = other.heightType;
    	if (other.paddingType != null) paddingType = other.paddingType;
    	if (other.marginType != null) marginType = other.marginType;
    	if (other.alignType != null) alignType = other.alignType;
    	if (other.gravityType != null) gravityType = other.gravityType;
    	if (other.spaceLeftType != null) spaceLeftType = other.spaceLeftType;
    	if (other.spaceRightType != null) spaceRightType = other.spaceRightType;
    	if (other.spaceTopType != null) spaceTopType = other.spaceTopType;
    	if (other.spaceBottomType != null) spaceBottomType = other.spaceBottomType;
    	if (other.padLeftType != null) padLeftType = other.padLeftType;
    	if (other.padTopType != null) padTopType = other.padTopType;
    	if (other.padRightType != null) padRightType = other.padRightType;
    	if (other.padBottomType != null) padBottomType = other.padBottomType;
    	if (other.fillX != null) fillX = other.fillX;
    	if (other.fillY != null) fillY = other.fillY;
    	if (other.alignment != null) alignment = other.alignment;
    	if (other.expandX != null) expandX = other.expandX;
    	if (other.expandY != null) expandY = other.expandY;
    	if (other.visible != null) visible = other.visible;
    	if (other.colspan != null) colspan = other.colspan;
    	if (other.expandable != null) expandable = other.expandable;
    	if (other.ignored != null) ignored = other.ignored;   
    }

    public final boolean isVisible() {
        // Null counts as hidden. Because `defaults` sets false, a style built from it is visible
        // only after `true` arrives through `set` or `merge`.
        return visible != null && visible;
    }
    
    public final float getPrefWidth() {
		return prefWidth;
	}

	public final void setPrefWidth(float prefWidth) {
		this.prefWidth = prefWidth;
	}

	public final float getPrefHeight() {
		return prefHeight;
	}

	public final void setPrefHeight(float prefHeight) {
		this.prefHeight = prefHeight;
	}

	public final float getMinWidth() {
		return minWidth;
	}

	public final void setMinWidth(float minWidth) {
		this.minWidth = minWidth;
	}

	public final float getMinHeight() {
		return minHeight;
	}

	public final void setMinHeight(float minHeight) {
		this.minHeight = minHeight;
		
	}

}
