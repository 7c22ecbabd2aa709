/*
 * Fetches a URL into a folder under the last segment of its path, and skips the fetch when that
 * file already exists. The data is streamed to a .part file beside the target and renamed only
 * after the whole body has been read, so a broken transfer leaves no partial target. I/O failures
 * are logged, not thrown.
 */
package com.valrotra.xbrl.validator.xmlreader;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;

import org.apache.log4j.Level;
import org.apache.log4j.Logger;

/**
 * Saves a remote file into a local folder under its file name. A file already
 * present there is kept and not fetched again. Without a network the download
 * fails at once (short timeouts) and only an error is logged.
 */
public class FileDownloader {
	private static Logger logger=Logger.getLogger(FileDownloader.class);
	/**
	 * Both values are in milliseconds. The read timeout bounds each wait for data, not the whole
	 * transfer.
	 */
	private static final int CONNECT_TIMEOUT=3000;
	private static final int READ_TIMEOUT=10000;

	public static void download(String url, String destDir) {
		logger.log(Level.INFO, "Entering download method, of FileDownloader");
		// For example, a url ending in /schemas/core.xsd and destDir c:\tax give c:\tax\core.xsd,
		// since buildPath joins with a backslash when the folder holds only backslashes.
		File target=new File(PathUtils.buildPath(PathUtils.getFileName(PathUtils.normalizePath(url)), destDir));
		if(target.isFile()){
			logger.log(Level.INFO, "Exiting download method, of FileDownloader: "+target+" is already there");
			return;
		}
		File part=new File(target.getPath()+".part");
		InputStream in=null;
		OutputStream out=null;
		try {
			URLConnection connection=new URL(url).openConnection();
			connection.setConnectTimeout(CONNECT_TIMEOUT);
			connection.setReadTimeout(READ_TIMEOUT);
			in=connection.getInputStream();
			out=new FileOutputStream(part);
			byte buffer[]=new byte[8192];
			int n;
			while((n=in.read(buffer))!=-1){
				out.write(buffer, 0, n);
			}
			out.close();
			// Cleared so the finally block does not close the stream a second time.
			out=null;
			if(!part.renameTo(target)){
				logger.log(Level.ERROR, "Error in download method of FileDownloader: cannot write "+target);
			}
		} catch (IOException e) {
			logger.log(Level.ERROR, "Error in download method of FileDownloader: "+url+" could not be fetched: "+e);
		} finally {
			try {
				if(in!=null){
					in.close();
				}
				if(out!=null){
					out.close();
				}
			} catch (IOException e) {
				logger.log(Level.ERROR, "Error in download method of FileDownloader:",e);
			}
			// Removes the partial file after any failure; after a successful rename it no longer
			// exists.
			if(part.exists()){
				part.delete();
			}
		}
		logger.log(Level.INFO, "Exiting download method, of FileDownloader");
	}
}
