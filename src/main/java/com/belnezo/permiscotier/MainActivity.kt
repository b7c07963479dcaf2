/*
 * Runs the home screen: buttons open the training, mock exam, statistics and documentation
 * screens, and the toolbar shows the app version. Every screen is started for a result, so coming
 * back runs onActivityResult, which either shows the interstitial or goes through the rating
 * reminder. The reminder state lives in RateReminder keys: a launch count raised in each onCreate,
 * and a rate_day in minutes that the clock must pass. The installed version name is kept in
 * preferences, and when it changes the reminder day is reset and the about dialog is shown.
 */
package com.belnezo.permiscotier

import android.app.Activity
import android.app.AlertDialog
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.SharedPreferences
import android.net.ConnectivityManager
import android.os.Bundle
import android.text.format.DateUtils
import android.util.Log
import android.view.Menu
import android.view.MenuItem
import android.widget.Button
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar

import a.c.b.a.a.d_2
import a.c.b.a.a.i

import app.quiz.PrefsHelper
import app.quiz.RateReminder
import app.quiz.ViewIds

import com.belnezo.boatingfree.R

import java.io.IOException

class MainActivity : AppCompatActivity() {

    lateinit var mInterstitialAd: i

    /**
     * Request code 123 is never checked in onActivityResult, so a return from any launched screen
     * runs the same logic.
     */
    fun launchActivity(cls: Class<*>) {
        startActivityForResult(Intent(this, cls), 123)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // code spécifique interstitial
        if (!showInterstitialIfLoaded()) {

            val rateReminder = RateReminder()
            val rate_disable = rateReminder.loadInt(this, "rate_disable")

            // si c'est la première fois alors
            // on initialise les données d'attente
            // et on attend pour montrer à nouveau une notification
            if (rate_disable == null) {
                // A missing rate_disable means the reminder was never initialised, so the waiting
                // period is started first.
                rateReminder.setRateDay(this)
            }

            // A rate_disable of 1 turns the reminder off for good, and any other value or none
            // keeps it active.
            if (rate_disable == null || rate_disable != 1) {
                val rate_launches = rateReminder.loadInt(this, "rate_launches")

                if (rate_launches == null) {
                    rateReminder.setRateDay(this)
                }

                // The dialog needs enough launches, counted in onCreate, and a positive diff. A
                // positive diff means the current time in minutes has passed rate_day.
                if (rate_launches!! >= rateReminder.launchThreshold) {
                    var rate_day = rateReminder.loadInt(this, "rate_day")
                    if (rate_day == null) {
                        rateReminder.setRateDay(this)
                        rate_day = rateReminder.loadInt(this, "rate_day")
                    }
                    // Minutes since the epoch fit in an Int; with rate_day at 28,000,000 and now
                    // at 28,000,090, diff is 90 and the dialog shows.
                    val myTime = (java.util.Date().time / DateUtils.MINUTE_IN_MILLIS).toInt()
                    val diff = myTime - rate_day!!
                    if (diff > 0) {
                        rateReminder.showFeedbackDialog(this)
                    }
                }
            }
        }
        // fin code spécifique à l'interstitial
        super.onActivityResult(requestCode, resultCode, data)
    }

    override
    fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.content_main)
        // The toolbar is looked up once here and used again further down for its click handler.
        val toolbar: Toolbar = findViewById(ViewIds.main_toolbar)
        setSupportActionBar(toolbar)

        // spécifique interstitial
        mInterstitialAd = i(this)

        val isEmulator = PrefsHelper().isEmulator()
        val adUnitId: String

        // On an emulator a different ad unit id is used and a toast says so.
        if (isEmulator) {
            adUnitId = "ca-app-pub-3940256099942544/1033173712"
            Toast.makeText(this, "Emulator detecté. Utilisation de l'ID Ad de test", Toast.LENGTH_LONG).show()
        } else {
            adUnitId = "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX"
        }
        mInterstitialAd.a(adUnitId)

        // The same request-building sequence runs again in showInterstitialIfLoaded after each
        // show.
        val adRequest = d_2.a_2().a()
        mInterstitialAd.a_5.a(adRequest.a)

        findViewById<Button>(ViewIds.buttonTrain).setOnClickListener {
            launchActivity(ConfigTrainingActivity::class.java)
        }

        findViewById<Button>(ViewIds.buttonMock).setOnClickListener {
            launchActivity(ConfigMockActivity::class.java)
        }

        findViewById<Button>(ViewIds.buttonLastStat).setOnClickListener {
            launchActivity(StatLastActivity::class.java)
        }

        findViewById<Button>(ViewIds.buttonStat).setOnClickListener {
            launchActivity(StatActivity::class.java)
        }

        findViewById<Button>(ViewIds.buttonDocumentation).setOnClickListener {

            // Without an active, connected network the documentation screen is not started and an
            // alert explains why.
            val cm: ConnectivityManager = this.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            val netInfo = cm.activeNetworkInfo
            if (netInfo != null && netInfo.isConnected()) {
                launchActivity(WebDocActivity::class.java)
            } else {
                val builder = androidx.appcompat.app.AlertDialog.Builder(this)
                builder.setTitle(R.string.LDI)
                builder.setMessage(R.string.LDA)
                builder.setIcon(android.R.drawable.ic_dialog_alert)
                val dialog = builder.create()
                dialog.show()

            }

        }

        // rappel d'évaluation
        val rateReminder = RateReminder()
        // Counts each creation of this activity; the first run initialises the reminder instead of
        // counting.
        val rate_launches = rateReminder.loadInt(this, "rate_launches")
        if (rate_launches == null) {
            rateReminder.setRateDay(this)
        } else {
            val nb = rate_launches + 1
            rateReminder.saveInt(this, "rate_launches", nb)
        }


        // Clicking the toolbar shows the rating dialog
        toolbar.setOnClickListener { RateReminder().showFeedbackDialog(this) }

        var current_app_version: String?;
        try {
            val prefs: SharedPreferences = getSharedPreferences("com.belnezo.com.belnezo.permiscotier.prefs", Activity.MODE_PRIVATE)
            // An empty string stands for no stored version, and it never equals a real version
            // name, so a first install goes down the update path.
            current_app_version = prefs.getString("current_app_version", "")
            Log.d("TAG", "message $current_app_version")
        } catch (e: IOException) {
            current_app_version = null
        } catch (e: ClassCastException) {
            current_app_version = null
        }

        // The installed version name is appended to the toolbar title and compared with the stored
        // one.
        val pInfo = packageName.let { packageManager.getPackageInfo(it, 0) }
        val versionName = pInfo.versionName

        val toolbarTitle = this.findViewById<TextView>(ViewIds.toolbar_title)
        val toolbarTitleText = toolbarTitle.text.toString() + " v" + versionName
        toolbarTitle.text = toolbarTitleText
        // On a first install or after an update, the reminder wait restarts, the new version is
        // stored, and the about dialog appears once.
        if (current_app_version == null || current_app_version.equals(versionName) == false) {
            RateReminder().setRateDay(this)
            val prefs: SharedPreferences = getSharedPreferences("com.belnezo.com.belnezo.permiscotier.prefs", Activity.MODE_PRIVATE)
            val editor: SharedPreferences.Editor = prefs.edit()
            Log.d("TAG", "current_app_version=$versionName")
            editor.putString("current_app_version", versionName)
            editor.commit()

            showAboutDialog()
        }


    }


    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        // Inflate the menu; this adds items to the action bar if it is present.
        menuInflater.inflate(R.menu.main, menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        println("item.itemId=" + item.itemId)
        return when (item.itemId) {
            R.id.menu_about -> {
                showAboutDialog()
                true
            }
            R.id.menu_mail -> {
                // EXTRA_EMAIL must be an array of addresses; the rfc822 type narrows the chooser
                // to mail-handling apps.
                val recipients = arrayOf("contact@app.example")
                val intent = Intent(Intent.ACTION_SEND)
                intent.type = "message/rfc822"
                intent.putExtra(Intent.EXTRA_EMAIL, recipients)
                intent.putExtra(Intent.EXTRA_SUBJECT, "")
                intent.putExtra(Intent.EXTRA_TEXT, "")
                try {
                    // With no app able to handle the intent, the exception is caught and a toast
                    // is shown instead.
                    startActivity(Intent.createChooser(intent, "Send mail..."))
                } catch (ex: ActivityNotFoundException) {
                    Toast.makeText(this, "There are no email clients installed.", Toast.LENGTH_SHORT).show()
                }
                true
            }
            else -> super.onOptionsItemSelected(item)

        }
    }

    /**
     * A true result tells onActivityResult to skip the rating reminder on this return.
     */
    fun showInterstitialIfLoaded(): Boolean {
        if (mInterstitialAd.a_5.b()) {
            mInterstitialAd.a_5.c()
            val adRequest = d_2.a_2().a()
            mInterstitialAd.a_5.a(adRequest.a)
            return true;
        }
        return false
    }

    fun showAboutDialog() {
        val builder = AlertDialog.Builder(this)
        // Add the buttons
        builder
                .setMessage(R.string.LNM)
                .setTitle(R.string.LMAP)
        // The shared no-op listener means OK only closes the dialog.
        builder.setPositiveButton(R.string.LNOK, DismissListener)

        builder.create()?.show()
    }

    object DismissListener : DialogInterface.OnClickListener {
        override fun onClick(dialog: DialogInterface?, which: Int) {
        }
    }

}
