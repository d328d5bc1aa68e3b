/*
 * Checks that the manifest makes MainApplication the application and that, once it is created,
 * UcFactory holds the fourteen user controls under their names. It then checks that the service
 * and receiver classes MainApplication reports are declared in the manifest, that its provider
 * owns the entity authority, and how that provider answers a one-segment entity path and a deeper
 * one.
 */
package com.ralvono.prototyper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.ComponentName;
import android.content.pm.PackageManager;
import android.net.Uri;

import com.ralvono.usercontrols.UcFactory;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MainApplicationTest
{
	private static final String ENTITIES = "content://com.ralvono.prototyper.appentityprovider/";

	@Test
	public void startRegistersTheUserControlsByName()
	{
		String[] names = { "SDPagedGrid", "Rating", "Scanner", "SDWheel", "SDMultiWheel", "SD ImageGallery", "SD LinearGauge",
			"SD Charts", "SD Maps", "SDSparkLine", "SDMagazineViewer", "SDHorizontalGrid", "SD ImageMap", "SD Advanced Image" };
		assertEquals(MainApplication.class, RuntimeEnvironment.getApplication().getClass());
		for (String name : names)
			assertEquals(name, UcFactory.getControlDefinition(name).Name);
		assertEquals("com.ralvono.controls.maps.MapViewWrapper", UcFactory.getControlDefinition("SD Maps").ClassName);
	}

	@Test
	public void handsTheManifestsComponentsToTheFramework() throws Exception
	{
		MainApplication app = (MainApplication) RuntimeEnvironment.getApplication();
		PackageManager packages = app.getPackageManager();
		// getServiceInfo and getReceiverInfo throw NameNotFoundException for a component that
		// isn't declared, so these lines pass only if the manifest lists each class.
		packages.getServiceInfo(new ComponentName(app, app.getEntityServiceClass()), 0);
		packages.getServiceInfo(new ComponentName(app, app.getAudioServiceClass()), 0);
		packages.getReceiverInfo(new ComponentName(app, app.getAudioIntentReceiverClass()), 0);
		assertEquals(app.getProvider().getClass().getName(), packages.resolveContentProvider("com.ralvono.prototyper.appentityprovider", 0).name);

		// One path segment matches the provider's entity pattern and gives an empty cursor.
		// Customer/1/Orders has three segments, matches nothing and gives null.
		assertEquals(0, app.getContentResolver().query(Uri.parse(ENTITIES + "Customer"), null, null, null, null).getCount());
		assertNull(app.getContentResolver().query(Uri.parse(ENTITIES + "Customer/1/Orders"), null, null, null, null));
	}
}
