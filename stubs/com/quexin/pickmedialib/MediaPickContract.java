// Stand-in for the pickmedialib picker: an ActivityResultContract over the system content picker.
package com.quexin.pickmedialib;

import android.app.Activity;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import androidx.activity.result.contract.ActivityResultContract;

import java.util.ArrayList;

public class MediaPickContract extends ActivityResultContract<MediaPickRequest, MediaPickResult> {
    // The running request, kept here so its code comes back with the result.
    private MediaPickRequest request = new MediaPickRequest();
    private Context context;

    @Override
    public Intent createIntent(Context context, MediaPickRequest input) {
        this.context = context.getApplicationContext();
        request = input;
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT)
                .addCategory(Intent.CATEGORY_OPENABLE)
                .setType(input.mimeType);
        if (input.max > 1) intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
        return intent;
    }

    @Override
    public MediaPickResult parseResult(int resultCode, Intent intent) {
        ArrayList<MediaFile> files = new ArrayList<>();
        if (resultCode == Activity.RESULT_OK && intent != null) {
            ClipData clip = intent.getClipData();
            if (clip != null) {
                for (int i = 0; i < clip.getItemCount() && files.size() < Math.max(1, request.max); i++) {
                    files.add(new MediaFile(path(clip.getItemAt(i).getUri())));
                }
            } else if (intent.getData() != null) {
                files.add(new MediaFile(path(intent.getData())));
            }
        }
        return new MediaPickResult(request.requestCode, files);
    }

    // file: uris give their path, content: uris the media store's file path when it has one.
    private String path(Uri uri) {
        if ("file".equals(uri.getScheme())) return uri.getPath();
        if (context != null) {
            try (Cursor c = context.getContentResolver().query(uri,
                    new String[] {MediaStore.MediaColumns.DATA}, null, null, null)) {
                if (c != null && c.moveToFirst() && c.getString(0) != null) return c.getString(0);
            } catch (Exception ignored) {
                // Not a media store uri.
            }
        }
        return uri.toString();
    }
}
