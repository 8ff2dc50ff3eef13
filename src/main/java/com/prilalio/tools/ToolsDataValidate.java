/*
 * Null-safe validity checks for strings, arrays and boxed numbers, plus helpers that mask phone or
 * ID numbers for display.
 */
package com.prilalio.tools;

public final class ToolsDataValidate
{
	public static boolean isStrMobile(final String strP)
	{
		return strP != null && strP.length() == 11;
	}
	
	/**
	 * Keeps the first three and last four characters of an 11-character value, so "13812345678"
	 * becomes "138****5678"; null or any other length gives "****".
	 */
	public static String showPartMobile(final String strP)
	{
		try
		{
			return strP != null && strP.length() == 11 ? strP.substring(0, 3) + "****" + strP.substring(strP.length() - 4, strP.length()) : "****";
		}
		catch (final Exception e)
		{
			return "****";
		}
	}
	
	public static boolean isValidStr(final String strP)
	{
		if (strP == null || strP.length() <= 0)
		{
			return false;
		}
		// Besides null and empty input, the text null in any letter case, with or without
		// surrounding double quotes, counts as invalid.
		return !"null".equalsIgnoreCase(strP) && !"\"null\"".equalsIgnoreCase(strP);
	}
	
	public static boolean isValidArr(final Object[] arrObj)
	{
		return arrObj != null && arrObj.length > 0;
	}
	
	/**
	 * Zero passes here, while isValidInteger and isValidDouble require a strictly positive value.
	 */
	public static boolean isValidLong(final Long longP)
	{
		return longP != null && longP >= 0 && longP != Long.MIN_VALUE;
	}
	
	public static boolean isValidInteger(final Integer intP)
	{
		return intP != null && intP > 0 && intP != Integer.MIN_VALUE;
	}
	
	public static boolean isValidDouble(final Double doubleP)
	{
		// Double.MIN_VALUE is the smallest positive double, so it is the one positive value
		// rejected.
		return doubleP != null && !(doubleP <= 0) && doubleP != Double.MIN_VALUE;
	}
	
	/**
	 * Null stays null; 15- or 18-character values keep their first three characters plus eleven
	 * asterisks.
	 */
	public static String showPartIdCard(final String strP)
	{
		if (strP == null)
		{
			return null;
		}
		try
		{
			return strP.length() == 15 || strP.length() == 18 ? strP.substring(0, 3) + "***********" : "***********";
		}
		catch (final Exception e)
		{
			return "***********";
		}
	}
	
}
