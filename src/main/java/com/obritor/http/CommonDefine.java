/*
 * Holds the suffixes added to a target file path to name its marker files.
 */
package com.obritor.http;

public class CommonDefine {
    public static final String  Marker_File = "__";
    /**
     * Evaluates to "__unzip"; for example, target a.zip gets a.zip__ after download and
     * a.zip__unzip after extraction.
     */
    public static final String  Marker_UnzipFile = Marker_File + "unzip";
}
