/*
 * A ContentProvider that answers every query with one row whose only value is "/" plus the URI
 * path after "/images/": a content URI with path /images/tmp/a.png gives "/tmp/a.png". The type is
 * always image/png, and insert, delete and update change nothing.
 */
package com.melrevex.nobuna;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;

/**
 * Test helper: the device's gallery, which answers a picked image's file path, the last segment of
 * its content URI.
 */
public class Gallery extends ContentProvider {

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        // The cursor's columns come from the caller's projection, and addRow needs exactly one
        // value per column, so the projection must name exactly one column.
        MatrixCursor cursor = new MatrixCursor(projection);
        cursor.addRow(new Object[] {"/" + uri.getPath().substring("/images/".length())});
        return cursor;
    }

    @Override
    public String getType(Uri uri) {
        return "image/png";
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }
}
