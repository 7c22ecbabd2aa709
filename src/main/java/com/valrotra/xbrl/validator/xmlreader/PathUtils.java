package com.valrotra.xbrl.validator.xmlreader;

import java.io.File;

import org.apache.log4j.Level;
import org.apache.log4j.Logger;

/**
 * Static helpers that build, normalise and split the file paths of the
 * documents of a DTS and of the application data files.
 */
public class PathUtils {
	private static Logger logger=Logger.getLogger(PathUtils.class);

	/**
	 * Returns the path with every '\' turned into '/'. The result is used as the
	 * key of a loaded document.
	 */
	public static String normalizePath(String path) {
		if(path==null){
			return null;
		}
		return path.replace('\\', '/');
	}

	/**
	 * Returns the path of the file name inside the folder dir, or the literal
	 * "NULL" when dir is not a local folder or holds no such file.
	 */
	public static String findFile(String name, String dir) {
		logger.log(Level.INFO, "Entering findFile method, of PathUtils");
		String found="NULL";
		if(name!=null && dir!=null && !dir.startsWith("http")){
			String path=buildPath(name, dir);
			if(new File(path).isFile()){
				found=path;
			}
		}
		logger.log(Level.INFO, "Exiting findFile method, of PathUtils");
		return found;
	}

	/**
	 * Joins a folder and a file name, adding a separator when the folder
	 * lacks one.
	 */
	public static String buildPath(String file, String dir) {
		if(dir==null || dir.length()==0){
			return file;
		}
		if(dir.endsWith("/") || dir.endsWith("\\")){
			return dir+file;
		}
		return dir+(dir.contains("\\") && !dir.contains("/") ? "\\" : "/")+file;
	}

	/**
	 * Returns the path of an application data file inside the data folder.
	 */
	public static String getFilePath(String name, String appPath) {
		return buildPath(name, appPath);
	}

	/**
	 * Returns the path as is when it is absolute, otherwise resolved against
	 * the data folder.
	 */
	public static String resolvePath(String path, String appPath) {
		if(new File(path).isAbsolute() || path.startsWith("http")){
			return path;
		}
		return buildPath(path, appPath);
	}

	/**
	 * Returns the path of a file beside the instance, whose folder is filePath.
	 */
	public static String resolveFilePath(String name, String filePath) {
		return buildPath(name, filePath);
	}

	/**
	 * Returns the file name after the last '/' or '\'.
	 */
	public static String getFileName(String path) {
		if(path==null){
			return null;
		}
		return path.substring(Math.max(path.lastIndexOf('/'), path.lastIndexOf('\\'))+1);
	}

	/**
	 * Returns the path under which a linkbase document is known: its file name.
	 */
	public static String toPath(String path) {
		return getFileName(path);
	}

	/**
	 * Returns the name of the form held in the file: its file name.
	 */
	public static String getFormName(String path) {
		return getFileName(path);
	}
}
