/*
 * Checks the sample catalog that PrototyperActivity fetches in the background: with the local
 * catalog server it lists the samples, on a large screen it lists the large catalog, and with the
 * proxy on a dead port it lists nothing. The @Before empties the saved-apps list, so every row
 * comes from the fetch. Each test must set the proxy before the activity starts its fetch, and
 * must call awaitCatalog before reading rows.
 */
package com.ralvono.prototyper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.ListView;

import java.net.ServerSocket;
import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
public class CatalogTest
{
	@Before
	public void noSavedApps()
	{
		MyAppsHelper.getMyApplications().clear();
	}

	@Test
	public void listsTheSamplesOfTheCatalog() throws Exception
	{
		PrototyperStart.useCatalog();
		PrototyperActivity activity = Robolectric.setupActivity(PrototyperActivity.class);
		PrototyperStart.awaitCatalog();
		assertEquals(Arrays.asList("Name: Travel Agency / Uri: http://samples.example/TravelAgency",
			"Name: Event Day / Uri: http://events.example/EventDay"), PrototyperStart.rows(activity));
	}

	@Test
	public void adapterKeepsTheListsCountUntilTheFetchedSamplesReachTheUiThread() throws Exception
	{
		PrototyperStart.useCatalog();
		PrototyperActivity activity = Robolectric.buildActivity(PrototyperActivity.class).create().get();
		// This waits for the fetch thread to end while its result is still queued on the main
		// looper. If the thread has already ended, the loop finds nothing and the check runs
		// anyway.
		for (Thread fetch : Thread.getAllStackTraces().keySet())
			if (fetch.getName().equals("DoSamplesBackground"))
				fetch.join();
		ListView list = (ListView) activity.findViewById(R.id.applications);
		assertEquals(list.getCount(), list.getAdapter().getCount());
		PrototyperStart.awaitCatalog();
		assertEquals(2, list.getCount());
	}

	/**
	 * With the large qualifier the activity fetches a different catalog, whose only sample is
	 * Tablet Demo.
	 */
	@Test
	@Config(qualifiers = "large")
	public void largeScreenAsksForTheLargeCatalog() throws Exception
	{
		PrototyperStart.useCatalog();
		PrototyperActivity activity = Robolectric.setupActivity(PrototyperActivity.class);
		PrototyperStart.awaitCatalog();
		assertEquals(Arrays.asList("Name: Tablet Demo / Uri: http://samples.example/TabletDemo"), PrototyperStart.rows(activity));
	}

	@Test
	public void unreachableCatalogLeavesTheListEmpty() throws Exception
	{
		// Port 0 takes a free port from the system, and closing it leaves nothing listening there,
		// so the fetch can't connect. Later tests call useCatalog, which points the proxy back at
		// the catalog server.
		ServerSocket closed = new ServerSocket(0);
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", String.valueOf(closed.getLocalPort()));
		closed.close();
		PrototyperActivity activity = Robolectric.setupActivity(PrototyperActivity.class);
		PrototyperStart.awaitCatalog();
		assertTrue(PrototyperStart.rows(activity).isEmpty());
	}
}
