package com.hjq.http.model;

import android.content.Context;
import android.net.Uri;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.InputStream;

/**
 * Stand-in for getActivity's EasyHttp content file (not served by any registry): a File named
 * fileName whose content is read from a content Uri, so it can be uploaded as a File field.
 */
public final class FileContentResolver extends File {

    private final Context mContext;
    private final Uri mContentUri;

    public FileContentResolver(Context context, Uri uri, String fileName) {
        super(fileName);
        mContext = context.getApplicationContext();
        mContentUri = uri;
    }

    public Uri getContentUri() {
        return mContentUri;
    }

    public InputStream openInputStream() throws FileNotFoundException {
        return mContext.getContentResolver().openInputStream(mContentUri);
    }

    @Override
    public boolean delete() {
        return mContext.getContentResolver().delete(mContentUri, null, null) > 0;
    }
}
