package com.valrotra.xbrl.validator.xmlreader;

import java.io.IOException;
import java.io.InputStream;
import java.io.PushbackInputStream;

import org.apache.log4j.Level;
import org.apache.log4j.Logger;

/**
 * An input stream that skips the byte-order mark (UTF-8, UTF-16 or UTF-32)
 * at the start of the stream it wraps. Call init() before the first read.
 */
public class StreamWrapper extends InputStream {
	private static Logger logger=Logger.getLogger(StreamWrapper.class);
	private static final int BOM_SIZE=4;
	private final PushbackInputStream in;

	public StreamWrapper(InputStream stream) {
		if(stream==null){
			throw new NullPointerException("No stream to wrap");
		}
		in=new PushbackInputStream(stream, BOM_SIZE);
	}

	/**
	 * Reads the first bytes, drops a byte-order mark and pushes back the rest.
	 */
	public void init() throws IOException {
		logger.log(Level.INFO, "Entering init method, of StreamWrapper");
		byte bom[]=new byte[BOM_SIZE];
		int n=0;
		int r;
		while(n<BOM_SIZE && (r=in.read(bom, n, BOM_SIZE-n))>0){
			n=n+r;
		}
		int skip=0;
		if(n>=4 && (bom[0]==(byte)0x00) && (bom[1]==(byte)0x00) && (bom[2]==(byte)0xFE) && (bom[3]==(byte)0xFF)){
			skip=4;
		}
		else if(n>=4 && (bom[0]==(byte)0xFF) && (bom[1]==(byte)0xFE) && (bom[2]==(byte)0x00) && (bom[3]==(byte)0x00)){
			skip=4;
		}
		else if(n>=3 && (bom[0]==(byte)0xEF) && (bom[1]==(byte)0xBB) && (bom[2]==(byte)0xBF)){
			skip=3;
		}
		else if(n>=2 && (((bom[0]==(byte)0xFE) && (bom[1]==(byte)0xFF)) || ((bom[0]==(byte)0xFF) && (bom[1]==(byte)0xFE)))){
			skip=2;
		}
		if(n>skip){
			in.unread(bom, skip, n-skip);
		}
		logger.log(Level.INFO, "Exiting init method, of StreamWrapper");
	}

	@Override
	public int read() throws IOException {
		return in.read();
	}

	@Override
	public int read(byte b[], int off, int len) throws IOException {
		return in.read(b, off, len);
	}

	@Override
	public int available() throws IOException {
		return in.available();
	}

	@Override
	public void close() throws IOException {
		in.close();
	}
}
