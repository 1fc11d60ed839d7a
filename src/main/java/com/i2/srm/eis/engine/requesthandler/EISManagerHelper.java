/*
 * Keeps three static Hashtables that map a string key to a Transport, a staging file name and an
 * EISItemHeader, so a later call with the same key can fetch what an earlier call stored. Put
 * methods skip the store when the key or the value is null. Getters return null for an unknown
 * key. clearTransport removes only the transport entry, and clearImportCache removes the header
 * and the file name but leaves the transport.
 */
package com.i2.srm.eis.engine.requesthandler;

import com.i2.srm.eis.engine.entities.EISItemHeader;
import com.i2.srm.eis.transports.Transport;

import java.util.Hashtable;

/**
 * Implements helper methods used by the Export and
 * Import beans.
 */
public class EISManagerHelper
{
	private static Hashtable hTransportCache = new Hashtable();
	private static Hashtable hFileNameCache = new Hashtable();
	private static Hashtable hHeaderCache = new Hashtable();

	// accessors
	public static Transport getTransport(String sKey)
	{
		// A null key is passed to Hashtable.get without a check, and Hashtable.get throws
		// NullPointerException for it; the other two getters behave the same way.
		return (Transport) hTransportCache.get(sKey);
	}

	public static void putTransport(String sKey, Transport transport)
	{
		if(sKey != null && transport != null)
		{
			hTransportCache.put(sKey, transport);
		}
	}

	public static void clearTransport(String sKey)
	{
		if(sKey != null)
		{
			if(hTransportCache.containsKey(sKey) == true)
			{
				hTransportCache.remove(sKey);
			}
		}
	}

	public static String getStagingFileName(String sKey)
	{
		return (String) hFileNameCache.get(sKey);
	}

	public static void putStagingFileName(String sKey, String sFileName)
	{
		if(sKey != null && sFileName != null)
		{
			hFileNameCache.put(sKey, sFileName);
		}
	}

	public static EISItemHeader getItemHeader(String sKey)
	{
		return (EISItemHeader) hHeaderCache.get(sKey);
	}

	public static void putItemHeader(String sKey, EISItemHeader header)
	{
		if(sKey != null && header != null)
		{
			hHeaderCache.put(sKey, header);
		}
	}

	public static void clearImportCache(String sKey)
	{
		if(sKey != null)
		{
			if(hHeaderCache.containsKey(sKey) == true)
			{
				hHeaderCache.remove(sKey);
			}
		}
		if(sKey != null)
		{
			if(hFileNameCache.containsKey(sKey) == true)
			{
				hFileNameCache.remove(sKey);
			}
		}

	}

}
