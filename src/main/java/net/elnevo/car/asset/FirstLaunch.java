/*
 * Tracks in a libGDX preferences store whether the game has run before on this device.
 * `isFirstLaunch` only reads the "firstLaunch" key, and `markFirstLaunchDone` writes it and
 * flushes, so a caller checks first and marks afterwards.
 */
package net.elnevo.car.asset;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;

public final class FirstLaunch {

    static String launchText = "";
    /**
     * Opened when the class initializes, so the class must not be touched before libGDX has set
     * `Gdx.app`.
     */
    public static final Preferences prefs = Gdx.app.getPreferences("MyPreferences");

    public static boolean musicEnabled = false;
    public static boolean effectsEnabled = false;
    public static boolean notificationsEnabled = false;

    private static String getPref(String key, String value){

        return prefs.getString(key, value);
    }

    public static boolean isFirstLaunch(){

        boolean isFirst = false;

        // A missing key, read back as the default text, is what marks a first launch. Both other
        // branches only log and return false, including any unexpected stored value.
        if (getPref("firstLaunch", "ValueNotSet").equals("ValueNotSet")){

                Gdx.app.log("SettingLog", "FIRST LAUNCH FOR THE DEVICE");

                isFirst = true;

        }else if(getPref("firstLaunch", "ValueNotSet").equals("trueDone")){

                Gdx.app.log("SettingLog", "NOT FIRST LAUNCH FOR THE DEVICE (PREVIOUSLY SETTED AS FIRST LAUNCH)");

        }else{

                Gdx.app.log("SettingLog", "NOT FIRST LAUNCH (NOTHING SET ABOUTH FIRST LAUNCH)");

        }

        return isFirst;

    }

    public static void markFirstLaunchDone(){

        prefs.putString("firstLaunch", "trueDone");
        // The flush writes the value to storage at once, so the next start reads "trueDone".
        prefs.flush();
        Gdx.app.log("SettingLog", "SETTED AS FIRST LAUNCH OF THE GAME");
    }
}
