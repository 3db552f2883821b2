package com.rennevan.ui;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.support.v4.app.DialogFragment;

import com.rennevan.AppTest;
import com.rennevan.R;
import com.rennevan.ui.other.guide.GuideHelpActivity;
import com.rennevan.ui.other.welcome.WelcomeActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/** J1: the app's start, first run and later runs. */
public class StartTest extends AppTest {

    static final String[] PERMISSIONS = {Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE,
            Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION};

    static WelcomeActivity launch() {
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        return start(WelcomeActivity.class, launcher);
    }

    @Test
    public void firstRunGoesThroughPermissionsToTheIntro() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(PERMISSIONS);
        WelcomeActivity welcome = launch();
        DialogFragment dialog = (DialogFragment) welcome.getSupportFragmentManager().findFragmentByTag("WelcomActivity");
        assertNotNull(dialog);
        dialog.getDialog().findViewById(R.id.id_tv_positive).performClick();
        waitUntil(() -> shadowOf(welcome).peekNextStartedActivity() != null);
        GuideHelpActivity guide = next(welcome, GuideHelpActivity.class);
    }
}
