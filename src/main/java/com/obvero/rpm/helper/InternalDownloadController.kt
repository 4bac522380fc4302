/*
 * Downloads a hub APK over HTTP or HTTPS on an RxJava IO thread, writes it to app storage and
 * reports percentage progress through one reused notification. A process-wide list in the
 * companion object records the URLs being fetched, so a second request for the same URL is refused
 * until the first finishes or fails. enqueueDownloadRx marks the URL and builds the Single. The
 * private downloadFile opens the connection, streams the body and cleans up, calling back with
 * progress that the Single turns into notification updates or a cancel.
 */
package com.obvero.rpm.helper

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.os.Build
import android.widget.Toast
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import com.obvero.rpm.R
import com.obvero.rpm.data.api.response.HubVersionInfo
import com.obvero.rpm.data.repository.RemoteHubRepository
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.schedulers.Schedulers
import java.io.DataInputStream
import java.io.File
import java.io.FileOutputStream
import java.net.HttpURLConnection
import java.net.URL
import java.util.Locale
import javax.net.ssl.HttpsURLConnection
import timber.log.Timber

class InternalDownloadController {

    companion object {
        private const val TAG = "DownloadController"
        private const val notifyId = 100
        /**
         * The list lives in the companion, so every instance shares it. enqueueDownloadRx adds
         * entries, and its map block removes them when it completes or throws.
         */
        private val urlDownloadings: MutableList<String> = mutableListOf()

        fun isInternalDownloading(url: String): Boolean = urlDownloadings.contains(url)

        private fun storeInternalRequest(url: String) = urlDownloadings.add(url)
        private fun completeInternalRequest(url: String) = urlDownloadings.remove(url)

        /**
         * Keeps everything from the last "/" onward, slash included, and appends "_temp.apk" when
         * ".apk" is absent. For example, ".../hub.apk" gives "/hub.apk" and ".../v5" gives
         * "/v5_temp.apk". A URL with no "/" makes substring throw.
         */
        private fun fileName(url: String): String {
            var name = url.substring(url.lastIndexOf("/"))

            name = if (name.contains(".apk"))
                name
            else
                "${name}_temp.apk"

            return name
        }

        private fun internalFile(context: Context): File {
            return context.filesDir
        }

        /**
         * Posting repeatedly with the fixed notifyId replaces the previous notification, so
         * progress updates in place. On Android O and later the silent, low-importance channel
         * must exist before posting.
         */
        @Suppress("DEPRECATION")
        fun notification(context: Context, msg: String, title: String) {
            val notificationManager: NotificationManagerCompat = NotificationManagerCompat.from(context)

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                val channelId = "hub_download_channel"
                val channel = NotificationChannel(
                        channelId, channelId,
                        NotificationManager.IMPORTANCE_LOW
                ).apply {
                    setSound(null, null)
                    enableVibration(false)
                    enableLights(false)
                    setShowBadge(false)
                    lockscreenVisibility = Notification.VISIBILITY_PRIVATE
                }

                notificationManager.createNotificationChannel(channel)
            }

            val notification = NotificationCompat.Builder(context, "hub_download_channel")
                    .setContentTitle(title) // title for notification
                    .setContentText(msg) // message for notification
                    .setSmallIcon(R.drawable.ic_notification)
                    .setColor(ResourceHelper.getColor(context,R.color.primaryColor))
                    .build()


            notificationManager.notify(notifyId, notification)
        }

        /**
         * Any exception from cancel is logged and swallowed, so it cannot fail the download that
         * triggered it.
         */
        fun cancelNotification(context: Context) {
            Timber.i("cancelNotification start")
            val notificationManager: NotificationManagerCompat = NotificationManagerCompat.from(context)

            try {
                notificationManager.cancel(notifyId)
            } catch (e: Exception) {
                Timber.i("cancelNotification failed")
            }
        }
    }


    /**
     * If the URL is already downloading, this shows a toast and returns an error Single at once.
     * Otherwise it marks the URL busy right away, before anyone subscribes. The download itself
     * only runs on Schedulers.io() once the returned Single is subscribed. The mark is cleared on
     * both success and failure, so a later retry is allowed.
     */
    fun enqueueDownloadRx(context: Context, appVersionInfo: HubVersionInfo, accessToken: String?): Single<File> {
        val url = RemoteHubRepository.getDownloadLink(appVersionInfo.latestVersion)

        return if (isInternalDownloading(url)) {
            Toast.makeText(context, "Your Apk is downloading and will install soon.", Toast.LENGTH_LONG).show()
            Timber.tag(TAG).i("The last request for this URL is not completed.")

            val error = "The last request for this URL is not completed."
            Single.error(Throwable(error))
        } else {
            val filePathStr = internalFile(context).path + "/" + fileName(url)
            val file = File(filePathStr)

            if (file.exists()) {
                file.delete()
            }

            storeInternalRequest(url)
            Single.just(1)
                    .subscribeOn(Schedulers.io())
                    .map {
                        try {
                            Timber.i("Downloading url: %s", url)
                            val downloadFile = downloadFile(context, url, accessToken) { progress, max, current ->
                                if (progress != -1 && progress != 100) {
                                    notification(context, "$progress %", "Downloading app version ${appVersionInfo.latestVersion}")
                                } else if (progress >= 100) {
                                    cancelNotification(context)
                                }
                            }
                            completeInternalRequest(url)
                            downloadFile
                        } catch (e: Exception) {
                            Timber.d(e, "Failed to download app")
                            completeInternalRequest(url)
                            throw e
                        }
                    }
        }
    }

    @Throws(Exception::class)
    private fun downloadFile(
            context: Context,
            strUrl: String,
            accessToken: String?,
            callback: (Int, Long, Long) -> Unit
    ): File {
        // The target is the app-specific external files directory. An existing file there is
        // deleted first, so the download starts from empty.
        var filePath = File(context.getExternalFilesDir(null), fileName(strUrl))

        if (filePath.exists()) {
            filePath.delete()
        }

        try {
            filePath.createNewFile()
        } catch (ie: Exception) {
            // If the file cannot be created, a temp file in the default temp directory, named from
            // the URL, is used instead.
            try {
                ie.printStackTrace()
                filePath = File.createTempFile(fileName(strUrl), "temp")
            } catch (te: Exception) {
                filePath.delete()
                throw te
            }
        }

        try {
            val url = URL(strUrl)
            val connection: HttpURLConnection = if (url.protocol.lowercase(Locale.getDefault()) == "https") {
                val httpsURLConnection: HttpsURLConnection = url.openConnection() as HttpsURLConnection
                httpsURLConnection
            } else {
                url.openConnection() as HttpURLConnection
            }

            val auth = accessToken
            if (auth != null) {
                connection.setRequestProperty("Authorization", "Bearer $auth")
            }

            connection.requestMethod = "GET"
            // Asking for identity encoding stops the server from compressing the body. The content
            // length then matches the bytes written, which keeps the percentage meaningful.
            connection.setRequestProperty("Accept-Encoding", "identity")
            connection.connectTimeout = 10000
            connection.readTimeout = 10000
            connection.connect()

            // expect HTTP 200 OK, so we don't mistakenly save error report instead of the file
            if (connection.responseCode != HttpURLConnection.HTTP_OK) {
                throw Exception("Bad server response for $strUrl: ${connection.responseCode}")
            }

            // contentLengthLong, available from Android N, covers sizes beyond the Int range.
            // Older versions use the Int value.
            val fileSize: Long = if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N) {
                connection.contentLengthLong
            } else {
                connection.contentLength.toLong()
            }

            var total: Long = 0
            callback(0, fileSize, total)
            Timber.i("Downloading progress: 0 ")

            val input = DataInputStream(connection.inputStream!!)
            val data = ByteArray(4096)

            val output = FileOutputStream(filePath)

            var count: Int
            var progress: Int
            while (input.read(data).also { count = it } > 0) {
                total += count
                // This is the share of bytes received so far, so 2048 of 8192 gives 25. The
                // callback runs for each chunk before that chunk is written.
                progress = (total * 100f / fileSize).toInt()

                callback(progress, fileSize, total)
                Timber.i("Downloading progress: $progress - $fileSize  - $total")

                output.write(data, 0, count)
            }

            output.flush()
            output.close()
            input.close()

            return filePath
        } catch (ie: Exception) {
            filePath.delete()
            throw ie
        }
    }
}
