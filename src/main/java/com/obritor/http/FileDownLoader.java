/*
 * Copies the body of an HTTP URL into a local file with a 1 MiB buffered read loop, logging
 * elapsed time and the speed of each read. A failure while building the URL, opening the
 * connection, getting the stream or opening the file returns false at once. Read or write errors
 * end the loop and also yield false.
 */
package com.obritor.http;

import android.util.Log;

import java.io.BufferedInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

public class FileDownLoader {
	/**
	 * Shared with showTime, which logs milliseconds elapsed since this was last reset at the start
	 * of DownLoad.
	 */
	private long lastTime = System.nanoTime();
	private void showTime(String fmt){
        Log.i("dinfo",String.format("%s using time %.3fms\n",fmt, (System.nanoTime() - lastTime)/1000000.0f));
	}
	
	public boolean DownLoad(String remoteAddr,String targetFileName){
		lastTime = System.nanoTime();
		// 先获得URL
		final URL url; 
		
		try{
			url = new URL(remoteAddr);			
		}
		catch(MalformedURLException e){
			e.printStackTrace();
			return false;
		}
		
		final HttpURLConnection connection;
		try{
			connection = (HttpURLConnection) url.openConnection();
		}catch(IOException e){
			e.printStackTrace();
			return false;
		}
        showTime("Open Connection ");

		final int		max_buffer_size =1024*1024;
		InputStream is;

		try{			
			is = new BufferedInputStream(connection.getInputStream(),max_buffer_size);
		}
		catch(IOException e){
			e.printStackTrace();
			return false;
		}
		
		// The content length is -1 when the server does not send it. It is only logged and does
		// not bound the loop.
		final int totalsize = connection.getContentLength();
        showTime(String.format("get totalsize %d bytes ",totalsize));

        RandomAccessFile fileW;
        try{
            // Mode "rw" opens an existing file without truncating it, which is why its length is
            // cut to the bytes written after the loop.
            fileW = new RandomAccessFile(targetFileName,"rw");

        }catch(FileNotFoundException e){
        	e.printStackTrace();
            return false;
        }

        final byte[] buffer = new byte [max_buffer_size];
        int 		nowreadsize = 0;
        boolean		bok = true; 
        do{
        	long beforetime = System.nanoTime();
        	try{
        		nowreadsize = is.read(buffer);        		
        	}catch(IOException e){
        		e.printStackTrace();
        		bok = false;
        		break;
        	}
        	long diff = System.nanoTime() - beforetime;
        	// Bytes divided by 1000, over seconds, gives KB per second. For example, 1,048,576
        	// bytes in 0.5 s logs about 2097.152. The final read of -1 is logged too, as a
        	// negative speed.
        	float speed = nowreadsize/1000.0f/(diff/1000000000.0f);
        	showTime(String.format("download the file size %d bytes at speed %.3f kb",nowreadsize,speed));
        	// A read of 0 or -1 ends the loop.
        	if(nowreadsize > 0){        		
        		try{
        			fileW.write(buffer,0,nowreadsize);
        		}
        		catch(IOException e){
        			e.printStackTrace();
        			bok = false;
        			break;
        		}
        	}else break;
        
        }while(true);
        
        
        
        try{
        	// Example: if an old file held 5000 bytes and 3000 were written now, the file is cut
        	// to 3000 so no stale tail remains.
        	fileW.setLength(fileW.getFilePointer());
        	fileW.close();
        	is.close();
        	connection.disconnect();
        }catch(IOException e){
        	e.printStackTrace();
        	bok = false;
        }
        
		return bok;				
	}
}
