/*
 * Base of the dialogs, giving each one the shared localized string lookup.
 */
package net.elnevo.car.dialog;

import net.elnevo.car.asset.Localization;

public abstract class BaseDialog {
	public Localization strings = Localization.getInstance();
	
	
}
