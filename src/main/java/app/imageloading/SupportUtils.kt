/*
 * Gathers account, device and app details for support, shares a rendered view as a PNG, and opens
 * an email draft addressed to support. getDiagnosticInfo and sendSupportEmail both read from
 * MyApp's sync store and append the plist signature from getContentInfo. getDiagnosticInfo is also
 * the text that the log uploaders append to their files.
 */
package app.imageloading

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.provider.Settings
import android.view.View
import android.widget.Toast
import androidx.core.content.FileProvider
import androidx.core.view.drawToBitmap
import app.preferences.PreferenceStore
import app.serialization.types.StringUtils
import com.lorsaria.amped.R
import com.lorsaria.amped.core.MyApp
import timber.log.Timber
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.util.Locale

/**
 * Helper to share ui elements as images, to prepare support emails
 * and to collect diagnostic info
 */
object SupportUtils {

    /**
     * Returns some build-, os-, and device-info, for easy
     * reference in error reports and crashlytics logs
     */
    fun getDiagnosticInfo() : String {

        return StringBuilder().apply {
            // The !! requires a live session; without one this throws before any text is built.
            val user = MyApp.getInstance().syncDataStore.getSession()!!.user
            val androidModel = Build.MODEL
            val androidBrand = Build.BRAND
            val androidVersion = Build.VERSION.RELEASE
            val versionName = MyApp.versionName
            val country = MyApp.getInstance().countryCode
            val locale = Locale.getDefault()
            append("\n\nuser: $user")
            append("\ndevice: $androidModel/$androidBrand/OS-$androidVersion")
            append("\napp version: $versionName")
            append("\ncountry: $country")
            append("\nlocale: $locale")
            append("\n")
            // The diagnostic text always includes the content line.
            append(getContentInfo(true))
        }.toString()

    }

    /**
     * writes the plist signature for the app into the message, if requested
     */
    private fun getContentInfo(includeContent: Boolean): String {
        val bundle = PreferenceStore.of(MyApp).preferences
        val signature = bundle?.getString("plist_signature", null)
        // With includeContent false the result is an empty string; with no stored signature the
        // line reads "content info: null".
        return if (includeContent) "content info: $signature\n\n\n" else ""
    }


    /**
     * Shares the given view as an image, with an optional text
     */
    fun shareViewAsImage (shareView: View, message: String?) {


        // The view is made visible before drawToBitmap, which needs a laid-out view, so a hidden
        // share layout can still be rendered. It is hidden again once the file write has been
        // attempted.
        shareView.visibility = View.VISIBLE
        val context = shareView.context
        // share ui elements as pictures

        val bitmap = shareView.drawToBitmap(Bitmap.Config.ARGB_8888)
        var uri: Uri? = null
        val path = File(context.cacheDir, "images")
        try {

            path.mkdirs()
            // Every share overwrites the same cache file, so only the latest image is kept.
            val file = File(path, "shared_image.png")
            val outputStream = FileOutputStream(file)

            // PNG is lossless, so compress ignores the quality value 90.
            bitmap.compress(Bitmap.CompressFormat.PNG, 90, outputStream)
            outputStream.flush()
            outputStream.close()

            // The authority must match a FileProvider declared as "<package>.provider" whose paths
            // cover cache/images.
            uri =
                FileProvider.getUriForFile(context, context.applicationContext.packageName + ".provider", file)

        } catch (e: IOException) {
            Timber.w("ShareUtils IOException while trying to write file for sharing: %s", e.message)
        }

        shareView.visibility = View.INVISIBLE

        if (uri != null) {



            val intent = Intent(Intent.ACTION_SEND).apply {
                putExtra(Intent.EXTRA_STREAM, uri)
                message?.let {
                    putExtra(Intent.EXTRA_TEXT, it)
                }

                // Grants the receiving app temporary read access to the content URI.
                addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                setType("image/png")
            }

            context.startActivity(intent)

        }
    }


    /**
     * Starts an email client with a prepared email to send to support,
     * including user and device info and the given errorText
     * @param context
     * @param errorText
     */
    fun sendSupportEmail(context: Context, errorText: String?, includeContent: Boolean) {

        // The subject id falls back in this order: the user's uid, then the username, then the
        // device's ANDROID_ID when both are null or there is no session or user.
        val id = MyApp.getInstance().syncDataStore.getSession()?.user?.run {
            uid ?: username
        } ?: Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID)

        // Produces the id in square brackets, followed by the fixed subject text.
        val emailSubject = StringUtils.concatenate("[", id,"] acme android app support request")

        val userInfo = MyApp.getInstance().syncDataStore.getSession()?.user
        // The id line in the body shows the user's numeric id (getTimestamp returns it), which is
        // -1 when unset, not the id used in the subject.
        val userId= MyApp.getInstance().syncDataStore.getTimestamp()

        val userEmail = userInfo?.email ?: "Unknown email"
        val userSubscriptionLevel = userInfo?.subscriptionLevel
        val deviceModel = Build.MODEL
        val deviceBrand = Build.BRAND
        val appCountry = MyApp.getInstance().countryCode
        val appVersionName = MyApp.versionName

        val userRole = userInfo?.role
        val userSubMode = userInfo?.subscriptionMode
        val userSubPlan = userInfo?.subscriptionPlan
        val userSubDevice = userInfo?.subscriptionDevice


        val deviceOsAndroidVersion = Build.VERSION.RELEASE
        // No user gives "unknown" and a free user gives "free user"; otherwise role, mode, device,
        // level and plan are joined by slashes, with null fields printed as "null".
        val userSubscription = if (userInfo == null) "unknown" else if (MyApp.getInstance().syncDataStore.isFreeUser()) "free user"
            else "$userRole/$userSubMode/$userSubDevice/$userSubscriptionLevel/$userSubPlan"
        val initialMessage = StringBuilder().apply {
            append("User infos: ")
            append("\nemail: $userEmail")
            append("\n id: $userId")
            append("\ncountry: $appCountry")
            append("\napp version: $appVersionName")
            append("\ndevice: $deviceModel/$deviceBrand")
            append("/OS-$deviceOsAndroidVersion")
            append("\n subscription: $userSubscription")
            append("\n\n\n")


        }.toString()

        // The body runs in this order: the user info block, an optional error line, the content
        // info when includeContent is true, then the prompt for the user's own description.
        val messageText = initialMessage +
                (if(errorText == null) "" else StringUtils.concatenate("error message: ", errorText, "\n\n")) +
                getContentInfo(includeContent) +  "Please describe your question, issue and any other details below:\n\n\n\n"

        val email = arrayOf(context.getString(R.string.android_support_email))
        val intent = Intent(Intent.ACTION_SEND).apply {
            type = "vnd.android.cursor.dir/email"
            putExtra(Intent.EXTRA_SUBJECT, emailSubject)
            // EXTRA_EMAIL expects a String array, hence the one-element array.
            putExtra(Intent.EXTRA_EMAIL, email)
            putExtra(Intent.EXTRA_TEXT, messageText)
        }
        try {
            // The chooser lets the user pick a mail app; when no activity can handle the intent, a
            // long toast reports that no mail client is available.
            context.startActivity(Intent.createChooser(intent, "Send Email"))
        } catch (e: ActivityNotFoundException) {
            val text = context.getString(R.string.error_no_mail_client)
            val duration = Toast.LENGTH_LONG
            val toast = Toast.makeText(context, text, duration)
            toast.show()
        }
    }


        /**
     * Starts an email client with a prepared email to send to support,
     * including the content info and the given errorText
     */
    fun sendSupportEmailForError(context: Context, errorText: String? = null) = sendSupportEmail(context, errorText, true)

    /**
     * Uploads the in-memory log lines (with the diagnostic info) to storage and clears them, so the
     * support team can read them next to the email.
     */
    suspend fun saveLogs() = FirebaseUploadUtils.uploadAndClearLogsFromMemory("support", MyApp.getInstance())

}
