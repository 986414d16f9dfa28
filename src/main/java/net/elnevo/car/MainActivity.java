/*
 * Android launcher activity that builds the game. In `onCreate` it stores itself in a static
 * field, initializes `Analytics`, installs the language provider, starts libGDX with GLES 2.0, and
 * then runs an update check that passes this package's version code.
 */
package net.elnevo.car;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

import com.badlogic.gdx.backends.android.AndroidApplication;
import com.badlogic.gdx.backends.android.AndroidApplicationConfiguration;

import net.elnevo.andorid.billing.Analytics;
import net.elnevo.andorid.download.UpdateChecker;

public class MainActivity extends AndroidApplication {

	public static MainActivity instance;

	/**
	 * Returns 1000 when the package manager cannot find this app's own package.
	 */
	private static int getVersionCode(Context context) {
		PackageManager manager = context.getPackageManager();
		PackageInfo info;
		int versionCode = 1000;
		try {
			info = manager.getPackageInfo(context.getPackageName(), 0);
			versionCode = info.versionCode;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();

		}
		return versionCode;
	}

	@Override
	public void onCreate(final Bundle bundle) {
		super.onCreate(bundle);

		instance = this;

		Analytics.init(this, "YOUR_APP_ID", "YOUR_APP_KEY");

		// Must come before `initialize`, because `Localization` reads the provider only once, when
		// its instance is first created.
		CarGame.setLanguageProvider(new DefaultLanguageProvider());

		AndroidApplicationConfiguration config = new AndroidApplicationConfiguration();
		config.useGL20 = true;

		initialize(new CarGame(), config);

		// The version code is passed as a decimal string.
		UpdateChecker.check(this, "saiche", String.valueOf(getVersionCode(this)), "0000");
	}
}
