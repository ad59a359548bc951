/*
 * Content URIs for the recent-files provider; both constants parse the same authority and path.
 */
package com.belralin;

import android.net.Uri;

public final class RecentFilesUris {
    public static final Uri RECENT_FILES_URI = Uri.parse("content://com.belralin.provider.recentfilecode/recentfiles");
    public static final Uri RECENT_FILES_ALIAS_URI = Uri.parse("content://com.belralin.provider.recentfilecode/recentfiles");
}
