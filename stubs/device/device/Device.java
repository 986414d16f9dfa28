/*
 * Runs MainActivity under Robolectric as a phone would: it registers an accelerometer, builds the
 * activity, hands libGDX a GL10 and a screen size, and feeds in frames, touches, keys, tilt and a
 * pause.
 */
package device;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import com.badlogic.gdx.backends.android.AndroidGraphics;

import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.time.Duration;

import javax.microedition.khronos.opengles.GL10;

import net.elnevo.car.MainActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowSensorManager;

/**
 * Stand-in for the phone's graphics driver and its GL thread: a GLES 1 that draws nothing, and
 * the frames, touches, keys and tilt that the phone would hand to MainActivity.
 */
public final class Device {

	public final ActivityController<MainActivity> controller;
	public final MainActivity activity;
	private final AndroidGraphics graphics;
	private final ShadowSensorManager sensors;
	private final Sensor accelerometer;
	/**
	 * Each GL10 call draws nothing and answers by return type with one fixed string, false, 0, 0f
	 * or null, where a real driver reports its own state.
	 */
	private final GL10 gl = (GL10) Proxy.newProxyInstance(GL10.class.getClassLoader(),
			new Class<?>[] { GL10.class }, (proxy, method, args) -> {
				Class<?> type = method.getReturnType();
				if (type == String.class)
					return "stand-in";
				if (type == boolean.class)
					return false;
				if (type == int.class)
					return 0;
				if (type == float.class)
					return 0f;
				return null;
			});

	/**
	 * Builds MainActivity on a screen of the given size and creates the game on it.
	 */
	public Device(int width, int height) throws Exception {
		SensorManager manager = (SensorManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.SENSOR_SERVICE);
		sensors = shadowOf(manager);
		accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
		sensors.addSensor(accelerometer);
		controller = Robolectric.buildActivity(MainActivity.class).setup();
		activity = controller.get();
		graphics = (AndroidGraphics) activity.getGraphics();
		Method setup = AndroidGraphics.class.getDeclaredMethod("setupGL", GL10.class);
		setup.setAccessible(true);
		setup.invoke(graphics, gl);
		graphics.onSurfaceChanged(gl, width, height);
	}

	/** Draws the given number of frames, 16 ms apart. */
	public void frames(int count) {
		for (int i = 0; i < count; i++) {
			graphics.onDrawFrame(gl);
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
		}
	}

	private void touch(int action, float x, float y) {
		long now = SystemClock.uptimeMillis();
		MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
		getView().dispatchTouchEvent(event);
		event.recycle();
		frames(1);
	}

	/** Puts a finger down at the given pixel, counted from the top left. */
	public void press(float x, float y) {
		touch(MotionEvent.ACTION_DOWN, x, y);
	}

	public void release(float x, float y) {
		touch(MotionEvent.ACTION_UP, x, y);
	}

	public void key(int keyCode) {
		getView().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, keyCode));
		getView().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, keyCode));
		frames(1);
	}

	/** Tilts the phone sideways: the accelerometer's x axis reads the given value. */
	public void tilt(float x) {
		sensors.sendSensorEventToListeners(SensorEventBuilder.newBuilder().setSensor(accelerometer)
				.setTimestamp(SystemClock.elapsedRealtimeNanos()).setValues(new float[] { x, 0, 9.8f })
				.build());
	}

	/** The player leaves the game for a moment, say to pay, and comes back. */
	public void pauseAndResume() {
		controller.pause();
		frames(1);
		controller.resume();
		frames(1);
	}

	private View getView() {
		return graphics.getView();
	}
}
