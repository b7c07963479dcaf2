/*
 * No-op click handler; showQuestionDialog uses it for the positive button, so a press only closes
 * that dialog.
 */
package app.quiz;

import android.content.DialogInterface;

public final class DismissClickListener implements DialogInterface.OnClickListener {

	@Override
	public final void onClick(DialogInterface dialog, int which) {};

	// Shared listener that does nothing
    public static final DismissClickListener INSTANCE = new DismissClickListener();
}
