/*
 * Also serves the other tests as a shared helper. useCatalog starts one catalog server process per
 * JVM and routes HTTP to it through the proxy properties. awaitCatalog runs the main looper until
 * the fetch closes its progress dialog, and rows reads each row through the list's adapter. Call
 * useCatalog before the activity starts its fetch, and awaitCatalog before rows.
 */
package com.ralvono.prototyper;

import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * The start: Robolectric is the app's host here, and this does the host's part. It starts the catalog stand-in,
 * points the catalog host at it, lets Robolectric create MainApplication and the launcher activity from the
 * manifest, and prints the rows that the screen lists. Run: mvn -q test -Dtest=PrototyperStart
 */
@RunWith(RobolectricTestRunner.class)
public class PrototyperStart
{
	/**
	 * The port line that the server printed, kept static so later tests in the same JVM reuse the
	 * one server; it is null until the first useCatalog succeeds.
	 */
	private static String sCatalogPort;

	@Test
	public void start() throws Exception
	{
		useCatalog();
		Intent launch = RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage("com.ralvono.prototyper");
		// The class comes from the manifest's launch intent, so this starts whichever activity the
		// manifest marks as launcher.
		Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
		Activity activity = Robolectric.buildActivity(launcher, launch).setup().get();
		System.out.println(RuntimeEnvironment.getApplication().getClass().getSimpleName() + " started " + launcher.getSimpleName());
		awaitCatalog();
		for (String row : rows(activity))
			System.out.println(row);
	}

	/** Starts the catalog stand-in, once, and points the catalog host at it. */
	static void useCatalog() throws IOException
	{
		if (sCatalogPort == null)
		{
			// The child's errors go to this console, and its stdin is a pipe that this JVM never
			// writes, so it ends when this JVM exits and the server then stops.
			Process catalog = new ProcessBuilder(System.getProperty("java.home") + "/bin/java", "stubs/catalog/CatalogServer.java", "stubs/catalog")
				.redirectError(ProcessBuilder.Redirect.INHERIT).start();
			// readLine blocks until the server prints its port. If the process dies first it gives
			// null, and System.setProperty then throws NullPointerException.
			sCatalogPort = new BufferedReader(new InputStreamReader(catalog.getInputStream())).readLine();
		}
		// Set on every call, since a test may have pointed the proxy elsewhere. As an HTTP proxy,
		// the server gets the full URL and answers by its path alone.
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", sCatalogPort);
	}

	/** Waits for the catalog fetch to post its result, which dismisses the progress dialog. */
	static void awaitCatalog() throws InterruptedException
	{
		// The latest dialog must be the fetch's progress dialog. Up to 200 rounds of 50 ms (about
		// 10 s) idle the main looper, so the posted result runs and dismisses it.
		Dialog progress = ShadowDialog.getLatestDialog();
		for (int i = 0; i < 200 && progress.isShowing(); i++)
		{
			Thread.sleep(50);
			shadowOf(Looper.getMainLooper()).idle();
		}
		assertFalse(progress.isShowing());
	}

	/** The rows that the list shows, each as "top text / bottom text". */
	static List<String> rows(Activity activity)
	{
		ListView list = (ListView) activity.findViewById(R.id.applications);
		List<String> rows = new ArrayList<String>();
		for (int i = 0; i < list.getCount(); i++)
		{
			// Each row is built fresh by the adapter, so rows that aren't laid out on screen are
			// counted too.
			View row = list.getAdapter().getView(i, null, list);
			rows.add(((TextView) row.findViewById(R.id.toptext)).getText() + " / " + ((TextView) row.findViewById(R.id.bottomtext)).getText());
		}
		return rows;
	}
}
