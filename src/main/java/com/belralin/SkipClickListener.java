package com.belralin;

import android.content.DialogInterface;

final class SkipClickListener implements DialogInterface.OnClickListener
{
    final HYFFileExplore explorer;
    
    SkipClickListener(final HYFFileExplore explore) {
        super();
        this.explorer = explore;
    }
    
    @Override
    public final void onClick(final DialogInterface dialogInterface, final int n) {
    }
}
