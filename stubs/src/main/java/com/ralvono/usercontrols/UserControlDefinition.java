/*
 * Fields only, no behaviour.
 */
package com.ralvono.usercontrols;

/**
 * Stand-in for the framework's definition of a user control.
 */
public class UserControlDefinition
{
	public String Name;
	public String ClassName;
	public boolean IsScrollable;
}
