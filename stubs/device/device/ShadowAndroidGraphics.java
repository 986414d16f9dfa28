/*
 * Reports no GLES 2.0, and pause only sets the flags, where libGDX would also wait for its GL
 * thread.
 */
package device;

import com.badlogic.gdx.backends.android.AndroidGraphics;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.util.ReflectionHelpers;

/**
 * Stand-in for the phone's graphics driver, as Robolectric sees the libGDX backend. This device has
 * no GLES 2.0, so the backend builds its GLES 1 view. There is no GL thread to wait for: pausing
 * only raises the flags that the next frame handles.
 */
@Implements(AndroidGraphics.class)
public class ShadowAndroidGraphics {

	@RealObject
	private AndroidGraphics graphics;

	@Implementation
	protected boolean checkGL20() {
		return false;
	}

	@Implementation
	protected void pause() {
		ReflectionHelpers.setField(graphics, "running", false);
		ReflectionHelpers.setField(graphics, "pause", true);
	}
}
