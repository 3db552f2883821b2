package com.rennevan.ui.find.detail.directory;

import com.rennevan.ui.find.detail.bean.ChapterBean;

/**
 * View of the catalogue panel of the book detail screen.
 */
public interface DetailDirectoryView {
    void setDirectoryData(ChapterBean chapter);
}
