/*
 * Downloads one remote file to a local path in the background, then extracts it on the thread
 * pool. The transfer is skipped when a "__" marker file next to the target already exists.
 * doInBackground writes that marker after FileDownLoader reports success, and returns 1 only if
 * the marker exists. onPostExecute runs the caller's callback on the UI thread. It then starts an
 * UnzipFileTask into files/ziptest/ that deletes the zip afterwards, unless a "__unzip" marker
 * shows the file was already extracted. The execute arguments are ignored, and every input comes
 * from the constructor.
 */
package com.obritor.http;

import android.app.Activity;
import android.os.AsyncTask;
import android.util.Log;

import java.io.File;
import java.io.IOException;
import java.util.concurrent.Callable;

public class DownloadFileTask extends AsyncTask<String,Integer,Integer> {
    FileDownLoader      downLoader;
    String              downLoadFileName = "";
    String              remoteFileName = "";
    /**
     * Set in doInBackground, but onPostExecute resets it before use, so only the unzip-marker
     * check decides extraction.
     */
    boolean             fileExist = false;
    Activity activity;
    
    Callable<Void> onPostDownload;
    
    public DownloadFileTask(final Activity _activity,final String remoteAddress,String targetFileName,final Callable<Void> onPostDownload){
        Log.i("wang", "11111111111111111111111");
    	activity = _activity;
    	Log.i("wang", "````````````````````");
        downLoadFileName = targetFileName;
        Log.i("wang", "````````````````````````````11");
        this.onPostDownload = onPostDownload;
        Log.i("wang","``````````````````````````````````22");
        remoteFileName = remoteAddress;
        Log.i("wang", "``````````````````````````33");
        Log.i("dinfo","the download file path is " + downLoadFileName);
    }
    
    @Override
    protected void onPreExecute(){
        super.onPreExecute();
    }

    @Override
    protected void onPostExecute(final Integer integer){
        super.onPostExecute(integer);
        // The callback runs before the unzip check and whatever the download result was. An
        // exception from it is printed and does not stop extraction.
        if(onPostDownload != null){
            try{
                Log.i("dinfo","call start!!!");
                onPostDownload.call();
                Log.i("dinfo","call complete!!!");
            }catch (Exception e){
                e.printStackTrace();
            }
        }

        File unzipFile = new File(downLoadFileName + CommonDefine.Marker_UnzipFile);
        fileExist = false;
        if(unzipFile.exists()){
            fileExist = true;
            Log.i("dinfo",String.format("unzip %s exist, no need to unzip!!",downLoadFileName));
        }

        // Example: with target /x/a.zip, if /x/a.zip__ exists the result is 1, and extraction
        // starts only if /x/a.zip__unzip is absent.
        if(!fileExist && integer == 1){
            // 执行解压
            String unzipDir = activity.getFilesDir().getAbsolutePath();
            // The trailing slash is required because FileUnzipper joins this directory and entry
            // names by plain concatenation.
            UnzipFileTask unzipTask = new UnzipFileTask(downLoadFileName
                                                        ,unzipDir + "/ziptest/"
                                                        ,true);
            unzipTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        }
    }

    @Override
    protected Integer doInBackground(String... strings){
        Log.i("wang", "2222222222222222222222222222");
    	downLoader = new FileDownLoader();
        long startTime = System.nanoTime();

        // Presence is judged by the marker, not by the target file, so a partly written target
        // without a marker is downloaded again.
        File dwnloadFile = new File(downLoadFileName + CommonDefine.Marker_File);
        Log.i("wang",downLoadFileName + CommonDefine.Marker_File + ">>>>>>>>>>>>>>>>>>>>>>");
        if(dwnloadFile.exists()){
            Log.i("wang", "3333333333333333333333");
        	fileExist = true;
            Log.i("dinfo",String.format("%s exist, no need to download!!",downLoadFileName));
        }
        else{
            Log.i("wang", "44444444444444444444444");
            Log.i("dinfo","the downloading " + remoteFileName + " start!!!!!!!!!!!!!");
            // If the download fails, no marker is written, and the return value below is 0.
            if(downLoader.DownLoad(remoteFileName,downLoadFileName)){
                // 建立下载完毕标记文件
                File markerFile = new File(downLoadFileName + CommonDefine.Marker_File);
                try{
                    markerFile.createNewFile();
                }
                catch (IOException e){
                    e.printStackTrace();
                }
            }

            long time = System.nanoTime() - startTime;
            // Nanoseconds divided by 1,000,000 give milliseconds, so 2,500,000,000 ns is logged as
            // 2500 ms.
            Log.i("dinfo",String.format("download %s using %d ms",remoteFileName,time/1000000));
            Log.i("dinfo","the downloading is Complete !!!!!!!!!!");
        }
        // A marker from an earlier run and a new one count the same. If createNewFile failed, the
        // result is 0 even after a good download.
        return dwnloadFile.exists() ? 1 : 0;
    }
}
