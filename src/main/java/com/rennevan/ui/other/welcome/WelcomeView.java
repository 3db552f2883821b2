package com.rennevan.ui.other.welcome;

import android.os.Bundle;

/**
 * View of the splash screen.
 */
public interface WelcomeView {
    void getProtocolResult();

    void gotoMain();

    void gotoAdv(Bundle bundle);
}
