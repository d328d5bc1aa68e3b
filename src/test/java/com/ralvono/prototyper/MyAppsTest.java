/*
 * Drives the saved-apps screen of PrototyperActivity: adding through the menu, editing and
 * removing through the long-press dialog, and opening an app by tap or by intent. Each change is
 * checked both in the listed rows and in the apps file, which saved reads back. Results from
 * AppEditActivity reach the activity only when edit hands them over with receiveResult.
 */
package com.ralvono.prototyper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class MyAppsTest
{
	private PrototyperActivity activity;

	@Before
	public void startWithOneSavedApp()
	{
		GxApplication app = new GxApplication();
		app.Name = "Alpha";
		app.Uri = "http://apps.example/Alpha";
		app.User = "";
		MyAppsHelper.getMyApplications().clear();
		MyAppsHelper.getMyApplications().add(app);
		MyAppsHelper.saveToFile(RuntimeEnvironment.getApplication());
		// The list is cleared after saving, so the one row the activity shows can only have come
		// from the file it loads at start.
		MyAppsHelper.getMyApplications().clear();
		activity = Robolectric.setupActivity(PrototyperActivity.class);
	}

	@Test
	public void listsTheSavedApps()
	{
		assertEquals(Arrays.asList("Name: Alpha / Uri: http://apps.example/Alpha"), PrototyperStart.rows(activity));
	}

	@Test
	public void newAppIsListedWithoutTrailingSlashAndSaved()
	{
		shadowOf(activity).clickMenuItem(R.id.prototypermenunewapps);
		Intent request = shadowOf(activity).getNextStartedActivityForResult().intent;
		assertEquals("ins", request.getStringExtra("mode"));
		// A new entry opens with both fields empty, so the shown text is only the joining space.
		// The typed trailing slash is dropped both in the row, which is appended after Alpha, and
		// in the file.
		assertEquals(" ", edit(request, "Beta", "http://apps.example/Beta/"));
		assertEquals("Name: Beta / Uri: http://apps.example/Beta", PrototyperStart.rows(activity).get(1));
		assertEquals(Arrays.asList("Alpha http://apps.example/Alpha", "Beta http://apps.example/Beta"), saved());
	}

	@Test
	public void editedAppIsChangedInListAndFile()
	{
		chooseForFirstRow(0);
		Intent request = shadowOf(activity).getNextStartedActivityForResult().intent;
		assertEquals("upd", request.getStringExtra("mode"));
		// Update mode prefills the saved values, and the new values replace Alpha instead of
		// adding a second row.
		assertEquals("Alpha http://apps.example/Alpha", edit(request, "Gamma", "http://apps.example/Gamma/"));
		assertEquals(Arrays.asList("Name: Gamma / Uri: http://apps.example/Gamma"), PrototyperStart.rows(activity));
		assertEquals(Arrays.asList("Gamma http://apps.example/Gamma"), saved());
	}

	@Test
	public void removedAppIsGoneFromListAndFile()
	{
		chooseForFirstRow(1);
		assertEquals(Collections.emptyList(), PrototyperStart.rows(activity));
		assertEquals(Collections.emptyList(), saved());
	}

	@Test
	public void aboutShowsTheVersion()
	{
		shadowOf(activity).clickMenuItem(R.id.aboutPrototyper);
		AlertDialog about = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("About Prototyper", shadowOf(about).getTitle());
		assertEquals("Prototyper version 1.0", shadowOf(about).getMessage());
		assertEquals("OK", about.getButton(AlertDialog.BUTTON_POSITIVE).getText());
	}

	@Test
	public void tapOpensTheApp()
	{
		ListView list = (ListView) activity.findViewById(R.id.applications);
		// performItemClick needs a row view, so the adapter builds one for position 0.
		list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
		assertOpensAlpha(shadowOf(activity).getNextStartedActivity());
	}

	@Test
	public void intentWithUrlAndNameIsForwarded()
	{
		Intent intent = new Intent(activity, PrototyperActivity.class).putExtra("url", "http://apps.example/Alpha").putExtra("name", "Alpha");
		// An intent carrying url and name makes the activity start the app viewer and finish
		// itself at once.
		PrototyperActivity forwarding = Robolectric.buildActivity(PrototyperActivity.class, intent).setup().get();
		assertTrue(forwarding.isFinishing());
		assertOpensAlpha(shadowOf(forwarding).getNextStartedActivity());
	}

	/** Long-presses the first row and picks the option. */
	private void chooseForFirstRow(int option)
	{
		ListView list = (ListView) activity.findViewById(R.id.applications);
		// The listener is called directly with a null view for row 0, so the dialog it opens is
		// the latest one. Option 0 starts the edit and option 1 removes the entry.
		list.getOnItemLongClickListener().onItemLongClick(list, null, 0, 0);
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(option);
	}

	/** Types name and uri in the AppEditActivity that request starts, saves, and hands the result back; returns the fields as shown first. */
	private String edit(Intent request, String name, String uri)
	{
		// The request itself starts the editor, so the editor sees exactly the mode and extras
		// that the activity sent.
		AppEditActivity edit = Robolectric.buildActivity(AppEditActivity.class, request).setup().get();
		EditText nameField = (EditText) edit.findViewById(R.id.appName);
		EditText uriField = (EditText) edit.findViewById(R.id.appUri);
		String shown = nameField.getText() + " " + uriField.getText();
		nameField.setText(name);
		uriField.setText(uri);
		edit.findViewById(R.id.appSave).performClick();
		assertTrue(edit.isFinishing());
		// The editor's result code and data go back to the main activity under the same request,
		// as the system would deliver them, and this runs the activity's result handling.
		shadowOf(activity).receiveResult(request, shadowOf(edit).getResultCode(), shadowOf(edit).getResultIntent());
		return shown;
	}

	private static List<String> saved()
	{
		// Reads the file back, so the list reflects what was written to disk rather than what the
		// activity holds.
		MyAppsHelper.loadFromFile(RuntimeEnvironment.getApplication());
		List<String> apps = new ArrayList<String>();
		for (GxApplication app : MyAppsHelper.getMyApplications())
			apps.add(app.Name + " " + app.Uri);
		return apps;
	}

	private void assertOpensAlpha(Intent open)
	{
		// The intent must name PrototyperSdAppsActivity. Starting it then shows whether its name
		// extra became the title and its url extra was loaded into the WebView that is the content
		// frame's only child.
		assertEquals(PrototyperSdAppsActivity.class.getName(), open.getComponent().getClassName());
		PrototyperSdAppsActivity app = Robolectric.buildActivity(PrototyperSdAppsActivity.class, open).setup().get();
		assertEquals("Alpha", app.getTitle());
		WebView web = (WebView) ((ViewGroup) app.findViewById(android.R.id.content)).getChildAt(0);
		assertEquals("http://apps.example/Alpha", shadowOf(web).getLastLoadedUrl());
	}
}
