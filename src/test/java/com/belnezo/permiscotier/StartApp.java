/*
 * Runs MainActivity under Robolectric on the local JVM with no device and writes the text of its
 * title and five buttons to standard output, one line each.
 */
package com.belnezo.permiscotier;

import android.widget.TextView;

import app.quiz.ViewIds;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The app's start (README): the host creates the real MainActivity, and this prints its screen.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {
    @Test
    public void start() {
        // setup() takes the activity through create, start and resume, so its views exist before
        // the lookups below.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        int[] ids = {ViewIds.toolbar_title, ViewIds.buttonTrain, ViewIds.buttonMock, ViewIds.buttonLastStat,
                ViewIds.buttonStat, ViewIds.buttonDocumentation};
        for (int id : ids) {
            // Each id must resolve to a TextView or subclass such as Button; a null lookup or
            // another view type makes the test throw.
            System.out.println("SCREEN: " + ((TextView) activity.findViewById(id)).getText());
        }
    }
}
