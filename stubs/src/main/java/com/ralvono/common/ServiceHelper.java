/*
 * An HTTP error status throws IOException, giving null.
 */
package com.ralvono.common;

import com.ralvono.base.services.Services;

import java.io.IOException;
import java.net.URL;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stand-in for the framework's service helper: only the one call that the app makes.
 */
public class ServiceHelper
{
	/** GETs url; null when it can't be reached or its answer is not a JSON object. */
	public static JSONObject getJSONFromUrl(String url)
	{
		try
		{
			return new JSONObject(Services.Strings.convertStreamToString(new URL(url).openStream()));
		}
		catch (IOException | JSONException e)
		{
			return null;
		}
	}
}
