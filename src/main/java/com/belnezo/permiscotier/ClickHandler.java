/*
 * Handles clicks on AnswerActivity's buttons, choosing what to do by the action number fixed at
 * construction. Action 0 opens WebDocActivity with the activity's link, and action 1 ends the
 * screen through AnswerActivity.onClick. Action 2 builds a one-line report from the saved question
 * number, the screen size and the app and Android versions, then hands it to PrefsHelper to email.
 */
package com.belnezo.permiscotier;

import app.quiz.PrefsHelper;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.Point;
import android.os.Build;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;

public final class ClickHandler implements View.OnClickListener {
    // 0: open documentation, 1: next question, 2: send error report
    public final int action;
    /**
     * Always cast to AnswerActivity when used, so any other type gives a ClassCastException on
     * click.
     */
    public final Object target;

    @Override
    public final void onClick(View view) {
        try {
            int i = action;
            if (i != 0) {
                if (i != 1) {
                    if (i != 2) {
                        // throw null raises a NullPointerException, so an action other than 0, 1
                        // or 2 fails on click.
                        throw null;
                    }
                    PrefsHelper prefsHelper = new PrefsHelper();
                    Integer currentQuestion = prefsHelper.loadInt((AnswerActivity) target, "question_courante");
                    WindowManager windowManager = ((AnswerActivity) target).getWindowManager();
                    Display defaultDisplay = windowManager.getDefaultDisplay();
                    Point point = new Point();
                    defaultDisplay.getSize(point);
                    int x = point.x;
                    int y = point.y;
                    PackageInfo packageInfo = ((AnswerActivity) target).getPackageManager()
                            .getPackageInfo(((AnswerActivity) target).getPackageName(), 0);
                    String versionName = packageInfo.versionName;
                    // Height comes before width: package "p", version 2.1, question 14 and Android
                    // 13 on a 1080 by 2340 screen give "p v2.1. 14 Android v13 2340x1080".
                    String report = packageInfo.packageName + " v" + versionName + ". " + currentQuestion + " Android v"
                            + Build.VERSION.RELEASE + " " + y + "x" + x;
                    prefsHelper.sendFeedbackEmail((AnswerActivity) target, report);
                    return;
                }
                System.out.println("buttonNextQuestion");
                AnswerActivity.onClick((AnswerActivity) target);
                return;
            }
            Intent intent = new Intent((AnswerActivity) target, WebDocActivity.class);
            intent.putExtra("LINK", ((AnswerActivity) target).getLink());
            ((AnswerActivity) target).startActivityForResult(intent, 123);
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    public ClickHandler(int action, Object target) {
        this.action = action;
        this.target = target;
    }

    // Rethrows checked exceptions (such as NameNotFoundException) unchanged
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
