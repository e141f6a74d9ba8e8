/*
 * Shows the main layout and reacts to its apply button by checking, through PackageChecker, a
 * package named by the main_pack and main_action strings. If the check reports the package and it
 * is enabled, a rating dialog with an animated finger appears; if it is present but not enabled,
 * the check runs again with true; otherwise a download dialog appears. The source field, set from
 * outside through setSource, makes onResume run the check once when it equals "GP". Pause and
 * resume are reported to PageTracker.
 */
package com.belbefen.kb.skin.glasswater

import android.animation.ValueAnimator
import android.os.Bundle
import android.support.v7.app.AlertDialog
import android.support.v7.app.AppCompatActivity
import android.view.View
import android.view.animation.TranslateAnimation
import android.widget.ImageView
import android.widget.RatingBar
import android.widget.TextView
import com.aoe.netlibrary.AppTypeProvider
import com.belbefen.kb.skin.minny.theme.R
import kotlinx.android.synthetic.main.activity_main.*

class MainActivity : AppCompatActivity(), View.OnClickListener, AppTypeProvider {

    // Fixed value returned to satisfy AppTypeProvider.
    override fun getAppType(): String =
            "theme"

    // Defaults to "own"; onResume resets it to "own" after reading it, so a value set through
    // setSource affects only the next resume.
    private var source = "own"
    fun setSource(value: String) {
        source = value
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)

        // The activity is passed as both of the first two arguments, and the created object is not
        // stored.
        com.aoe.netlibrary.NetInitializer(this, this, getString(R.string.main_pack), getString(R.string.main_action))

        tv_apply.setOnClickListener(this)
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    override fun onPause() {
        super.onPause()
        tracking.PageTracker.onPagePause(this)
    }

    override fun onResume() {
        super.onResume()
        if (source =="GP") {
            com.aoe.netlibrary.PackageChecker.checkPackage(this, true, getString(R.string.main_pack), getString(R.string.main_action))
        }
        source = "own"


        tracking.PageTracker.onPageResume(this)
    }

    override fun onClick(view: View) {
        when (view) {
            tv_apply -> {
                val context = this
                // The first branch is taken only when checkPackage with false returns more than
                // zero; zero or a negative result falls through to the download dialog.
                when {
                    // 已下载
                    com.aoe.netlibrary.PackageChecker.checkPackage(context, false, getString(R.string.main_pack), getString(R.string.main_action)) > 0 -> {
                        // 启用
                        if (com.aoe.netlibrary.PackageChecker.isEnabled(context)) {
                            val dialog = AlertDialog.Builder(context).create()
                            val dialogView = View.inflate(context, R.layout.dialog_apply_success, null)
                            dialog.setView(dialogView, 0, 0, 0, 0)
                            val noBtn = dialogView.findViewById(R.id.tv_no) as TextView
                            val okBtn = dialogView.findViewById(R.id.tv_ok) as TextView
                            val ratingBar = dialogView.findViewById(R.id.ratingBar) as RatingBar

                            val fingerIv = dialogView.findViewById(R.id.finger_iv) as ImageView

                            // Produces values 0 to 10 over 2000 ms for FingerUpdateListener, while
                            // the finger view slides 500 pixels right over the same 2000 ms, so
                            // both run side by side.
                            val ratingAnimator = ValueAnimator.ofInt(0, 10).setDuration(2000)
                            ratingAnimator.addUpdateListener(FingerUpdateListener(ratingBar, fingerIv))
                            ratingAnimator.start()

                            val animation = TranslateAnimation(0f, 500f, 0f, 0f)
                            animation.duration = 2000
                            fingerIv.startAnimation(animation)
                            // Each button listener gets the activity and the dialog.
                            noBtn.setOnClickListener(MainActionClickListener(this, dialog))
                            okBtn.setOnClickListener(MainOkClickListener(this, dialog))
                            dialog.show()
                        } else {
                            // 未启用
                            com.aoe.netlibrary.PackageChecker.checkPackage(context, true, getString(R.string.main_pack), getString(R.string.main_action))
                        }
                    }

                    else -> {
                        // 未下载
                        val dialog = AlertDialog.Builder(context).create()
                        // Only tv_download is wired in this layout; it gets the activity and the
                        // dialog.
                        val dialogView = View.inflate(context, R.layout.dialog_download, null)
                        dialog.setView(dialogView, 0, 0, 0, 0)
                        val okBtn = dialogView.findViewById(R.id.tv_download) as TextView
                        okBtn.setOnClickListener(MainPackClickListener(this, dialog))
                        dialog.show()

                    }
                }
            }

        }
    }

}
