/*
 * Reports the JVM default locale's language code, for example "en" or "ru".
 */
package net.elnevo.car;

import java.util.Locale;

import net.elnevo.car.asset.LanguageProvider;

public final class DefaultLanguageProvider implements LanguageProvider {
	
	@Override
	public String getLanguage() {
		return Locale.getDefault().getLanguage();
	}
	
}
