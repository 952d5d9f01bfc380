/*
 * Extracts each entry of a zip file under a target directory using ZipInputStream, creating
 * directories as needed and copying file entries through a 40 KB buffer. An error on one entry is
 * printed, sets the result to false, and extraction moves on to the next entry. An error opening
 * or stepping through the archive stops extraction with false. targetDir is joined to entry names
 * by concatenation, so callers pass it with a trailing separator.
 */
package com.obritor.http;

import android.util.Log;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

public class FileUnzipper {

	/**
	 * Writes each message both to standard output and to the Android log under the tag dinfo.
	 */
	private void	Log(String logContent)
	{
		System.out.println(logContent);
        Log.i("dinfo", logContent);
	}
	
    public boolean Unzip(String zipFilePath,String targetDir)
    {
    	// 1024 * 40 = 40960 bytes, used both for the read array and for the output stream buffer.
    	int BUFFER = 1024 * 40;		// 定义了缓冲大小
    	boolean	bunzipok = true;  
    	
        Log("unzip " + zipFilePath + " Start");
        
        try {
              FileInputStream fis = new FileInputStream(zipFilePath);
              ZipInputStream zis = new ZipInputStream(new BufferedInputStream(fis));
              ZipEntry entry;
              while ((entry = zis.getNextEntry()) != null) 
              {
                try 
                {
                  int count;
                  byte data[] = new byte [BUFFER];
                  String strEntry = entry.getName();  
                  File entryFile = new File(targetDir + strEntry);
                  // 拒绝解压到目标目录之外的条目
                  String targetCanonical = new File(targetDir).getCanonicalPath() + File.separator;
                  if(!entryFile.getCanonicalPath().startsWith(targetCanonical)){
                	  throw new IOException("entry outside target dir: " + strEntry);
                  }
                  File entryDir = null;
                  // A directory entry is itself the directory to create, and a file entry needs
                  // its parent to exist before it is opened.
                  if(entry.isDirectory()){
                  	entryDir = entryFile; 
                  }else{
                	  entryDir = entryFile.getParentFile();
                  }
                                    
                  // 如果目录不存在， 先创建目录
                  if(!entryDir.exists()){
                	  entryDir.mkdirs();
                  }
                  
                  // 如果是目录 不需要解压， 直接下一个
                  if(entry.isDirectory()){
                	  continue;
                  }
                  
                  FileOutputStream fos = new FileOutputStream(entryFile);
                  BufferedOutputStream dest = new BufferedOutputStream(fos, BUFFER);                  
                  // Returns -1 at the end of the current entry, not of the whole archive, so the
                  // outer loop moves to the next entry.
                  while ((count = zis.read(data,0,BUFFER)) != -1)
                  {
                    dest.write(data, 0, count);
                  }
                  dest.flush();
                  dest.close();
                }
                catch(Exception ex) {
                  ex.printStackTrace();
                  bunzipok = false;
                }
              }
              zis.close();             
          }
        catch (Exception cwj) 
        {
            cwj.printStackTrace();
            bunzipok = false;
        }
        return bunzipok;
  }
}
