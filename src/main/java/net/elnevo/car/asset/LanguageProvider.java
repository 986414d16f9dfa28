package net.elnevo.car.asset;

/**
 * Supplies the language code that Localization reads when it is first created.
 */
public interface LanguageProvider {

	/**
	 * Returns the language code for the desired language.
	 * <p>
	 * Example:
	 * <ul>
	 * <li>English: en</li>
	 * <li>Russian: ru</li>
	 * </ul>
	 * </p>
	 * 
	 * @return language code
	 */
	public String getLanguage();

}
