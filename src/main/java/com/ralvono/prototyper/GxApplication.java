/*
 * Plain data holder for one application entry; MyAppsHelper saves and restores only Name, Uri and
 * User.
 */
package com.ralvono.prototyper;

public class GxApplication
{
   public String Icon;
   public String Name;
   public String User;
   public String Secret;
   public String Uri;
   public String EntryPoint;
   public String LoginObject;
   public boolean isSecure;
   public String adsPublisherId = "a14f01b75837f1d";
   public boolean appEnableAds;
   public boolean EnableAnonymousUser;
   public String NotAuthorizedObject;
   public String ChangePasswordObject;
   public String ClientId;
   
   
   /**
    * Returns Name as the display text, which is null if no name was set.
    */
   @Override
   public String toString() 
   {
   	return this.Name;
   }
	
}
