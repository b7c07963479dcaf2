/*
 * No-op click handler; showFeedbackDialog uses it for the neutral button, so a press only closes
 * that dialog.
 */
package app.quiz;

import android.content.DialogInterface;

public final class IgnoreClickListener implements DialogInterface.OnClickListener {

	@Override
	public final void onClick(DialogInterface dialog, int which) {};

	// Shared listener that does nothing
    public static final IgnoreClickListener INSTANCE = new IgnoreClickListener();
}
