/*
 * Holds one content view; RunnableDispatcher op 18 focuses it, as the dispatcher test shows.
 */
package com.wapo.flagship.features.articles.recycler.holders;

import android.view.View;

public class LiveBlogEntryViewHolder {
    public final View contentView;

    public LiveBlogEntryViewHolder(View contentView) {
        this.contentView = contentView;
    }
}
