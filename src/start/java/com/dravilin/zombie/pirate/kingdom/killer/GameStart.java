package com.dravilin.zombie.pirate.kingdom.killer;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.os.Process;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import com.badlogic.gdx.Screen;
import com.badlogic.gdx.backends.android.AndroidGraphics;
import com.dravilin.zombie.pirate.kingdom.MainActivity;

import java.io.IOException;
import java.lang.reflect.Proxy;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import javax.microedition.khronos.opengles.GL10;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowToast;

/**
 * The start: runs the game as on a phone, with Robolectric as Android. It plays Android's GL
 * thread (surface created, changed to 800x480, a frame every 1/60 s) and the player's finger,
 * reading one step a line from the file that -Dinput names:
 * tap X Y (screen point, origin top left), back, wait S (seconds), button yes|no|neutral (of the
 * dialog that shows), home (the app to the background and back), map N (ShowMap of level N). It
 * prints what happens, and a state line after each step:
 * mvn -q test -Dtest=GameStart -Dinput=steps.txt
 */
@RunWith(RobolectricTestRunner.class)
public class GameStart {

	public MainActivity activity;
	public MyGame game;
	public final List<String> printed = new ArrayList<String>();
	AndroidGraphics graphics;
	View view;
	// What was reported last, so that each change prints once.
	Screen screen;
	Toast toast;
	AlertDialog dialog;
	int adLogs;
	boolean finishing, killed;
	List<Character> characters = new ArrayList<Character>();

	/** The GL10 that the GL thread hands to the renderer: only glGetString answers. */
	final GL10 gl = (GL10) Proxy.newProxyInstance(GL10.class.getClassLoader(), new Class<?>[] { GL10.class },
			(proxy, method, args) -> {
				if (method.getName().equals("glGetString"))
					return (Integer) args[0] == GL10.GL_VERSION ? "OpenGL ES 2.0" : "";
				Class<?> r = method.getReturnType();
				return r == boolean.class ? false : r == int.class ? 0 : null;
			});

	@Test
	public void run() throws IOException {
		start();
		for (String line : Files.readAllLines(Paths.get(System.getProperty("input")))) {
			if (!line.isBlank())
				step(line.trim());
		}
	}

	/** Launches MainActivity and runs frames until the loading screen hands over to the menu. */
	public void start() {
		Thread.setDefaultUncaughtExceptionHandler((t, e) -> print("error: " + t.getName() + ": " + e));
		// An hour a track: no run reaches a looping track's end, whose restarts pile up in the shadow and stall the looper.
		ShadowMediaPlayer.setMediaInfoProvider(dataSource -> new ShadowMediaPlayer.MediaInfo(60 * 60 * 1000, 0));
		activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		graphics = (AndroidGraphics) activity.getGraphics();
		view = graphics.getView();
		graphics.onSurfaceCreated(gl, null);
		graphics.onSurfaceChanged(gl, 800, 480);
		game = (MyGame) activity.getApplicationListener();
		for (int i = 0; i < 60 * 60 && (game.menuScreen == null || game.getScreen() != game.menuScreen); i++)
			frame();
		printState();
	}

	public void step(String line) {
		print("> " + line);
		String[] w = line.split("\\s+");
		switch (w[0]) {
		case "tap":
			touch(MotionEvent.ACTION_DOWN, Float.parseFloat(w[1]), Float.parseFloat(w[2]));
			frame();
			touch(MotionEvent.ACTION_UP, Float.parseFloat(w[1]), Float.parseFloat(w[2]));
			frame();
			break;
		case "back":
			view.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
			frame();
			view.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
			frame();
			break;
		case "wait":
			for (int i = Math.round(Float.parseFloat(w[1]) * 60); i > 0; i--)
				frame();
			break;
		case "button":
			AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
			int which = w[1].equals("yes") ? DialogInterface.BUTTON_POSITIVE
					: w[1].equals("no") ? DialogInterface.BUTTON_NEGATIVE : DialogInterface.BUTTON_NEUTRAL;
			if (d == null || !d.isShowing() || d.getButton(which) == null)
				print("no such button");
			else
				d.getButton(which).performClick();
			frame();
			break;
		case "home":
			// The app goes to the background and back: the GL thread calls the game's pause and resume.
			game.pause();
			game.resume();
			frame();
			break;
		case "map":
			Screen shown = game.getScreen();
			game.setScreen(new ShowMap(Integer.parseInt(w[1])));
			if (shown instanceof ShowMap)
				shown.dispose();
			frame();
			break;
		default:
			print("unknown step");
		}
		printState();
	}

	void touch(int action, float x, float y) {
		long now = SystemClock.uptimeMillis();
		MotionEvent ev = MotionEvent.obtain(now, now, action, x, y, 0);
		view.dispatchTouchEvent(ev);
		ev.recycle();
	}

	/** One frame of the GL thread, then what the UI thread has queued, paced at 60 a second. */
	public void frame() {
		long t = System.nanoTime();
		graphics.onDrawFrame(gl);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
		report();
		long rest = 16_666_667 - (System.nanoTime() - t);
		try {
			Thread.sleep(Math.max(0, rest / 1_000_000));
		} catch (InterruptedException e) {
			Thread.currentThread().interrupt();
		}
	}

	void report() {
		if (game.getScreen() != screen) {
			screen = game.getScreen();
			print("screen: " + (screen == null ? null : screen.getClass().getSimpleName()));
		}
		if (ShadowToast.getLatestToast() != toast) {
			toast = ShadowToast.getLatestToast();
			print("toast: " + ShadowToast.getTextOfLatestToast());
		}
		AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
		if (d != dialog && d != null && d.isShowing()) {
			dialog = d;
			String buttons = "";
			for (int which : new int[] { DialogInterface.BUTTON_POSITIVE, DialogInterface.BUTTON_NEGATIVE,
					DialogInterface.BUTTON_NEUTRAL }) {
				Button b = d.getButton(which);
				if (b != null && b.getVisibility() == View.VISIBLE)
					buttons += (which == DialogInterface.BUTTON_POSITIVE ? "yes=" : which == DialogInterface.BUTTON_NEGATIVE ? " no=" : " neutral=") + b.getText();
			}
			print("dialog: " + shadowOf(d).getTitle() + " | " + shadowOf(d).getMessage() + " | " + buttons.trim());
		}
		Intent intent;
		while ((intent = shadowOf(activity).getNextStartedActivity()) != null) {
			Intent inner = intent.getParcelableExtra(Intent.EXTRA_INTENT);
			print("intent: " + intent.getAction() + " " + (inner != null ? inner.getAction() + " " + inner.getStringExtra(Intent.EXTRA_TEXT) : intent.getData()));
		}
		List<ShadowLog.LogItem> ads = ShadowLog.getLogsForTag("Ads");
		for (; adLogs < ads.size(); adLogs++)
			print("ad: " + ads.get(adLogs).msg);
		if (activity.isFinishing() && !finishing) {
			finishing = true;
			print("exit: the activity finishes");
		}
		if (ShadowProcess.wasKilled(Process.myPid()) && !killed) {
			killed = true;
			print("exit: the process is killed");
		}
		for (Character c : new ArrayList<Character>(characters)) {
			if (!Character.arrCharacter.contains(c)) {
				characters.remove(c);
				print("ends: " + c.type + " row " + c.index + (c.state == Character.CHARA_STATE.DIE ? " shot" : c.exploded ? " fired and left" : " left"));
			}
		}
		for (Character c : new ArrayList<Character>(Character.arrCharacter)) {
			if (!characters.contains(c)) {
				characters.add(c);
				print("appears: " + c.type + " row " + c.index + " at " + c.rectB);
			}
		}
	}

	public void printState() {
		PlayScreen ps = game.playScreen;
		print("state: screen=" + (game.getScreen() == null ? null : game.getScreen().getClass().getSimpleName())
				+ " gamestate=" + (ps == null ? null : ps.gamestate) + " coins=" + Settings.coins
				+ " lives=" + (ps == null ? null : ps.numLife) + " score=" + Settings.score + " level=" + game.level
				+ " levelPass=" + Settings.levelPass + " sound=" + Settings.soundEnabled + " vibrate="
				+ Settings.vibrateEnabled);
	}

	void print(String line) {
		System.out.println(line);
		printed.add(line);
	}
}
