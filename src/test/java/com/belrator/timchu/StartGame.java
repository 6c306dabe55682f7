/*
 * Launches MainActivity from the manifest's launch intent, as the phone's launcher would, with the
 * local DataApiServer answering the menu's fetch. It then prints the app name, the started class
 * and the server's URL, followed by the menu's views. The test asserts nothing, so it passes
 * unless launching throws.
 */
package com.belrator.timchu;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/**
 * The start (README): the phone's launcher opens MainActivity from the manifest, with the mLab
 * stand-in serving the hot-app fetch, and the menu's texts are printed.
 */
public class StartGame extends Phone {
    @Test
    public void start() {
        Context context = RuntimeEnvironment.getApplication();
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        MainActivity menu = Robolectric.buildActivity(MainActivity.class, launch).setup().get();
        System.out.println(menu.getString(R.string.app_name) + ": " + launch.getComponent().getShortClassName()
                + " started, mLab stand-in at " + server.baseUrl());
        print((ViewGroup) menu.findViewById(android.R.id.content));
    }

    /**
     * Walks the view tree depth first and prints each leaf view's class, adding its text when the
     * view is a TextView, which includes buttons.
     */
    private static void print(ViewGroup group) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View view = group.getChildAt(i);
            if (view instanceof ViewGroup) {
                print((ViewGroup) view);
            } else {
                System.out.println("  " + view.getClass().getSimpleName()
                        + (view instanceof TextView ? " \"" + ((TextView) view).getText() + "\"" : ""));
            }
        }
    }
}
