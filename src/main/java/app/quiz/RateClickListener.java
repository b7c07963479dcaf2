package app.quiz;

import android.content.Context;
import android.content.DialogInterface;

/**
 * Index 0 is the positive button of the feedback dialog, index 1 the negative one.
 */
public final class RateClickListener implements DialogInterface.OnClickListener {

	@Override
	public final void onClick(final DialogInterface dialog, int which) {
		switch (this.index) {
		case 0:
			this.owner.showRateDialog((Context) this.context);
			break;
		case 1:
			// disable a dialog display.
			this.owner.saveInt((Context) this.context, "rate_disable", 1);
			this.owner.showQuestionDialog((Context) this.context);
			break;
		default:
			// Any other index throws a NullPointerException.
			throw null;
		}
	};

	/**
	 * @param index selects the action of the clicked button
	 * @param context the context in which this listener is running
	 */
	public RateClickListener(int index, RateReminder owner, Context context) 
	{
		this.index = index;
		this.owner = owner;
		this.context = context;
	}

	public final RateReminder owner;
	public final Object context;
	public final int index;
}
