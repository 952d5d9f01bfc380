/*
 * Runs FileUnzipper off the UI thread for one zip file. On success it creates a "__unzip" marker
 * beside the zip and, if asked, deletes the zip. The result is always 0, so callers learn the
 * outcome only from the marker and the log.
 */
package com.obritor.http;

import android.os.AsyncTask;
import android.util.Log;

import java.io.File;
import java.io.IOException;

public class UnzipFileTask extends AsyncTask<String,Integer,Integer> {
    String zipFileName;
    String unzipPath;
    boolean deleteZipFile = false;

    public UnzipFileTask(String zipFilename,String unzipPath,boolean deleteZipFileOnUnzip){
        zipFileName = zipFilename;
        this.unzipPath = unzipPath;
        deleteZipFile = deleteZipFileOnUnzip;
    }

    @Override
    protected Integer doInBackground(String... strings){
        FileUnzipper unzipper = new FileUnzipper();
        long timeLast = System.nanoTime();
        boolean bok = unzipper.Unzip(zipFileName,unzipPath);
        if(bok){
            // 建立解压完成标记，以免以后重复解压
            File markerFile = new File(zipFileName + CommonDefine.Marker_UnzipFile);
            try{
                markerFile.createNewFile();
                if(deleteZipFile){
                    File oldZipFile = new File(zipFileName);
                    // The boolean result of delete is ignored, so a zip that could not be deleted
                    // stays without notice.
                    oldZipFile.delete();
                }
            }
            catch (IOException e){
                e.printStackTrace();
            }
        }
        long time = System.nanoTime() - timeLast;
        // Nanoseconds divided by 1,000,000 give the logged milliseconds.
        Log(String.format("result : %b unzip %s using time %d ms", bok,zipFileName,time/1000000));



        return 0;
    }

    void Log(String content){
        Log.i("dinfo",content);
    }

    @Override
    protected void onPostExecute(final Integer integer){
        super.onPostExecute(integer);
    }


}
