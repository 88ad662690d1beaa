/*
 * Reads and writes text backups in the app-specific external folder adkhar_studio_backup, and
 * reports results through BackupFileCallback or FileWriteCallback instead of return values. The
 * constructor checks the write permission and creates the internal images/dp folder that holds
 * dpImageFile. It may also create a backup folder at the external storage root and a
 * 00_Harakat_Keyboard folder. Every list, read and write first calls isStorageMounted on API 21
 * and above. listBackups and readLatestBackup create the folder if it is missing and match files
 * whose names contain adkar_backup; writeBackup empties and recreates the folder, so it ends
 * holding only the new file.
 */
package com.zaltavex.haddadpro.h;

import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Environment;
import android.util.Log;

import com.zaltavex.haddadpro.AppHelper;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;

public class BackupManager  {
private String backupPath;
    public File dpImageFile;
    private File backupDir;
    private final AppHelper appHelper;
    public boolean hasPermission;
    private File storageRoot;
    private File harakatDir;
    private Context context;

    public BackupManager(Context context) {

        this.context=context;
        // Must run before the harakatDir block below, which is skipped when this is false.
        hasPermission =checkPermission();
        appHelper =new AppHelper(context);
        File dpImageDir= new File(context.getFilesDir(), "images/dp/");
        // backupDir is what isStorageMounted checks, while the list, read and write methods use
        // getExternalFilesDir instead.
        backupPath = Environment.getExternalStorageDirectory() + "/adkhar_studio_backup/";
        backupDir =new File(backupPath) ;
        if (appHelper.hasWritePermission()&&!backupDir.exists())
        {
            backupDir.mkdir();
        }

        if (!dpImageDir.exists())
        {
           dpImageDir.mkdirs();
        }
        dpImageFile =new File(dpImageDir,"dp.jpg");

        // Above O_MR1 (API 27), that is on API 28 and up, the folder goes under the internal app
        // files dir; on older versions it goes under the external storage root.
        storageRoot=   appHelper.getSdkLevel()> Build.VERSION_CODES.O_MR1
                ?this.context.getApplicationContext().getFilesDir()
                :  Environment.getExternalStorageDirectory();

        harakatDir =new File(storageRoot.getAbsolutePath()+"/00_Harakat_Keyboard");
        // Creation is tried only with the permission found at construction; taken together the two
        // checks call mkdir only when harakatDir is absent, and mkdir makes just the last path
        // element.
        if (hasPermission)
        {
            if (!storageRoot.exists()&&!harakatDir.exists())
            {
                harakatDir.mkdir();
            }
            if (!harakatDir.exists()&&!harakatDir.exists())
            {

                harakatDir.mkdir();
            }
        }


    }

    /**
     * On API 23 and up this returns the current runtime grant of WRITE_EXTERNAL_STORAGE; below
     * that it always returns true.
     */
    private boolean checkPermission() {

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (context.checkSelfPermission(WRITE_EXTERNAL_STORAGE)
                    == PackageManager.PERMISSION_GRANTED) {
                Log.v("File Manager", "Permission is granted");
                return true;
            } else {
                return false;
            }
        } else { //permission is automatically granted on sdk<23 upon installation


                Log.v("File Manager", "Permission is granted");
                return true;

        }
    }

    /**
     * Calls onBackupFound once per file whose name contains adkar_backup, with the absolute path
     * as the last argument; if the folder has files but none match, neither callback is called.
     */
    public void listBackups(String folderName,BackupFileCallback callback)
    {

        // The guard is there because getExternalStorageState(File), used in isStorageMounted,
        // needs API 21; on older versions the mount check is skipped.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            if (!isStorageMounted()) {
                callback.onBackupError("No Permission  to the folder !!");

                return;
            }
        }
        // getExternalFilesDir can return null when external storage is unavailable, and the later
        // null check reports that as No Folder Found.
        File folder = context.getApplicationContext().getExternalFilesDir("adkhar_studio_backup");

        if (folder != null&&!folder.exists()) {
            boolean isCreated;
            try {
                isCreated =  folder.mkdir();
                if (!isCreated) {
                    callback.onBackupError("Can't Make Directory !! \n");

                    return;

                }
            }catch (RuntimeException e)
            {
                callback.onBackupError("Can't Make Directory !! \n\n\n"+e.getLocalizedMessage());
                return;
            }
        }
        try {
            if (folder==null||!folder.exists()) {
                callback.onBackupError("No Folder Found");
                return;
            }
            // listFiles returns null on an I/O error, which lands in the No files branch just like
            // an empty folder.
            File[] listedFiles = folder.listFiles();
            if (listedFiles!=null&&listedFiles.length > 0) {
               for (File file:listedFiles)
               {
                   if (file.getName().contains("adkar_backup"))
                   {

                       callback.onBackupFound(file.exists(),file,file.getName(),file.getAbsolutePath());
                   }
               }
            }else
            {
                callback.onBackupError("No files in Folder");
            }
        }catch (NullPointerException e)
        {
            callback.onBackupError(e.getLocalizedMessage());
        }
    }

    /**
     * Takes the first matching file in listFiles order, which the platform does not sort, so it is
     * not necessarily the newest, and passes its text as the last callback argument. If files
     * exist but none match, it ends with the No Folder Found error.
     */
    public void readLatestBackup(BackupFileCallback callback)
    {

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            if (!isStorageMounted()) {
                callback.onBackupError("No Permission  to the folder !!");

                return;
            }
        }
        File folder = context.getApplicationContext().getExternalFilesDir("adkhar_studio_backup");
        if (folder != null&&!folder.exists()) {
            boolean isCreated;
            try {
                isCreated =  folder.mkdir();
                if (!isCreated) {
                    callback.onBackupError("Can't Make Directory !! \n");

                    return;

                }
            }catch (RuntimeException e)
            {
                callback.onBackupError("Can't Make Directory !! \n\n\n"+e.getLocalizedMessage());
                return;
            }
        }
        try {
            if (folder==null||!folder.exists()) {
                callback.onBackupError("No Folder Found");
                return;
            }
            File[] listedFiles = folder.listFiles();
            if (listedFiles!=null&&listedFiles.length > 0) {
                for (File file:listedFiles)
                {
                    if (file.getName().contains("adkar_backup"))
                    {
                        // readFileText returns an empty string on a read error, so an empty backup
                        // and an unreadable one look the same to the callback.
                        callback.onBackupFound(file.exists(),file,file.getName(),readFileText(file));
                        return;
                    }
                }
            }else
            {
                callback.onBackupError("No files in Folder");
                return;
            }
        }catch (NullPointerException e)
        {
            callback.onBackupError(e.getLocalizedMessage());
            return;
        }
        callback.onBackupError("No Folder Found");
    }
    public interface BackupFileCallback
    {
        void onBackupFound(boolean exists,File backupFolder,String fileName, String originalFile);
        void onBackupError(String errorMsg);
    }
    public interface FileWriteCallback
    {
        void onFileWritten(File file);
        void onWriteError(String errorMsg);
    }

    public void writeBackup(String fileName, String text, FileWriteCallback callback) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            if (!isStorageMounted()) {
                callback.onWriteError("No Permission  to the folder !!");

                return;
            }
        }
        boolean isCreated;
        File folder = context.getApplicationContext().getExternalFilesDir("adkhar_studio_backup");
        // An existing folder is emptied, deleted and recreated. clearDirectory removes only direct
        // children, so a non-empty subfolder makes delete fail, and the method ends with Can't
        // Delete Old Directory.
        if (folder != null&& folder.exists()) {
            clearDirectory(folder);
            boolean deleted = folder.delete();
            if (!deleted)
            {
                callback.onWriteError("Can't Delete Old Directory !! \n");
                return;
            }
            try
            {
                isCreated = folder.mkdir();
                if (!isCreated) {
                    callback.onWriteError("Can't Make Directory !! \n");

                    return;

                }
            } catch (RuntimeException e) {
                callback.onWriteError("Can't Make Directory !! \n\n\n" + e.getLocalizedMessage());
                return;
            }

        }
        else if (folder != null&& !folder.exists()) {
            try {
                isCreated = folder.mkdir();
                if (!isCreated) {
                    callback.onWriteError("Can't Make Directory !! \n");

                    return;

                }
            } catch (RuntimeException e) {
                callback.onWriteError("Can't Make Directory !! \n\n\n" + e.getLocalizedMessage());
                return;
            }
        }
        if (folder == null) {
            callback.onWriteError("Folder is Null");
            return;
        }
        String path = folder.getPath();
        if(!path.endsWith("/")){
            path +="/";
        }
        path += fileName;

        try (FileOutputStream out = new FileOutputStream(path)) {


            // getBytes() uses the platform default charset, UTF-8 on Android, which matches the
            // UTF-8 read in readFileText on API 19 and up.
            out.write(text.getBytes());
            out.flush();
            // The explicit close runs before the callback; try-with-resources then closes again,
            // which FileOutputStream permits.
            out.close();
            callback.onFileWritten(new File(folder,fileName));
        } catch (IOException e) {
            callback.onWriteError(e.getLocalizedMessage());

        }
    }

    /**
     * Returns success whenever the folder had any entries, whatever the individual delete results;
     * a null, missing, non-directory or empty folder gives failed.
     */
    public String clearDirectory(File directory)
    {
        if (directory != null && directory.exists() && directory.isDirectory() && directory.listFiles() != null && directory.listFiles().length > 0) {
            for (File file : directory.listFiles()) {
                file.delete();
            }
            return "success";
        }
        return "failed";
    }

    public boolean isStorageMounted()
    {
        // Checks the volume holding backupDir, not the folder the backup methods use.
        return Environment.getExternalStorageState(backupDir).equals(Environment.MEDIA_MOUNTED);
    }

    /**
     * Each line gets a trailing \n, so a non-empty result always ends with a newline and CRLF
     * endings come back as LF; a missing file and a read error both return an empty string.
     */
    public String readFileText(File file)
    {
        if (file != null && file.exists()) {

            StringBuilder text = new StringBuilder();

            try (FileInputStream inputStream = new FileInputStream(file)) {
                InputStreamReader inputStreamReader = new InputStreamReader(inputStream);
                // StandardCharsets needs API 19, so older versions keep the reader with the
                // default charset.
                if(Build.VERSION.SDK_INT>= Build.VERSION_CODES.KITKAT)
                {
                    inputStreamReader=new InputStreamReader(inputStream, StandardCharsets.UTF_8);
                }

                BufferedReader reader = new BufferedReader(inputStreamReader);

                String line;
                while ((line = reader.readLine()) != null) {
                    text.append(line);
                    text.append("\n");
                }
           return text.toString(); }
            catch (IOException e) {
              return "";
            }

        } else {
            appHelper.logDebug( "No File Found");

            return"";
        }
    }

}
