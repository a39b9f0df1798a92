package mivevan;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.widget.Toast;

/**
 * Implements a DialogInterface.OnClickListener for the OK button of the rate
 * dialog. It marks the review as done and opens the store page of the game.
 */
class RateOkListener implements DialogInterface.OnClickListener {

    private final Context context;

    RateOkListener(Context context) {
        this.context = context;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        SharedPreferences prefs = context
                .getSharedPreferences(RateManager.class.toString(),
                        Context.MODE_PRIVATE);

        SharedPreferences.Editor edit = prefs.edit();
        edit.putBoolean(RateKeys.REVIEW_DONE_KEY, true);
        edit.commit();

        String playstorelink = ShareHelper.getAppUrl(context);
        try {
            context.startActivity(new Intent(
                    "android.intent.action.VIEW",
                    Uri.parse(playstorelink)));
        } catch (ActivityNotFoundException e) {
            Toast.makeText(context, "Sorry! very soon you will be able to review.", Toast.LENGTH_SHORT).show();
        }
    }
}
