/*
 * Adds nothing to the inherited entity service; the subclass simply gives the app its own service
 * class.
 */
package com.ralvono.prototyper;

import com.ralvono.services.EntityService;

public class AppEntityService extends EntityService
{
}
