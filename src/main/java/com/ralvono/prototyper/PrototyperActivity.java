/*
 * Start screen that lists custom applications together with catalog samples and opens the chosen
 * one in PrototyperSdAppsActivity. When the launching intent already carries both "url" and
 * "name", it forwards them straight on and closes itself. Otherwise it loads the saved list and
 * shows it. If that list is empty, it fetches the sample catalog on a background thread and posts
 * the result back to the UI thread. Add and edit go through AppEditActivity with request codes 0
 * and 1, whose results update the shared list, save it and refresh the adapter. Remove works
 * directly from a long-press menu.
 */
package com.ralvono.prototyper;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.actionbarsherlock.app.SherlockActivity;
import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuInflater;
import com.actionbarsherlock.view.MenuItem;
import com.ralvono.base.services.Services;
import com.ralvono.common.ServiceHelper;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class PrototyperActivity extends SherlockActivity
{
	/**
	 * After onCreate this is the same object as MyAppsHelper's list, so a change through either
	 * reference shows in both and in the adapter.
	 */
	private ArrayList<GxApplication> mApplications = null;
	/**
	 * Filled by the background thread in getSamples and read on the UI thread in returnRes.
	 */
	private ArrayList<GxApplication> mSamples = new ArrayList<GxApplication>();
	private ApplicationAdapter m_adapter;
	private ProgressDialog m_ProgressDialog = null;
	private Runnable loadSamplesInfo;
	/**
	 * Holds this activity for the anonymous listeners, where this would refer to the listener.
	 */
	private Context mContext;

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		mContext = this;

		Intent srcIntent = getIntent();
		
		if (srcIntent != null)
		{
		  String dataurl = srcIntent.getStringExtra("url");
		  if (dataurl != null)
		     System.out.println("Extra url: " + dataurl);
		  
		  String dataname = srcIntent.getStringExtra("name");
		  if (dataname != null)
		      System.out.println("Extra name: " + dataname);
		  
		  // Both extras are needed; with only one, the activity falls through and shows the normal
		  // list.
		  if (dataurl != null && dataname != null)
		  {
		  	Intent i = new Intent();
				i.putExtra("url",dataurl);
				i.putExtra("name", dataname);				
				i.setClass(mContext, PrototyperSdAppsActivity.class);				
				startActivity(i);
				// finish and return skip building the list, so the adapter and list fields stay
				// null in this case.
				finish();
				return;
		  }
		}
		
		setContentView(R.layout.main);
		ListView lv = (ListView) findViewById(R.id.applications);
		// Load must come before getMyApplications, because loading replaces the helper's list
		// object.
		MyAppsHelper.loadFromFile(this);
		mApplications = MyAppsHelper.getMyApplications();

		m_adapter = new ApplicationAdapter(this, R.layout.row, mApplications);
		lv.setAdapter(m_adapter);
		lv.setOnItemClickListener(mApplicationClickedHandler);
		lv.setOnItemLongClickListener(mLongClickedHandler);

		// Samples are fetched only when no custom apps are saved.
		if (mApplications.isEmpty())
			loadSamples();
	}

	@Override
	public void onDestroy()
	{
		// Dismissing here keeps the dialog from outliving the activity if it closes during the
		// catalog fetch.
		if (m_ProgressDialog != null)
			m_ProgressDialog.dismiss();

		super.onDestroy();
	}
	
	private AdapterView.OnItemClickListener mApplicationClickedHandler = new AdapterView.OnItemClickListener()
	{
		public void onItemClick(AdapterView<?> parent, View v, int position, long id)
		{
			final GxApplication gx = mApplications.get(position);
			Intent i = new Intent();
			i.putExtra("url", gx.Uri);
			i.putExtra("name", gx.Name);
			i.setClass(mContext, PrototyperSdAppsActivity.class);
			startActivity(i);
		}
	};
	
	/**
	 * Kept in a field so the dialog's click listener, which runs later, can reach the long-pressed
	 * entry.
	 */
	private GxApplication currentSelectedApplication = null;

	private AdapterView.OnItemLongClickListener mLongClickedHandler = new AdapterView.OnItemLongClickListener() {
		@Override
		public boolean onItemLongClick(AdapterView<?> parent, View v, int position, long id) {
			currentSelectedApplication = mApplications.get(position);

			AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
			builder.setTitle(R.string.Select);
			builder.setItems(R.array.prototyperOptions, new DialogInterface.OnClickListener() {
			    public void onClick(DialogInterface dialog, int which) {
			        // which is the index into R.array.prototyperOptions: 0 edits, 1 removes, and
			        // any other index does nothing.
			        switch(which) {
			        case 0:
			        	editCustomApp(currentSelectedApplication);
								break;
							case 1:
								removeCustomApp(currentSelectedApplication);
								break;

					}
				}
			});
			builder.show();
			return true;
		}
	};
	
	private void removeCustomApp(GxApplication app) 
	{
		// The first removal drops this exact object. The second looks up an entry by Name and Uri
		// in the helper list, which is usually the same list; if that lookup returns null,
		// removing it changes nothing.
		mApplications.remove(app);
		MyAppsHelper.getMyApplications().remove(MyAppsHelper.getMyAppFromList(app));
		m_adapter.notifyDataSetChanged();
		MyAppsHelper.saveToFile(this);
	}

	/**
	 * Request code 1 marks an edit. onActivityResult then reads "oldname" and "olduri" from the
	 * result to find the entry.
	 */
	private void editCustomApp(GxApplication app) 
	{
		Intent i = new Intent();
		i.setClass(this, AppEditActivity.class);
		i.putExtra("mode", "upd");
		i.putExtra("AppName", app.Name);
		i.putExtra("AppUri", app.Uri);
		startActivityForResult(i, 1);
	}
	 
	@Override
	 public boolean onCreateOptionsMenu(Menu menu) 
	 {

	  MenuInflater inflater = getSupportMenuInflater();
	  inflater.inflate(R.menu.prototyperlistmenumyapps, menu);
	  return true;
	 }

	public boolean onOptionsItemSelected(MenuItem item)
	{
		boolean processed = true;
		switch (item.getItemId())
		{
			// Request code 0 with an empty name and URI opens the editor for a new entry.
			case R.id.prototypermenunewapps:
			{
				Intent i = new Intent();
				i.setClass(this, AppEditActivity.class);
				i.putExtra("mode", "ins");
				i.putExtra("AppName", "");
				i.putExtra("AppUri", "");
				startActivityForResult(i, 0);
				break;
			}
			case R.id.aboutPrototyper:
			{
				AlertDialog.Builder builder = new AlertDialog.Builder(this);
				builder.setTitle(R.string.aboutPrototyperTitle);
				builder.setMessage(getString(R.string.aboutPrototyperDesc, getVersion()));
				builder.setPositiveButton(R.string.GXM_button_ok, null);
				builder.show();
				break;
			}
			default:
				processed = false;
		}

		return processed;
	 }
		
	/**
	 * Falls back to an empty string when the package lookup fails.
	 */
	private String getVersion()
	{
		String versionName = "";
		try 
		{
			PackageInfo pinfo = getPackageManager().getPackageInfo(getPackageName(), 0);
			versionName = pinfo.versionName;
			
		}
		catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		return versionName;
	}	
	
	protected void onActivityResult(int requestCode, int resultCode, Intent data) 
	{
		// Any result other than RESULT_OK, such as a cancelled editor, leaves the list untouched.
		if (resultCode == Activity.RESULT_OK) 
		{
			if (requestCode == 0) 
			{
				GxApplication tmpApp = new GxApplication();
				tmpApp.Name = data.getStringExtra("name");
				tmpApp.Uri  = data.getStringExtra("uri");
				if(tmpApp.Uri.endsWith("/")){
					tmpApp.Uri = tmpApp.Uri.substring(0, tmpApp.Uri.length() - 1);
					}
				// User is set to an empty string so the saved entry has a "User" key that
				// loadFromFile can read back.
				tmpApp.User = "";
				MyAppsHelper.getMyApplications().add(tmpApp);
				MyAppsHelper.saveToFile(this);
			}

			if (requestCode == 1) 
			{
				GxApplication oldApp = new GxApplication();
				oldApp.Name = data.getStringExtra("oldname");
				oldApp.Uri = data.getStringExtra("olduri");

				// The old name and URI locate the entry. When none matches, nothing changes, but
				// the file is still rewritten.
				GxApplication app = MyAppsHelper.getMyAppFromList(oldApp);
				if(app != null){
					app.Name = data.getStringExtra("name");
					app.Uri = data.getStringExtra("uri");
					if(app.Uri.endsWith("/")){ 
						app.Uri = app.Uri.substring(0, app.Uri.length() - 1);
						}
				}
				MyAppsHelper.saveToFile(this);
			}
			m_adapter.notifyDataSetChanged();
		}
	}
	
	private class ApplicationAdapter extends ArrayAdapter<GxApplication>
	{
		/**
		 * Its own reference to the same list passed to the superclass, read in getView.
		 */
		private ArrayList<GxApplication> items;

		public ApplicationAdapter(Context context, int textViewResourceId, ArrayList<GxApplication> items)
		{
			super(context, textViewResourceId, items);
			this.items = items;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent)
		{
			// Reuses the recycled row when one is given and inflates R.layout.row only otherwise.
			View v = convertView;
			if (v == null)
			{
				LayoutInflater vi = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				v = vi.inflate(R.layout.row, null);
			}
			GxApplication o = items.get(position);
			if (o != null)
			{
				TextView tt = v.findViewById(R.id.toptext);
				TextView bt = v.findViewById(R.id.bottomtext);
				if (tt != null)
					tt.setText("Name: " + o.Name);
				if (bt != null)
					bt.setText("Uri: " + o.Uri);
			}
			return v;
		}
	}

	private void loadSamples()
	{
		loadSamplesInfo = new Runnable()
		{
			public void run()
			{
				getSamples();
			}
		};

		// The thread starts before the dialog is shown. It posts its result with runOnUiThread,
		// which from a background thread queues the runnable behind this UI-thread call, so
		// m_ProgressDialog is assigned before returnRes dismisses it.
		Thread thread = new Thread(null, loadSamplesInfo, "DoSamplesBackground");
		thread.start();
		m_ProgressDialog = ProgressDialog.show(this, "Please wait...", "Retrieving Application Information ...", true);
	}

	/**
	 * Runs on the background thread. The null-payload return, the normal end and a caught
	 * exception each post returnRes exactly once, so the progress dialog gets dismissed.
	 */
	private void getSamples()
	{
		try
		{
			String url = getCatalogUrl();
			JSONObject payload = ServiceHelper.getJSONFromUrl(url);
			if (payload == null)
			{
				runOnUiThread(returnRes);
				return;
			}
			String baseUri = payload.getString("BaseUrl");
			JSONArray jKBS = payload.optJSONArray("KBS");

			GxApplication gx = null;
			for (int i = 0; i < jKBS.length(); i++)
			{
				JSONObject current = jKBS.getJSONObject(i);
				String KbName = current.getString("Name");
				String VirtualDir = current.getString("VirtualDir");
				String User = current.getString("User");
				if (!VirtualDir.startsWith("http://") && !VirtualDir.startsWith("https://"))
					VirtualDir = baseUri + "/" + VirtualDir;

				gx = new GxApplication();
				gx.Name = KbName;
				gx.Uri = VirtualDir;
				gx.User = User;
				
				// Samples that match a saved custom app by Name and Uri are skipped, so that app
				// is not listed twice.
				GxApplication customApp = MyAppsHelper.getMyAppFromList(gx);
				if( customApp == null)
					mSamples.add(gx);
			}
		}
		catch (Exception e)
		{
			// Samples added before a failure stay in mSamples and are still shown.
			Log.e("GxPrototyper", "getSamples error: " + e.getMessage());
		}

		runOnUiThread(returnRes);
	}	
	
	/**
	 * Appends the samples to the shared list, which is also MyAppsHelper's list, so a later save
	 * writes them too. It then dismisses the progress dialog and refreshes the rows.
	 */
	private Runnable returnRes = new Runnable()
	{
		@Override
		public void run()
		{
			mApplications.addAll(mSamples);
			if (mApplications != null && mApplications.size() > 0)
				m_adapter.notifyDataSetChanged();

			m_ProgressDialog.dismiss();
			m_adapter.notifyDataSetChanged();
		}
	};
	
	/**
	 * Picks a catalog by screen size. Large and normal screens have their own catalog. Every other
	 * value, extra-large included, reaches the small catalog through the default label placed
	 * above the small case.
	 */
	private String getCatalogUrl(){
		
		String CatalogUrl = "";
		switch(Services.Device.getScreenSize())
		{
		case Configuration.SCREENLAYOUT_SIZE_LARGE:
			CatalogUrl = "http://catalog.example/CATALOG_ID_PLACEHOLDER/CatalogAndroidLargeu4.xml";
			break;
		case Configuration.SCREENLAYOUT_SIZE_NORMAL: 
			CatalogUrl = "http://catalog.example/CATALOG_ID_PLACEHOLDER/CatalogAndroidMediumu4.xml";
			break;
		default:
		case Configuration.SCREENLAYOUT_SIZE_SMALL: 
			CatalogUrl = "http://catalog.example/CATALOG_ID_PLACEHOLDER/CatalogAndroidSmallu4.xml";
			break;
		}
		return CatalogUrl;
	}
	
}
