// Stand-in for PictureSelector (2.2-style API) over the system picker (ACTION_GET_CONTENT):
// create(activity).openGallery(kind)...forResult(code) starts it; obtainMultipleResult turns the
// returned URIs of local files into LocalMedia (path, MIME type, a video's duration).
package com.luck.picture.lib;

import android.app.Activity;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.webkit.MimeTypeMap;

import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class PictureSelector {
    /** The MIME type of the last picker started ("image/*", "video/*"); a fallback for files of unknown type. */
    static String pickedMimeType = "image/*";
    private static Context appContext;

    private final Activity activity;

    private PictureSelector(Activity activity) {
        this.activity = activity;
    }

    public static PictureSelector create(Activity activity) {
        appContext = activity.getApplicationContext();
        return new PictureSelector(activity);
    }

    public PictureSelectionModel openGallery(int mimeType) {
        String type = mimeType == PictureMimeType.ofVideo() ? "video/*"
                : mimeType == PictureMimeType.ofImage() ? "image/*" : "*/*";
        return new PictureSelectionModel(activity, type);
    }

    /**
     * The list is built from the URIs the system picker returned (ClipData for several, getData
     * for one), not from a list that PictureSelector's own activity puts in the intent.
     */
    public static List<LocalMedia> obtainMultipleResult(Intent data) {
        List<Uri> uris = new ArrayList<>();
        ClipData clipData = data == null ? null : data.getClipData();
        if (clipData != null) {
            for (int i = 0; i < clipData.getItemCount(); i++) uris.add(clipData.getItemAt(i).getUri());
        } else if (data != null && data.getData() != null) {
            uris.add(data.getData());
        }
        List<LocalMedia> result = new ArrayList<>();
        for (Uri uri : uris) {
            LocalMedia media = new LocalMedia();
            media.setPath(pathOf(uri));
            media.setPictureType(mimeTypeOf(uri, media.getPath()));
            if (media.getPictureType().startsWith("video")) media.setDuration(durationOf(media.getPath()));
            result.add(media);
        }
        return result;
    }

    private static String pathOf(Uri uri) {
        if ("content".equals(uri.getScheme()) && appContext != null) {
            try (Cursor cursor = appContext.getContentResolver().query(uri, new String[]{"_data"}, null, null, null)) {
                if (cursor != null && cursor.moveToFirst() && cursor.getString(0) != null) return cursor.getString(0);
            } catch (RuntimeException ignored) {
                // no _data column: the uri itself stands for the file
            }
            // When a content URI yields no _data path, the path stays the URI string, which cannot
            // be opened as a File, unlike the file paths PictureSelector gives.
            return uri.toString();
        }
        return uri.getScheme() == null || "file".equals(uri.getScheme()) ? uri.getPath() : uri.toString();
    }

    private static String mimeTypeOf(Uri uri, String path) {
        String type = null;
        if ("content".equals(uri.getScheme()) && appContext != null) type = appContext.getContentResolver().getType(uri);
        if (type == null) {
            String ext = MimeTypeMap.getFileExtensionFromUrl(path == null ? "" : path.replace(' ', '_')).toLowerCase(Locale.US);
            type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(ext);
        }
        // With no type from the resolver or the extension, the type is a guess from the kind
        // picked, not the file's own.
        if (type == null) type = pickedMimeType.startsWith("video") ? "video/mp4" : "image/jpeg";
        return type;
    }

    private static long durationOf(String path) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            if (path.startsWith("content:")) retriever.setDataSource(appContext, Uri.parse(path));
            else retriever.setDataSource(path);
            String duration = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            return duration == null ? 0 : Long.parseLong(duration);
        } catch (RuntimeException e) {
            return 0;
        } finally {
            try {
                retriever.release();
            } catch (Exception ignored) {
                // nothing to free
            }
        }
    }
}
