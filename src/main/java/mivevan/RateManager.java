/*
 * Decides when to ask the player for a store rating and records the answer in private shared
 * preferences named after the class. maybePromptRate counts calls and then shows a dialog whose OK
 * button, like openReviewPage, sets the review-done flag and opens the store page. hasRated reads
 * that flag, and once it is set no further prompts are shown. sendFeedbackEmail is a separate
 * helper that opens an email app.
 */
package mivevan;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.widget.Toast;

/**
 * Handles prompting the player to rate the game.
 */
public class RateManager {

    public static final String APP_IDENTIFIER = StoreLinks.adUnitId;


    /**
     * Counts the calls and shows the rate dialog once the counter has
     * reached 7, unless the game has already been rated.
     */
    public static void maybePromptRate(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(RateManager.class.toString(), Context.MODE_PRIVATE);

        // Once the review flag is set the counter is no longer touched, so a player who has rated
        // is never prompted again.
        if (!hasRated(context)) {

            SharedPreferences.Editor edit = prefs.edit();

            int count = prefs.getInt(RateKeys.COUNTER_KEY, 0);
            // With a fresh counter, the first seven calls store 1 through 7 and show nothing; the
            // eighth and every later call shows the dialog, since nothing here resets the counter.
            if (count < 7) {
                edit.putInt(RateKeys.COUNTER_KEY, ++count);
                edit.commit();
            } else {
                // A context that is not an Activity counts as not finishing, so it always gets the
                // dialog.
                boolean isFinishing = (context instanceof Activity) && ((Activity) context).isFinishing();
                if (!isFinishing) {
                    showRateDialog(context);
                }
            }
        }
    }

    public static void openReviewPage(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(RateManager.class.toString(), Context.MODE_PRIVATE);

        SharedPreferences.Editor edit = prefs.edit();
        // The flag is committed before the store is opened, so it stays set even when no app can
        // open the link.
        edit.putBoolean(RateKeys.REVIEW_DONE_KEY, true);
        edit.commit();
        try
        {
            context.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(ShareHelper.getAppUrl(context))));
        }
        catch (ActivityNotFoundException e){
            Toast.makeText(context, "Sorry! very soon you will be able to review.", Toast.LENGTH_SHORT).show();
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    public static boolean hasRated(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(RateManager.class.toString(), Context.MODE_PRIVATE);
        return prefs.getBoolean(RateKeys.REVIEW_DONE_KEY, false);
    }

    public static void sendFeedbackEmail(String email ,Context context){
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.putExtra(Intent.EXTRA_EMAIL,
                new String[]{email});
        intent.putExtra(Intent.EXTRA_SUBJECT,
                "Feedback About Bubble Squash");
        // The message/rfc822 type limits the choice to email apps, and the body is left empty.
        intent.setType("message/rfc822");
        intent.putExtra(Intent.EXTRA_TEXT,
                "");

        try
        {
            context.startActivity(intent);
        }
        catch (ActivityNotFoundException e){
            Toast.makeText(context.getApplicationContext(),"There are no email clients installed.", Toast.LENGTH_SHORT).show();
        }
        catch (Exception e){
            System.out.println(e);
        }
    }



    private static void showRateDialog(Context context) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setIcon(android.R.drawable.ic_dialog_info);
        builder.setTitle("Rate Bubble Squash");
        builder.setMessage("Kindly rate your game 'Bubble Squash' with  (5 Star). And help us to distribute our services.");
        // "May Be Later" only cancels the dialog and leaves the counter at its cap, so the next
        // call prompts again.
        builder.setPositiveButton("OK", new RateOkListener(context));
        builder.setNegativeButton("May Be Later", new RateLaterListener());
        AlertDialog dialog = builder.create();
        dialog.show();

    }

}
