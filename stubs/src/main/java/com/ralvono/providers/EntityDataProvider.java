/*
 * A subclass must set AUTHORITY, then sURIMatcher, before any query. The * pattern matches one
 * path segment only.
 */
package com.ralvono.providers;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;

/**
 * Stand-in for the framework's entity provider: it matches the entity paths of AUTHORITY, but the runtime's
 * entity store is not rebuilt, so a matched query gets an empty result and any other none.
 */
public class EntityDataProvider extends ContentProvider
{
	private static final int ENTITY = 1;

	protected String AUTHORITY;
	protected UriMatcher sURIMatcher;

	protected UriMatcher buildUriMatcher()
	{
		UriMatcher matcher = new UriMatcher(UriMatcher.NO_MATCH);
		matcher.addURI(AUTHORITY, "*", ENTITY);
		return matcher;
	}

	@Override
	public boolean onCreate()
	{
		return true;
	}

	@Override
	public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder)
	{
		if (sURIMatcher.match(uri) != ENTITY)
			return null;
		return new MatrixCursor(projection != null ? projection : new String[0]);
	}

	@Override
	public String getType(Uri uri)
	{
		return null;
	}

	@Override
	public Uri insert(Uri uri, ContentValues values)
	{
		return null;
	}

	@Override
	public int delete(Uri uri, String selection, String[] selectionArgs)
	{
		return 0;
	}

	@Override
	public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs)
	{
		return 0;
	}
}
