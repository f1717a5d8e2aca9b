/*
 * Wraps one Android Uri; the constructor and the setter both store it without a null check.
 */
package com.talvonia.tryshopping.entity.model;

import android.net.Uri;

public class UriBean {
    private Uri uri;

    public Uri getUri() {
        return uri;
    }

    public void setUri(Uri uri) {
        this.uri = uri;
    }

    public UriBean(Uri uri) {
        this.uri = uri;
    }
}
