package com.gh.zqzs.view.me.setting

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import com.beieryouxi.zqshouyou.R
import com.gh.zqzs.App
import com.gh.zqzs.common.annotation.Route
import com.zhiqu.sdk.util.TimeUtils
import app.databinding.AboutBinding
import app.util.DeviceInfo
import app.ui.PageFragment
import app.util.ApkInstaller
import app.util.IntentRouter2
import app.util.QqUtils
import app.util.ToastUtils
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

@Route(container = "toolbar_container",
        path = "intent_about")
class AboutFragment : PageFragment() {
    private lateinit var binding: AboutBinding

    override fun provideContentView2(): View {
        binding = AboutBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setTitle("关于")
        setupClickListeners()
        setupLongClick()
        binding.versionText.text = "版本：${ApkInstaller.versionName()}"

        // getTime is treated as seconds. Converting it with toLong before multiplying by 1000
        // keeps the millisecond product in Long range for Date.
        val time = TimeUtils.getTime()
        val value = 1000
        val mTime: Long = time.toLong() * value

        val date = Date(mTime)
        // The "yyyy.MM.dd" pattern gives three dot-separated fields. Splitting on "." with limit 0
        // places no limit on parts, so ts[0] is the four-digit year.
        val simple = SimpleDateFormat("yyyy.MM.dd", Locale.CHINA)
        val t = simple.format(date)
        val dotPatterns = arrayOf(".")
        val ts = t.split(*dotPatterns, ignoreCase = false, limit = 0)
        val year = ts[0]
        val builder = StringBuilder("Copyright ")
                .append("2018-").append(year)
                .append(" All Rights Reserved")
        binding.copyrightText.text = builder.toString()
    }

    fun setupClickListeners() {
        binding.itemContact.setOnClickListener(this::onFeedbackClick)
        binding.itemWebsite.setOnClickListener(this::onWebsiteClick)
        binding.itemTelephone.setOnClickListener(this::onPhoneClick)
    }

    private fun onFeedbackClick(view: View) {
        QqUtils.contactQqService(context)
    }

    private fun onWebsiteClick(view: View) {
        IntentRouter2.openWebsite(context)
    }

    private fun onPhoneClick(view: View) {
        try {
            // ACTION_DIAL only opens the dialer with the number filled in, so no call permission
            // is needed. FLAG_ACTIVITY_NEW_TASK starts it as its own task.
            val intent = Intent(Intent.ACTION_DIAL,
                    Uri.parse("tel:" + "000-00000000"))
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            startActivity(intent)
        } catch (ignore: ActivityNotFoundException) {
            // Reached when no app on the device handles the dial intent.
            ToastUtils.showToast(getString(R.string.call_phone_number_fail))
        }
    }

    private fun setupLongClick() {
        binding.iconImage.setOnLongClickListener(this::onVersionLongClick)
    }

    private fun onVersionLongClick(view: View): Boolean {
        // The gid is read through DeviceInfo built from the icon view's context.
        val versionInfo =
                StringBuilder().append("版本号：").append(ApkInstaller.versionName()).append("\n")
                        .append("渠道号：").append(App.channel).append("\n")
                        .append("oaid：").append(App.oaid).append("\n")
                        .append("gid：").append(DeviceInfo.getInstance(binding.iconImage.context).getGid())
                        .toString()
        ToastUtils.showLongToast(versionInfo)
        // Returning true consumes the long press, so no click is delivered after it.
        return true
    }
}
