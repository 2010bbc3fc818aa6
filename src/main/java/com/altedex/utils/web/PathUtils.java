/*
 * Resolves and caches the filesystem paths of a deployed web application in static fields that
 * every caller shares. initWebPath finds the web root from where log4j.properties sits on the
 * classpath and cuts everything from WEB-INF onward. It then builds the classes, lib and license
 * directories under that root. initAppPath sets only the classes path, from this class's own
 * resource location, and getClassesPath runs it lazily when that path is unset. The
 * getRealPathBase methods join one root with a relative path, so initWebPath must run first for
 * the web root and lib variants.
 */
package com.altedex.utils.web;

public class PathUtils
{

	public static String getWebRootPath()
	{
		return PathUtils.webRootPath;
	}

	public static String getClassesPath()
	{
		if (PathUtils.classesPath == null)
			initAppPath();

		return PathUtils.classesPath;
	}

	public static String getLibPath()
	{
		return PathUtils.libPath;
	}

	public static String getRealPathBaseWebRoot(
			String rPath)
	{
		// A null path becomes empty, and one leading slash or backslash is dropped because each
		// root already ends with a separator, e.g. "/img/a.png" on root "/srv/app/" gives
		// "/srv/app/img/a.png".
		String fixRPath = (rPath == null) ? "" : rPath;

		if (fixRPath.startsWith("/") || fixRPath.startsWith("\\"))
		{
			fixRPath = fixRPath.substring(1);
		}

		String result = new StringBuffer().append(PathUtils.webRootPath).append(fixRPath)
				.toString();

		return result;
	}

	public static String getRealPathBaseClasses(
			String rPath)
	{
		String fixRPath = (rPath == null) ? "" : rPath;

		if (fixRPath.startsWith("/") || fixRPath.startsWith("\\"))
		{
			fixRPath = fixRPath.substring(1);
		}

		String result = new StringBuffer().append(PathUtils.getClassesPath()).append(fixRPath)
				.toString();

		return result;
	}

	public static String getRealPathBaseLib(
			String rPath)
	{
		String fixRPath = (rPath == null) ? "" : rPath;

		if (fixRPath.startsWith("/") || fixRPath.startsWith("\\"))
		{
			fixRPath = fixRPath.substring(1);
		}

		String result = new StringBuffer().append(PathUtils.libPath).append(fixRPath)
				.toString();

		return result;
	}

	public static void initWebPath(javax.servlet.ServletContext sc)
	{
		if (sc == null)
			return;

		PathUtils.webRootPath = PathUtils.class.getClassLoader()
				.getResource("log4j.properties").getPath();
		// The resource path lies inside WEB-INF/classes, so keeping the text before the first
		// WEB-INF leaves the root with its trailing slash:
		// "/srv/app/WEB-INF/classes/log4j.properties" becomes "/srv/app/".
		int index = PathUtils.webRootPath.indexOf("WEB-INF");
		PathUtils.webRootPath = PathUtils.webRootPath.substring(0, index);

		// On Windows, encoded spaces are restored and a "file:" prefix and the slash before the
		// drive letter are removed, so "/C:/my%20app/" becomes "C:/my app/".
		if (System.getProperty("os.name").toUpperCase().indexOf("WINDOWS") != -1)
		{
			PathUtils.webRootPath = PathUtils.webRootPath.replaceAll("%20", " ");

			if (PathUtils.webRootPath.startsWith("file:"))
			{
				PathUtils.webRootPath = PathUtils.webRootPath.substring(5);
			}

			if (PathUtils.webRootPath.charAt(0) == '/')
			{
				PathUtils.webRootPath = PathUtils.webRootPath.substring(1);
			}
		}

		PathUtils.classesPath = new StringBuffer().append(PathUtils.webRootPath).append("WEB-INF").append(java.io.File.separator)
				.append("classes").append(java.io.File.separator).toString();
		PathUtils.libPath = new StringBuffer().append(PathUtils.webRootPath).append("WEB-INF").append(java.io.File.separator)
				.append("lib").append(java.io.File.separator).toString();
		// The license directory is config/toft beneath the classes directory.
		PathUtils.lisencePath = new StringBuffer().append(PathUtils.classesPath).append("config").append(
				java.io.File.separator)
				.append("toft").append(java.io.File.separator).toString();
	}

	public static void initAppPath()
	{
		// The decoded resource path has the class's own file name removed; replaceAll reads that
		// name as a regex whose dots match the slashes, so
		// ".../classes/com/altedex/utils/web/PathUtils.class" becomes ".../classes/".
		String canonicalName = PathUtils.class.getName();
		//获取该class文件的绝对路径
		PathUtils.classesPath = java.net.URLDecoder.decode(
				PathUtils.class.getClassLoader().getResource(canonicalName.replace('.',
						'/') + ".class").getFile())
				.replaceAll(canonicalName + ".class", "");
	}

	public static String showInfo()
	{
		// Builds a CRLF-separated report of the cached roots and of each resolver called with an
		// empty path; the classes resolver may trigger initAppPath.
		StringBuffer sb = new StringBuffer();
		sb.append("WebRoot : ").append(PathUtils.webRootPath).append("\r\n");
		sb.append("classes : ").append(PathUtils.classesPath).append("\r\n");
		sb.append("lib : ").append(PathUtils.libPath).append("\r\n");
		sb.append("getRealPathBaseWebRoot : ").append(getRealPathBaseWebRoot(""))
				.append("\r\n");
		sb.append("getRealPathBaseLib : ").append(getRealPathBaseLib(""))
				.append("\r\n");
		sb.append("getRealPathBaseClasses : ").append(getRealPathBaseClasses(""));
		return sb.toString();
	}

	private static String webRootPath;
	private static String classesPath;
	private static String libPath;
	private static String lisencePath;

	public static String getLisencePath()
	{
		return lisencePath;
	}

	/**
	 * Replaces the license directory that initWebPath would otherwise compute.
	 */
	public static void setLisencePath(String lisencePath)
	{
		PathUtils.lisencePath = lisencePath;
	}
	
	public static void main(String[] args)
	{
		// Outside a servlet container only the classes path gets set, through the lazy initAppPath
		// call.
		String path = PathUtils.getClassesPath();
		System.out.println(path);
		String content = PathUtils.showInfo();
		System.out.println(content);
	}



}
