package com.ixvera.longdoctor.utils;

import android.app.Activity;

import com.ixvera.longdoctor.R;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.List;

/**
 * Opens the picture selector; the result comes back to the activity under
 * PictureConfig.CHOOSE_REQUEST.
 */
public class PhotoSelectSingleUtile {

    /**
     * The most items one selection may return; callers set it before selectPhoto.
     */
    public static int mMaxSelectNum = 9;

    /**
     * @param type     1 images, 2 videos
     * @param selected the current selection; the result replaces it
     */
    public static void selectPhoto(Activity activity, int type, List<LocalMedia> selected) {
        PictureSelector.create(activity)
                .openGallery(type)
                .theme(R.style.picture_default_style)
                .maxSelectNum(mMaxSelectNum)
                .selectionMode(mMaxSelectNum > 1 ? 2 : 1)
                .isCamera(true)
                .compress(true)
                .forResult(PictureConfig.CHOOSE_REQUEST);
    }
}
