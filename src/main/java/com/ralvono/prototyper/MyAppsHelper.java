/*
 * Keeps the user's custom application list in one static in-memory list and stores it in a private
 * app file as a JSON array. saveToFile writes each entry's Name, Uri and User. loadFromFile reads
 * them back and replaces the list object. getMyAppFromList finds an entry by Name and Uri. Callers
 * should load before taking the list reference, because a later load swaps in a new list and
 * leaves earlier references pointing at the old one.
 */
package com.ralvono.prototyper;

import android.content.Context;

import com.ralvono.base.services.Services;

import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MyAppsHelper 
{
	private static ArrayList<GxApplication> mMyApplications = new ArrayList<GxApplication>();
	private static String dataFile = "Genexus_Prototyper_customApps_List";
	
	public static ArrayList<GxApplication> getMyApplications()
	{
		return mMyApplications;
	}
	
	public static void saveToFile(Context context) 
	{
		FileOutputStream fos;

		try 
		{
			// MODE_PRIVATE replaces any earlier contents, so the file always holds the whole list
			// as it stood at this call.
			fos = context.openFileOutput(dataFile, Context.MODE_PRIVATE);

			JSONArray jArr = new JSONArray();
			JSONObject current;
			for (GxApplication app : mMyApplications) 
			{
				current = new JSONObject();
				// A failed put is only logged; the object, possibly partial, is still added to the
				// array.
				try 
				{
					current.put("Name", app.Name);
					current.put("Uri", app.Uri);
					current.put("User", app.User);
				} 
				catch (JSONException e) 
				{
					e.printStackTrace();
				}
				jArr.put(current);
			}
			try
			{
				// getBytes() encodes the JSON text with the platform default charset.
				fos.write(jArr.toString().getBytes());
			}
			finally
			{
				fos.close();
			}
		} 
		catch (FileNotFoundException e) 
		{
			e.printStackTrace();
		} 
		catch (IOException e) 
		{
			e.printStackTrace();
		}
	}
	
	public static void loadFromFile(Context context) 
	{
		try 
		{
			// A missing file, as on first run, is caught below and leaves the current list
			// unchanged.
			InputStream inputStream = context.openFileInput(dataFile);

			if (inputStream != null) 
			{
				String dataInfo = Services.Strings.convertStreamToString(inputStream);
				JSONArray jArr = null;
				try 
				{
					jArr = new JSONArray(dataInfo);
					if (jArr == null)
						return;

					// The list is created before the loop, so a bad element stops parsing but
					// keeps the entries read before it. With three entries where the second lacks
					// "User", getString throws and only the first remains.
					mMyApplications = new ArrayList<GxApplication>();
					JSONObject jAppInfo;
					GxApplication gxApp = null;
					for (int i = 0; i < jArr.length(); i++) 
					{
						jAppInfo = jArr.getJSONObject(i);
						gxApp = new GxApplication();
						gxApp.Name = jAppInfo.getString("Name");
						gxApp.Uri = jAppInfo.getString("Uri");
						gxApp.User = jAppInfo.getString("User");
						mMyApplications.add(gxApp);
					}
				} 
				catch (JSONException e) 
				{
					e.printStackTrace();
				}
			}
		} 
		catch (FileNotFoundException e) 
		{
			e.printStackTrace();
		}
	}

	/**
	 * Matches on both Name and Uri with equals and returns the first match, or null if none. Every
	 * listed entry needs a non-null Name and Uri, and gxApp must not be null.
	 */
	public static GxApplication getMyAppFromList(GxApplication gxApp) 
	{
		for (GxApplication myApp : getMyApplications()) 
		{
			if (myApp.Name.equals(gxApp.Name) && myApp.Uri.equals(gxApp.Uri)) 
			{
				return myApp;
			}
		}
		return null;
	}	
}
