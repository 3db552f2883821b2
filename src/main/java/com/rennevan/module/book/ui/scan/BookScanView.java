package com.rennevan.module.book.ui.scan;

public interface BookScanView {

    /** A .txt file was found. */
    void addNewBook(ScanFileBean bean);

    /** The scan is over. */
    void searchFinish();
}
