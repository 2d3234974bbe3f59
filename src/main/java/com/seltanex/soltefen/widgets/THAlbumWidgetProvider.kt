/*
 * Home screen widget that shows one moment's picture with a name, an age and a date. Each update
 * reads the moment and loads its bitmap on one background thread shared by every instance. It then
 * posts to the main thread to build the RemoteViews and push them to the given widget ids. A tap
 * on the widget body broadcasts "next" back to this provider, which reruns the update for all of
 * its widgets, and a tap on the icon opens the main activity.
 */
package com.seltanex.soltefen.widgets

import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProvider
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.RemoteViews
import com.seltanex.soltefen.R
import com.seltanex.soltefen.helper.DateHelper
import com.seltanex.soltefen.helper.ImageLoader.ImageLoaderHelper
import com.seltanex.soltefen.repository.provider.MemberProvider
import com.seltanex.soltefen.views.mice2020.home.Mice2020MainActivity
import com.seltanex.soltefen.views.mice2020.launch.LaunchImageHelper
import com.soltefen.th_base.utils.smartSubstringEnd
import java.util.Date
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

/**
 * Implementation of App Widget functionality.
 */
class THAlbumWidgetProvider : AppWidgetProvider() {

    /**
     * Points at the companion's single thread, so updates started by separate provider instances
     * run one after another.
     */
    val executor: ExecutorService = SHARED_EXECUTOR
    val handler = Handler(Looper.getMainLooper())

    override fun onUpdate(
        context: Context,
        appWidgetManager: AppWidgetManager,
        appWidgetIds: IntArray
    ) {
        super.onUpdate(context, appWidgetManager, appWidgetIds)
        executor.execute {
            // Without a moment the update stops here, and the widgets keep what they showed
            // before.
            val moment = LaunchImageHelper.getLaunchImageMoment() ?: return@execute
            // This is a blocking load. It runs on the executor so that the main thread does not
            // wait for it.
            val bmp = ImageLoaderHelper.getInstance().syncGetBmp(
                moment.getPicture(null, ImageLoaderHelper.IMG_WIDTH_MIDDLE))

            var copywriting = moment.ageDateStr
            val member = MemberProvider.getInstance().getMemberByBabyId(moment.babyId)
            if(member != null) {
                copywriting = "${member.mDisplayName.smartSubstringEnd(NAME_MAX_LENGTH)}\u00b7$copywriting"
            }

            // RemoteViews are built and sent on the main looper, using the context and
            // appWidgetManager captured from this onUpdate call.
            handler.post {
                val pendingSelfIntent = getPendingSelfIntent(context, "next")

                val widgetView = RemoteViews(context.packageName, R.layout.th_album_widget)
                if(member != null){
                    val age = moment.ageDateStr
                    val date = DateHelper.formatYMDDate(Date(moment.taken_at_gmt))
                    widgetView.setTextViewText(R.id.th_album_widget_name, member.mDisplayName.smartSubstringEnd(NAME_MAX_LENGTH))
                    widgetView.setTextViewText(R.id.th_album_widget_age, age)
                    // When the formatted date equals the age string, the date slot is cleared so
                    // that the same text does not appear twice.
                    if(age == date){
                        widgetView.setTextViewText(R.id.th_album_widget_date, null)
                    }else {
                        widgetView.setTextViewText(R.id.th_album_widget_date, date)
                    }
                }else{
                    widgetView.setTextViewText(R.id.th_album_widget_name, copywriting)
                    widgetView.setTextViewText(R.id.th_album_widget_age, null)
                    widgetView.setTextViewText(R.id.th_album_widget_date, null)
                }
                // If the bitmap is missing or recycled, no image is set and the progress view
                // keeps the visibility it has in the layout.
                if (bmp != null && !bmp.isRecycled) {
                    widgetView.setImageViewBitmap(R.id.th_album_widget_iv, bmp)
                    widgetView.setViewVisibility(R.id.th_album_widget_pb, View.GONE)
                }

                widgetView.setOnClickPendingIntent(R.id.th_album_widget_root, pendingSelfIntent)
                widgetView.setOnClickPendingIntent(
                    R.id.th_album_widget_icon,
                    PendingIntent.getActivity(context,
                        0, Intent(
                            context,
                            Mice2020MainActivity::class.java
                        ),
                        PendingIntent.FLAG_MUTABLE))
                // Instruct the widget manager to update the widget
                try {
                    // Any exception from the manager is swallowed, so a failed push leaves the
                    // widget as it was.
                    appWidgetManager.updateAppWidget(appWidgetIds, widgetView)
                }catch (_: Throwable){

                }
            }
        }
    }

    override fun onReceive(context: Context, intent: Intent) {
        super.onReceive(context, intent)
        when(intent.action) {
            "next" -> {
                val appMgr = AppWidgetManager.getInstance(context)
                // Collects every widget instance of this provider, not only the one that was
                // clicked.
                val ids = appMgr.getAppWidgetIds(ComponentName(context.packageName, javaClass.name))
                onUpdate(context, appMgr, ids)
            }
        }
    }

    /**
     * Broadcast sent back to this provider when the widget is clicked.
     */
    private fun getPendingSelfIntent(context: Context, action: String): PendingIntent {
        val intent = Intent(context, javaClass)
        intent.setAction(action)
        return PendingIntent.getBroadcast(context, 0, intent, PendingIntent.FLAG_IMMUTABLE)
    }

    companion object {
        fun update(context: Context) {
            // The standard update action makes AppWidgetProvider.onReceive call onUpdate with the
            // ids put below.
            val intent = Intent(context, THAlbumWidgetProvider::class.java).apply {
                action = AppWidgetManager.ACTION_APPWIDGET_UPDATE
                // Use an array and EXTRA_APPWIDGET_IDS instead of AppWidgetManager.EXTRA_APPWIDGET_ID
                val ids: IntArray = AppWidgetManager.getInstance(
                    context.applicationContext
                ).getAppWidgetIds(ComponentName(context.applicationContext,
                    THAlbumWidgetProvider::class.java))
                putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, ids)
            }
            context.sendBroadcast(intent)
        }

        /**
         * Limit passed to smartSubstringEnd for the member name shown in the widget.
         */
        private const val NAME_MAX_LENGTH = 10

        /**
         * One background thread shared by every provider instance in the process.
         */
        private val SHARED_EXECUTOR: ExecutorService = Executors.newSingleThreadExecutor()
    }
}
