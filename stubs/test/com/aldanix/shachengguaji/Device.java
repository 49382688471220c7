// The start: under Robolectric, launches the manifest's LAUNCHER activity, follows it to the game, and plays
// -Dgame.script: a line a call of the game's Lua (an AppActivity static method and its arguments; "back"
// presses the back key). Logs go to stdout.
package com.aldanix.shachengguaji;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.Process;

import java.lang.reflect.Method;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowProcess;

@RunWith(RobolectricTestRunner.class)
public class Device {

	@Test
	public void run() throws Exception {
		ShadowLog.stream = System.out;
		Servers.start();
		Activity splash = launch();
		AppActivity game = (AppActivity) follow(splash);
		System.out.println("splash finished: " + splash.isFinishing() + "; game started: " + game);
		for (String line : Files.readAllLines(Paths.get(System.getProperty("game.script")))) {
			if (!line.isBlank()) {
				System.out.println("> " + line);
				Object answer = play(game, line.trim().split("\\s+"));
				if (answer != null) {
					System.out.println("< " + answer);
				}
			}
		}
	}

	/** Starts the LAUNCHER activity and runs its splash out. */
	public static Activity launch() throws Exception {
		Context context = RuntimeEnvironment.getApplication();
		Activity splash = start(context.getPackageManager().getLaunchIntentForPackage(context.getPackageName()));
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
		return splash;
	}

	/** Starts what the activity asked to start last, as the system would; null when it asked for nothing. */
	public static Activity follow(Activity from) throws Exception {
		Intent intent = shadowOf(from).getNextStartedActivity();
		return intent == null ? null : start(intent);
	}

	private static Activity start(Intent intent) throws Exception {
		String name = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(intent, 0).activityInfo.name;
		return Robolectric.buildActivity(Class.forName(name).asSubclass(Activity.class), intent).setup().get();
	}

	/** Makes the call, runs the main looper and an activity that the call started; returns what came back. */
	public static Object play(AppActivity game, String... call) throws Exception {
		Object answer = null;
		if (call[0].equals("back")) {
			game.onBackPressed();
		} else {
			Object[] args = Arrays.copyOfRange(call, 1, call.length);
			for (Method method : AppActivity.class.getMethods()) {
				if (method.getName().equals(call[0]) && method.getParameterCount() == args.length) {
					Object result = method.invoke(null, args);
					answer = method.getReturnType() == void.class ? null : String.valueOf(result);
				}
			}
		}
		shadowOf(Looper.getMainLooper()).idle();
		Activity started = follow(game);
		if (started != null) {
			answer = started.getLocalClassName() + " finished: " + started.isFinishing();
		}
		if (call[0].equals("no3rdExiter")) {
			int pid = Process.myPid();
			for (int i = 0; i < 30 && !ShadowProcess.wasKilled(pid); i++) {
				Thread.sleep(100);
			}
			answer = "process ended: " + ShadowProcess.wasKilled(pid);
		}
		return answer;
	}
}
