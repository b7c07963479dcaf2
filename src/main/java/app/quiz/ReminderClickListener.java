package app.quiz;

import android.content.Context;
import android.content.DialogInterface;
import android.text.format.DateUtils;

import java.util.Date;

/**
 * One listener class serves all three rate-dialog buttons; index picks the action.
 */
public final class ReminderClickListener implements DialogInterface.OnClickListener {

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		switch (this.index) {
		case 0:
			// The store opens before reminders are disabled, so if openStore throws,
			// "rate_disable" is not written.
			this.owner.openStore((Context) this.context);
			this.owner.saveInt((Context) this.context, "rate_disable", 1);
			break;
		case 1:
			this.owner.saveInt((Context) this.context, "rate_disable", 1);
			break;
		// set reminder date of +1 day
		case 2:
			// One day on, stored in minutes the same way as in setRateDay.
			long time = (new Date()).getTime() + DateUtils.DAY_IN_MILLIS;
			// need to write int...
			int rateDay = (int) (time / DateUtils.MINUTE_IN_MILLIS);
			this.owner.saveInt((Context) this.context, "rate_day", rateDay);
			break;
		default:
			// Any index other than 0, 1 or 2 throws a NullPointerException.
			throw null;
		}
	};

	/**
	 * @param index selects the action of the clicked button
	 * @param context the context in which this listener is running
	 */
	public ReminderClickListener(int index, RateReminder owner, Context context) {
		this.index = index;
		this.owner = owner;
		this.context = context;
	}

	public final RateReminder owner;
	/**
	 * Stored as Object and cast back to Context on every click.
	 */
	public final Object context;
	public final int index;
}
