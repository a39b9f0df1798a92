package mivevan;

import android.content.DialogInterface;

/**
 * Implements a DialogInterface.OnClickListener for the "May Be Later" button
 * of the rate dialog. It just cancels the dialog.
 */
class RateLaterListener implements DialogInterface.OnClickListener {
    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Nothing is stored, so the counter stays at 7 and the next maybePromptRate call shows the
        // dialog again.
        dialog.cancel();
    }
}
