/*
 * Manages the rate prompts, storing its state through the inherited saveInt under "rate_day",
 * "rate_launches" and "rate_disable". showRateDialog's buttons use ReminderClickListener: index 0
 * opens the store and disables prompts, 1 only disables them, and 2 moves rate_day one day ahead.
 * showFeedbackDialog's buttons use RateClickListener: index 0 opens the rate dialog, and 1
 * disables prompts and opens showQuestionDialog. setRateDay schedules the next prompt and resets
 * the launch count and the disable flag.
 */
package app.quiz;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.text.format.DateUtils;

import app.util.StringUtils;

import com.belnezo.boatingfree.R;

import java.util.Date;

import kotlin.jvm.internal.Intrinsics;

public final class RateReminder extends PrefsHelper {
	/**
	 * Number of days ahead of now that setRateDay schedules; the default of 2 adds 172,800,000 ms.
	 */
	public int rateDays = 2;
	public int launchThreshold = 3;

    /**
     * Asks the user to rate the app.
     */
    public final void showRateDialog(final Context context) {
        if(context == null) {
            Intrinsics.checkNotNullParameter(context, "context");
            throw null;
        }

        AlertDialog.Builder ald = new AlertDialog.Builder(context);
        ald.setMessage(R.string.LREM)
            .setTitle(R.string.LRE)
            .setPositiveButton(R.string.LRY, new ReminderClickListener(0, this, context))
            .setNeutralButton(R.string.LRN, new ReminderClickListener(1, this, context))
            .setNegativeButton(R.string.LRL, new ReminderClickListener(2, this, context));

        AlertDialog dialog = ald.create();
        if((dialog != null)) {
            dialog.show();
        }
    }

    /**
     * getPackageInfo declares a checked NameNotFoundException, so every failure here, including a
     * missing handler for the market URI, is passed to sneakyThrow and rethrown unchanged instead
     * of being wrapped.
     */
    public final void openStore(Context context) {
        try {
            if (context == null) {
                Intrinsics.checkNotNullParameter(context, "context");
                throw null;
            }
            String url = StringUtils.newBuilder("market://details?id=").append(context.getPackageManager().getPackageInfo(context.getPackageName(), 0).packageName).toString();
            context.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(url)));
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    public final void showFeedbackDialog(final Context context) {
        if(context == null) {
            Intrinsics.checkNotNullParameter(context, "context");
            throw null;
        }

            AlertDialog.Builder ald = new AlertDialog.Builder(context);
        ald.setMessage(R.string.LRH).setTitle(R.string.app_name_short);

        // The positive and negative buttons reach showRateDialog or showQuestionDialog through
        // RateClickListener; the neutral button only closes this dialog.
        ald.setPositiveButton(R.string.LRVG, new RateClickListener(0, this, context));
        ald.setNeutralButton(R.string.LRG, IgnoreClickListener.INSTANCE);
        ald.setNegativeButton(R.string.LRTI, new RateClickListener(1, this, context));

        AlertDialog dialog = ald.create();
        if((dialog != null)) {
            dialog.show();
        }
    }

    /**
     * Example: with rateDays 2 and a clock of 0 ms, time is 172,800,000 ms, which divides by
     * 60,000 to a rateDay of 2880 minutes; the same value is saved and returned. Minutes since
     * 1970 stay well inside int range, unlike milliseconds.
     */
    public final int setRateDay(Context context) {
        if (context == null) {
            Intrinsics.checkNotNullParameter(context, "context");
            throw null;
        }
        // DAY_IN_MILLIS is a long, so the multiplication runs in long and any number of days stays
        // in range.
        long time = (new Date()).getTime() + this.rateDays * DateUtils.DAY_IN_MILLIS;
        // need to write int, so the time is kept in minutes
        int rateDay = (int)(time / DateUtils.MINUTE_IN_MILLIS);
        this.saveInt(context, "rate_day", rateDay);
        this.saveInt(context, "rate_launches", 1);
        this.saveInt(context, "rate_disable", 0);
        return rateDay;
    }

    public final void showQuestionDialog(final Context context) {
        if(context == null) {
            Intrinsics.checkNotNullParameter(context, "context");
            throw null;
        }

        AlertDialog.Builder ald = new AlertDialog.Builder(context);
        ald.setMessage(R.string.LRIM)
            .setTitle(R.string.LRI)
            .setPositiveButton(R.string.LROK, DismissClickListener.INSTANCE)
            .setNegativeButton(R.string.LRSE, new DialogInterface.OnClickListener() {
                @Override
                public final void onClick(DialogInterface dialog, int which) {
                    // The anonymous listener captures the final context parameter;
                    // question_courante is reset to 0 before the inherited sendFeedbackEmail runs.
                    saveInt(context, "question_courante", 0);

                    sendFeedbackEmail(context, "");
                }
            });
        AlertDialog dialog = ald.create();
        if((dialog != null)) {
            dialog.show();
        }
    }

    // Rethrows checked exceptions without declaring them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at run time, so the original throwable propagates unchanged; the
        // RuntimeException return type only lets callers write throw sneakyThrow(...) so the
        // compiler sees the branch end.
        throw (T) thrown;
    }
}
