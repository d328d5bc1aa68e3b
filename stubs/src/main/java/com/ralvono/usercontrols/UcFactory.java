/*
 * A static map, so a later add replaces an earlier one.
 */
package com.ralvono.usercontrols;

import java.util.HashMap;

/**
 * Stand-in for the framework's registry of user controls: keeps each definition by its name.
 */
public class UcFactory
{
	private static final HashMap<String, UserControlDefinition> sControls = new HashMap<String, UserControlDefinition>();

	public static void addControl(String name, UserControlDefinition definition)
	{
		sControls.put(name, definition);
	}

	public static UserControlDefinition getControlDefinition(String name)
	{
		return sControls.get(name);
	}
}
