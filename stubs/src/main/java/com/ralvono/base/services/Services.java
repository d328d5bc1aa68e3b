/*
 * Stream reading closes the stream, swallows IOException and decodes what was read as UTF-8.
 */
package com.ralvono.base.services;

import android.content.res.Configuration;
import android.content.res.Resources;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

/**
 * Stand-in for the framework's services: only the ones that the app calls.
 */
public class Services
{
	public static class Strings
	{
		public static String convertStreamToString(InputStream is)
		{
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buffer = new byte[4096];
			try
			{
				for (int read; (read = is.read(buffer)) != -1;)
					out.write(buffer, 0, read);
				is.close();
			}
			catch (IOException e)
			{
				e.printStackTrace();
			}
			return new String(out.toByteArray(), StandardCharsets.UTF_8);
		}
	}

	public static class Device
	{
		public static int getScreenSize()
		{
			return Resources.getSystem().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK;
		}
	}
}
