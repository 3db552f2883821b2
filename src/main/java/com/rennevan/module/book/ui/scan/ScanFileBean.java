package com.rennevan.module.book.ui.scan;

import java.io.File;

/**
 * A .txt file found by the local book scan; checked marks it as picked for import.
 */
public class ScanFileBean {
    private File file;
    private boolean checked;

    public ScanFileBean(File file) {
        this.file = file;
    }

    public File getFile() {
        return file;
    }

    public void setFile(File file) {
        this.file = file;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
