package com.altedex.utils.web;

public class PathUtils
{

	public static java.lang.String getWebRootPath()
	{
		return PathUtils.webRootPath;
	}

	public static java.lang.String getClassesPath()
	{
		if (PathUtils.classesPath == null)
			initAppPath();

		return PathUtils.classesPath;
	}

	public static java.lang.String getLibPath()
	{
		return PathUtils.libPath;
	}

	public static java.lang.String getRealPathBaseWebRoot(
			java.lang.String rPath)
	{
		java.lang.String fixRPath = (rPath == null) ? "" : rPath;

		if (fixRPath.startsWith("/") || fixRPath.startsWith("\\"))
		{
			fixRPath = fixRPath.substring(1);
		}

		java.lang.String result = new StringBuffer().append(PathUtils.webRootPath).append(fixRPath)
				.toString();

		return result;
	}

	public static java.lang.String getRealPathBaseClasses(
			java.lang.String rPath)
	{
		java.lang.String fixRPath = (rPath == null) ? "" : rPath;

		if (fixRPath.startsWith("/") || fixRPath.startsWith("\\"))
		{
			fixRPath = fixRPath.substring(1);
		}

		java.lang.String result = new StringBuffer().append(PathUtils.getClassesPath()).append(fixRPath)
				.toString();

		return result;
	}

	public static java.lang.String getRealPathBaseLib(
			java.lang.String rPath)
	{
		java.lang.String fixRPath = (rPath == null) ? "" : rPath;

		if (fixRPath.startsWith("/") || fixRPath.startsWith("\\"))
		{
			fixRPath = fixRPath.substring(1);
		}

		java.lang.String result = new StringBuffer().append(PathUtils.libPath).append(fixRPath)
				.toString();

		return result;
	}

	public static void initWebPath(javax.servlet.ServletContext sc)
	{
		if (sc == null)
			return;

		PathUtils.webRootPath = PathUtils.class.getClassLoader()
				.getResource("log4j.properties").getPath();
		int index = PathUtils.webRootPath.indexOf("WEB-INF");
		PathUtils.webRootPath = PathUtils.webRootPath.substring(0, index);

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
		PathUtils.lisencePath = new StringBuffer().append(PathUtils.classesPath).append("config").append(
				java.io.File.separator)
				.append("toft").append(java.io.File.separator).toString();
	}

	public static void initAppPath()
	{
		java.lang.String canonicalName = PathUtils.class.getName();
		//获取该class文件的绝对路径
		PathUtils.classesPath = java.net.URLDecoder.decode(
				PathUtils.class.getClassLoader().getResource(canonicalName.replace('.',
						'/') + ".class").getFile())
				.replaceAll(canonicalName + ".class", "");
	}

	public static java.lang.String showInfo()
	{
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

	private static java.lang.String webRootPath;
	private static java.lang.String classesPath;
	private static java.lang.String libPath;
	private static java.lang.String lisencePath;

	public static java.lang.String getLisencePath()
	{
		return lisencePath;
	}

	public static void setLisencePath(java.lang.String lisencePath)
	{
		PathUtils.lisencePath = lisencePath;
	}
	
	public static void main(java.lang.String[] args)
	{
		java.lang.String path = PathUtils.getClassesPath();
		System.out.println(path);
		java.lang.String content = PathUtils.showInfo();
		System.out.println(content);
	}



}
