package com.belrator.timchu.Utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.belrator.timchu.MLab.AppStore;
import com.belrator.timchu.R;

/**
 * The dialogs that the screens share. Each is built on the calling activity, with texts from
 * strings.xml.
 */
public class DialogUtil {

    /**
     * The way out of the menu. With a hot app cached it offers that app's store page beside the
     * exit button; without one it only asks whether to exit.
     */
    public static void showHotAppDialog(final Activity activity) {
        final AppStore appStore = new AppManagerUtil(activity).getHotApp();
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(activity);
        alertDialogBuilder.setNegativeButton(R.string.dialog_exit_button, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                dialog.cancel();
                activity.finish();
            }
        });
        if (appStore != null) {
            alertDialogBuilder.setTitle(appStore.Title);
            alertDialogBuilder.setMessage(appStore.Message);
            alertDialogBuilder.setPositiveButton(R.string.dialog_open_hot_app_button, new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int id) {
                    openStore(activity, appStore.Package);
                }
            });
        } else {
            alertDialogBuilder.setMessage(R.string.dialog_exit_message);
            alertDialogBuilder.setPositiveButton(R.string.dialog_stay_button, new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int id) {
                    dialog.cancel();
                }
            });
        }
        alertDialogBuilder.create().show();
    }

    public static void showGameRulesDialog(Activity activity) {
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(activity);
        alertDialogBuilder.setTitle(R.string.dialog_rules_title);
        alertDialogBuilder.setMessage(R.string.dialog_rules_message);
        alertDialogBuilder.setNegativeButton(R.string.dialog_close_button, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                dialog.cancel();
            }
        });
        alertDialogBuilder.create().show();
    }

    /**
     * Shown instead of the level, which sets nothing else up, so it cannot be cancelled and its
     * button finishes the activity.
     */
    public static void showNetworkRequirementDialog(final Activity activity) {
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(activity);
        alertDialogBuilder.setMessage(R.string.dialog_network_message);
        alertDialogBuilder.setCancelable(false);
        alertDialogBuilder.setNegativeButton(R.string.dialog_back_button, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                dialog.cancel();
                activity.finish();
            }
        });
        alertDialogBuilder.create().show();
    }

    public static void showUpdateAppDialog(final Activity activity) {
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(activity);
        alertDialogBuilder.setMessage(R.string.dialog_update_message);
        alertDialogBuilder.setPositiveButton(R.string.dialog_update_button, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                openStore(activity, activity.getPackageName());
            }
        });
        alertDialogBuilder.setNegativeButton(R.string.dialog_later_button, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                dialog.cancel();
            }
        });
        alertDialogBuilder.create().show();
    }

    private static void openStore(Activity activity, String appPackage) {
        // The market: scheme needs a store app. If starting it throws, the web page is opened.
        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackage)));
        } catch (Exception e) {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + appPackage)));
        }
    }
}
