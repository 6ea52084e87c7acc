/*
 * Shows the device's non-system installed apps as RecyclerView rows and hands the tapped app's
 * AppInfo to callback. Construction runs loadInstalledApps from init, which scans packages on an
 * io thread. On the main thread it then appends the results to apps, refreshes the adapter and
 * hides container. getItemCount and onBindViewHolder both read apps, so rows appear only after
 * that scan delivers its list.
 */
package app.installed

import android.annotation.SuppressLint
import android.content.Context
import android.content.pm.ApplicationInfo
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import app.base.DownloadTracker
import app.databinding.ItemInstalledAppBinding
import app.model2.AppInfo
import java.io.File
import io.reactivex.schedulers.Schedulers
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.Observable

class InstalledAppAdapter(context: Context, private val container: LinearLayout, private val callback: (apk: AppInfo) -> Unit) : DownloadTracker<InstalledAppAdapter.ViewHolder>(context) {
    private val apps = ArrayList<AppInfo>()

    class ViewHolder(val binding: ItemInstalledAppBinding): RecyclerView.ViewHolder(binding.root)

    @SuppressLint("CheckResult")
    private fun loadInstalledApps() {
        // The package scan runs inside this chain, and the list is refreshed only after emitter.onNext
        // is called.
        Observable.create<List<AppInfo>> { emitter ->
                val pm = context.packageManager
                val found = ArrayList<AppInfo>()
                val packages = pm.getInstalledPackages(0)
                for (pkg in packages) {
                    // only user-installed apps are listed
                    if ((pkg.applicationInfo.flags and ApplicationInfo.FLAG_SYSTEM) != 0) {
                        continue
                    }

                    val appInfo = AppInfo()

                    appInfo.sourceDir = pkg.applicationInfo.sourceDir
                    try {
                        appInfo.icon = pkg.applicationInfo.loadIcon(pm)
                        appInfo.version = pkg.versionName
                        appInfo.name = pkg.applicationInfo.loadLabel(pm).toString()
                        appInfo.packageName = pkg.packageName
                        // size is the APK file length in bytes, read from sourceDir.
                        appInfo.size = File(pkg.applicationInfo.sourceDir).length()
                        // One fixed package name is left out of the list; a package whose icon,
                        // label or file lookup throws is also dropped by the catch below.
                        if (appInfo.packageName != "com.beieryouxi.zqshouyou") {
                            found.add(appInfo)
                        }
                    } catch (e: Exception) {}
                }
                // signals that the list has been filled
                emitter.onNext(found)
            }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { list ->
                apps.addAll(list)
                // The list starts empty and is filled in one batch, so the whole data set is
                // redrawn rather than a ranged insert.
                notifyDataSetChanged()
                // container stays visible until the scan result arrives; if onNext is never
                // reached it is never hidden.
                container.visibility = View.GONE
            }

    }

    override fun getItemCount(): Int {
        return apps.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val app = apps[position]
        holder.binding.icon.setImageDrawable(app.icon)
        holder.binding.name.text = app.name
        // The listener captures the AppInfo bound at this position, so a click reports that row's
        // app.
        holder.itemView.setOnClickListener { callback(app) }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = ItemInstalledAppBinding.inflate(inflater, parent,false)
        return ViewHolder(binding)
    }

    /**
     * Placed after the apps declaration, so apps is already initialised when the scan's result is
     * added.
     */
    init {
        loadInstalledApps()
    }
}
