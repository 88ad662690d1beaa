package com.zaltavex.haddadpro.create.image;

import android.content.Context;

import com.zaltavex.haddadpro.haddad.Dikr;

import java.io.File;

/**
 * Project images live under filesDir/images/project, named createdAt_groupName.jpg, for example
 * "12_morning.jpg".
 */
public class ProjectImageStore {
    private Context context;
    private File filesRoot, imageDir;

    /**
     * <p>Creates the store and makes sure the project image folder exists.</p>
     */
    public ProjectImageStore(Context ctx) {
        context = ctx;
        filesRoot = new File(context.getApplicationContext().getFilesDir(), "");
        imageDir = new File(filesRoot, "images/project/");
        if (!imageDir.exists()) {
            imageDir.mkdirs();
        }
    }

    /**
     * Returns false for a null item or a failed delete. Returns true when no file exists, since
     * there is nothing left to remove.
     */
    public boolean deleteImage(Dikr item) {
        if (item == null) {
            return false;
        }
        boolean isDeleted = false;
        try {
            File imageFile = new File(imageDir, (item.createdAt + "_" + item.groupName + ".jpg"));
            if (imageFile.exists()) {
                isDeleted = imageFile.delete();
            } else {
                isDeleted = true;
            }
        } catch (Exception e) {

        }
        return isDeleted;
    }

    /**
     * When the image is missing, the directory itself is returned, so callers must check isFile
     * before reading it.
     */
    public File getImageFile(Dikr item) {
        File imgFile = new File(imageDir, (item.createdAt + "_" + item.groupName + ".jpg"));

        if (imgFile.exists()) {
            return imgFile;
        }
        return imageDir;
    }
}
