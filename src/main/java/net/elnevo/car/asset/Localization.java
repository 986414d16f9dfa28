/*
 * Loads one language's key-to-text map from "data/lang.xml" into a lazily created singleton and
 * answers lookups from it. The constructor picks the code, tries to load it and retries once on
 * failure. `getString` falls back to the key itself, so a missing entry still shows readable text.
 */
package net.elnevo.car.asset;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.XmlReader;

import java.io.InputStreamReader;
import java.util.HashMap;

import net.elnevo.car.CarGame;

public final class Localization {
	
	private static Localization instance = null;
    private HashMap strings;
    private String languageCode = null;
 
    private Localization()
    {
    	strings = new HashMap();
        // The provider is only read here, so it has to be set before the first `getInstance` call.
        if(CarGame.getLanguageProvider() == null) {
        	languageCode = null;
        } else {
        	languageCode = CarGame.getLanguageProvider().getLanguage();
        }
        
        // the language is always forced to Chinese
        languageCode = "zh";
        
        if(loadLanguage(languageCode) == false)
        	loadLanguage("zh");
    }
 
    /**
     * Created on the first call. Later changes to `CarGame`'s provider do not affect the existing
     * instance.
     */
    public static Localization getInstance()
    {
        if (instance == null)
            instance = new Localization();
 
        return instance;
    }
 
    /**
     * Parses the whole file on each call and uses the first `language` element whose name matches.
     * The map is cleared only on a match, so a failed call keeps the earlier strings. It returns
     * false when nothing matches or when any exception occurs.
     */
    private boolean loadLanguage(String language) {
        try
        {
            XmlReader xml = new XmlReader();
            XmlReader.Element element = xml.parse(new InputStreamReader(Gdx.files.internal("data/lang.xml").read(), "UTF8"));
            Array languages = element.getChildrenByName("language");
 
            for(int i = 0; i < languages.size; i++){
            	XmlReader.Element lang = (XmlReader.Element)languages.get(i);
                if(lang.getAttribute("name").equals(language))
                {
                    strings.clear();
                    Array stringsArr = lang.getChildrenByName("string");
                    for(int n = 0; n < stringsArr.size; n++){
                    	XmlReader.Element stringElm = (XmlReader.Element)stringsArr.get(n);
                        String key = stringElm.getAttribute("key");
                        // The escaped text of two consecutive break tags is turned into a single
                        // newline.
                        String value = stringElm.getAttribute("value").replace("&lt;br /&gt;&lt;br /&gt;", "\n");
                        strings.put(key, value);
                    }
                    return true;
                }
            }
        } catch (Exception e)
        {
            System.out.println("Error loading languages file data/languages.xml");
            e.printStackTrace();
        }
        return false;
    }
 
    public String getString(String key){
        if(strings!=null){
            String value = (String) strings.get(key);
            if(value != null)
                return value;
        }
        // For example, an unknown key "play" returns "play".
        return key;
    }
 
    public String getLanguageCode()
    {
        return languageCode;
    }
    
    
}
