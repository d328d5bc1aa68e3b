/*
 * Application subclass that fills the user-control registry and gives the base application this
 * app's own service, audio and data-provider classes. At startup it builds one definition per
 * custom control and registers it with UcFactory under its Name. Each definition pairs that name
 * with the class to load and a scroll flag. The overridden getters return this app's concrete
 * classes in place of the base types.
 */
package com.ralvono.prototyper;

import com.ralvono.android.audio.AudioIntentReceiver;
import com.ralvono.android.audio.AudioService;
import com.ralvono.application.MyApplication;
import com.ralvono.providers.EntityDataProvider;
import com.ralvono.services.EntityService;
import com.ralvono.usercontrols.UcFactory;
import com.ralvono.usercontrols.UserControlDefinition;

public class MainApplication extends MyApplication
{
	@Override
	public final void onCreate()
	{
		// Controls are registered before super.onCreate, so the registry is already filled when
		// the base class's startup code runs.
		initializeUserControls();
		super.onCreate();
	}
	
	/**
	 * Static, so it can be called without an instance. Each block creates a definition, sets Name,
	 * ClassName and IsScrollable, then adds it with Name as the key. Keys are used exactly as
	 * written, spaces included, so "SD Maps" and "SDSparkLine" are distinct styles of name.
	 */
	public static void initializeUserControls()
	{
		UserControlDefinition pagedGridUc = new UserControlDefinition();
		pagedGridUc.Name = "SDPagedGrid" ;
		pagedGridUc.ClassName = "com.ralvono.extendedcontrols.viewpager.GxViewPager";
		pagedGridUc.IsScrollable = true;
	
		UcFactory.addControl(pagedGridUc.Name, pagedGridUc);


		UserControlDefinition ratingUC = new UserControlDefinition();
		ratingUC.Name = "Rating";
		ratingUC.ClassName = "com.ralvono.controls.RatingControl";  
		ratingUC.IsScrollable = false;
	
		UcFactory.addControl(ratingUC.Name, ratingUC);
		
		UserControlDefinition scannerUC = new UserControlDefinition();
		scannerUC.Name = "Scanner";
		scannerUC.ClassName = "com.ralvono.controls.ScannerControl";  
		scannerUC.IsScrollable = false;
	
		UcFactory.addControl(scannerUC.Name, scannerUC);
 
		UserControlDefinition wheel = new UserControlDefinition();
		wheel.Name = "SDWheel";
		wheel.ClassName = "com.ralvono.extendedcontrols.wheel.GxWheelControl";  
		wheel.IsScrollable = false;
	
		UcFactory.addControl(wheel.Name, wheel);	

		UserControlDefinition multiWheel = new UserControlDefinition();
		multiWheel.Name = "SDMultiWheel";
		multiWheel.ClassName = "com.ralvono.extendedcontrols.wheel.GxMultiWheelPicker";  
		multiWheel.IsScrollable = false;
	
		UcFactory.addControl(multiWheel.Name, multiWheel);			
		
		UserControlDefinition ImageGallery = new UserControlDefinition();
		ImageGallery.Name = "SD ImageGallery";
		ImageGallery.ClassName = "com.ralvono.controls.grids.ImageGallery";
		ImageGallery.IsScrollable = true;
	
		UcFactory.addControl(ImageGallery.Name, ImageGallery);		
		
		UserControlDefinition LinearGauge = new UserControlDefinition();
		LinearGauge.Name = "SD LinearGauge";
		LinearGauge.ClassName = "com.ralvono.extendedcontrols.gauge.RangeControl";
		LinearGauge.IsScrollable = false;
	
		UcFactory.addControl(LinearGauge.Name, LinearGauge);


		UserControlDefinition Charts  = new UserControlDefinition();
		Charts.Name = "SD Charts" ;
		Charts.ClassName = "com.ralvono.extendedcontrols.achartengine.GxChartView" ;
		Charts.IsScrollable = true;
	
		UcFactory.addControl(Charts.Name, Charts);
		
		UserControlDefinition Map = new UserControlDefinition();
		Map.Name = "SD Maps" ;
		Map.ClassName = "com.ralvono.controls.maps.MapViewWrapper";
		Map.IsScrollable = true;

		UcFactory.addControl(Map.Name, Map);

		UserControlDefinition sparkLine  = new UserControlDefinition();
		sparkLine.Name = "SDSparkLine" ;
		// This entry and the next two point at classes under com.extensions rather than
		// com.ralvono.
		sparkLine.ClassName = "com.extensions.controls.sparkline.GxSparkLine" ;
		sparkLine.IsScrollable = true;
	
		UcFactory.addControl(sparkLine.Name, sparkLine);
		
		
		UserControlDefinition magazineViewer = new UserControlDefinition();
		magazineViewer.Name = "SDMagazineViewer" ;
		magazineViewer.ClassName = "com.extensions.controls.magazineviewer.GxMagazineViewer" ;
		magazineViewer.IsScrollable = true;

		UcFactory.addControl(magazineViewer.Name, magazineViewer);
		
		UserControlDefinition horizontalGrid = new UserControlDefinition();
		horizontalGrid.Name = "SDHorizontalGrid" ;
		horizontalGrid.ClassName = "com.extensions.controls.magazineviewer.GxHorizontalGrid" ;
		horizontalGrid.IsScrollable = true;

		UcFactory.addControl(horizontalGrid.Name, horizontalGrid);
		
		UserControlDefinition imageMap = new UserControlDefinition();
		imageMap.Name = "SD ImageMap" ;
		imageMap.ClassName = "com.ralvono.extendedcontrols.imagemap.GxImageMap" ;
		imageMap.IsScrollable = false;

		UcFactory.addControl(imageMap.Name, imageMap);
		
		UserControlDefinition advImage = new UserControlDefinition();
		advImage.Name = "SD Advanced Image" ;
		advImage.ClassName = "com.ralvono.extendedcontrols.image.GxAdvancedImage";
		advImage.IsScrollable = true;

		UcFactory.addControl(advImage.Name, advImage);
	}

	/**
	 * Returns class objects, not instances, so the base application creates or starts them itself.
	 */
	@Override
	public Class<? extends EntityService> getEntityServiceClass() {
		return AppEntityService.class;
	}
	
	@Override
	public Class<? extends AudioService> getAudioServiceClass() {
		return AppAudioService.class;
	}
	
	@Override
	public Class<? extends AudioIntentReceiver> getAudioIntentReceiverClass(){
		return AppAudioIntentReceiver.class;
	}
  
	/**
	 * Builds a new provider on every call rather than caching one. Its constructor sets the
	 * authority and builds the URI matcher.
	 */
	@Override
	public EntityDataProvider getProvider() {
		return new AppEntityDataProvider();
	}

}
