/*
 * Manages app storage folders and plain file operations: creating folders, copying bytes, deleting
 * recursively, and saving JPEG bytes to a file named by timestamp. deleteFile goes through
 * deleteFileOrDir, which deletes plain files directly and hands directories to deleteRecursively.
 * Folder paths come from the AppDirs fields.
 */
package com.norrovan.good.collecting.fuwushang.common.toolutil;

import android.os.Environment;

import com.norrovan.good.collecting.fuwushang.common.base.AppDirs;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class FileUtils
{

    /**
     * 获取图片存放目录, 不存在时创建
     * @return
     */
    public static File getPhotoDir()
    {
        File dir = new File(AppDirs.rootDir);
        // mkdirs also creates any missing parent folders; its result is ignored, so the folder is
        // returned whether or not creation succeeded.
        if (!dir.exists())
            dir.mkdirs();
        return dir;
    }

    /** Creates the app's picture and APK folders. */
    public static void initDirs()
    {
        // Calling mkdirs on a folder that already exists just returns false, so calling initDirs
        // more than once does no harm.
        new File(AppDirs.picDir).mkdirs();
        new File(AppDirs.apkDir).mkdirs();
    }

    public static void copyFile(String srcPath, String dstPath) throws IOException   
    {  
        // The input is opened before the try, so if opening the output fails, the finally block
        // still closes the input.
        FileInputStream in = new FileInputStream(srcPath);
        FileOutputStream out = null;
        try {
        out = new FileOutputStream(dstPath);
          
        int bytesRead = 0;  
        int buffersize = 1024;  
        byte[] buf = new byte[buffersize];  
          
        // Copies in 1024-byte chunks and writes only bytesRead bytes each time, so the last short
        // chunk is not padded.
        while ((bytesRead = in.read(buf)) != -1) {  
            out.write(buf, 0, bytesRead);  
        }  
        } finally {
            // The nested finally closes the output even when closing the input throws.
            try { in.close(); } finally { if (out != null) out.close(); }
        }
    }  
    
       
    public static void deleteFile(String path){  
        File file = new File(path);  
        deleteFileOrDir(file);
    }  
    
    public static void deleteRecursively(File fileOrDir) {  
        // Accepts only existing directories; plain files are handled by deleteFileOrDir.
        if(fileOrDir == null || !fileOrDir.exists() || !fileOrDir.isDirectory()) {
            return;
        }
        File[] files = fileOrDir.listFiles();
          
        // Children are removed before the directory itself, because File.delete fails on a
        // directory that is not empty.
        for(File file : files) {
            if (file.isFile()) {  
                file.delete();  
            } else if (file.isDirectory()) {  
                deleteRecursively(file);  
            }  
        }  
        fileOrDir.delete(); 
    }  
    
    public static void deleteFileOrDir(File file) {  
        if(file == null || !file.exists()) {
            return;
        }
        if (file.isFile()) {  
            file.delete();  
        } else if (file.isDirectory()) {  
            deleteRecursively(file);  
        }  
    }  

    public static String saveJpegToStorage(final byte[] data) throws IOException
    {
        final Date currentDate = new Date();
        final SimpleDateFormat date_format = new SimpleDateFormat("yyyyMMddHHmmss");
        // The name is a 14-digit timestamp down to the second, so two saves within the same second
        // share a name and the second one overwrites the first.
        final String file_name = String.format("%s.jpg", date_format.format(currentDate));

        File cal_storage_dir = new File(Environment.getExternalStorageDirectory() + "/YCCamera/");
        if(!cal_storage_dir.exists())
        {//递归创建  （ mkdirs ） mkdir 需要  初始目录是存在的
            cal_storage_dir.mkdir();
        }
        final File file = new File(cal_storage_dir, file_name);

        final FileOutputStream fos = new FileOutputStream(file);
        try {
            fos.write(data);
        } finally {
            fos.close();
        }
        final String imagePath = file.getPath();
        return imagePath;
    }


}
