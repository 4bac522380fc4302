/*
 * Runs the real App under Robolectric from the splash screen and checks where it goes next, using
 * the activity each screen starts. With nothing stored, splash starts onboarding. With a stored
 * sign-in and the onboarding flag, it starts MainActivity. With only the flag, the test follows
 * splash to MainActivity to LoginActivity. It then checks that every @Inject field of the login
 * activity and its shown fragment holds a value, prints the visible texts, and draws the window to
 * a PNG.
 */
package com.obvero.rpm

import android.Manifest
import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.net.ConnectivityManager
import android.os.Looper
import android.os.PowerManager
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.google.firebase.FirebaseApp
import com.obvero.rpm.ui.activity.MainActivity
import com.obvero.rpm.ui.onboarding.OnBoardingActivity
import com.obvero.rpm.ui.splash.SplashActivity
import com.obvero.rpm.ui.user_login.LoginActivity
import java.io.File
import javax.inject.Inject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

/**
 * The start: App builds its object graph; the launcher sends a new user to onboarding, a
 * returning one home, and one signed out through home to the login screen. The last one is the
 * README's start: it prints the texts of the screen reached and draws it to app/target/start-screen.png.
 */
@RunWith(RobolectricTestRunner::class)
class StartTest {
    /**
     * Runs what is queued on the main looper, so work posted while an activity starts is done
     * before the test looks.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun <T : Activity> next(from: Activity, type: Class<T>): T {
        // Takes, and so consumes, the next started intent. Building the target from that intent
        // passes its extras on, and setup drives it through create, start, resume and visible.
        val intent = shadowOf(from).nextStartedActivity
        assertEquals(type.name, intent.component!!.className)
        return Robolectric.buildActivity(type, intent).setup().get().also { idle() }
    }

    private fun launchSplash(): SplashActivity = Robolectric.buildActivity(SplashActivity::class.java).setup().get().also { idle() }

    @Test
    fun launcherSendsANewUserToOnboarding() {
        val splash = launchSplash()
        assertEquals(OnBoardingActivity::class.java.name, shadowOf(splash).nextStartedActivity.component!!.className)
    }

    @Test
    fun launcherSendsASignedInUserHome() {
        // This also starts the test's backend, since the token is fetched from it.
        AppBackend.signIn()
        App.self().sharedPrefs.put("is_completed_onboarding", true)
        assertEquals(MainActivity::class.java.name, shadowOf(launchSplash()).nextStartedActivity.component!!.className)
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun signedOutUserReachesTheLoginScreen() {
        // Read only for its side effect: this test's backend starts and
        // NetworkModule.BASE_URL_PROPERTY is set, with no one signed in.
        AppBackend.baseUrl
        val app = App.self()
        app.sharedPrefs.put("is_completed_onboarding", true)
        // FirebaseApp.getInstance throws until the startup initializers have run, so this call
        // must come before the check below.
        AppRun.processStarted()
        assertEquals("1:1:android:1", FirebaseApp.getInstance().options.applicationId) // from the app's google-services values
        // The permissions, the battery exemption and the background data status are set up front,
        // as if a user had already allowed them.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.BLUETOOTH_SCAN,
            Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.POST_NOTIFICATIONS)
        shadowOf(app.getSystemService(PowerManager::class.java)).setIgnoringBatteryOptimizations(app.packageName, true)
        shadowOf(app.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager)
            .setRestrictBackgroundStatus(ConnectivityManager.RESTRICT_BACKGROUND_STATUS_DISABLED)

        // Each next asserts the class it expects, so the chain fails at the first screen that goes
        // elsewhere.
        val login = next(next(launchSplash(), MainActivity::class.java), LoginActivity::class.java)
        val fragment = (login as FragmentActivity).supportFragmentManager.primaryNavigationFragment!!
            .childFragmentManager.primaryNavigationFragment!!
        listOf(login, fragment).forEach { assertInjected(it) }

        val root = login.window.decorView
        val texts = mutableListOf<String>()
        collectTexts(root, texts)
        println("Start screen: ${login.javaClass.simpleName} / ${fragment.javaClass.simpleName}\n  " + texts.joinToString("\n  "))
        // createBitmap refuses zero sizes, so an unmeasured window still gives a 1 by 1 image.
        val bitmap = Bitmap.createBitmap(root.width.coerceAtLeast(1), root.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        // The path is relative to the test's working directory.
        File("target/start-screen.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }

    /** Every @Inject field of the object's classes holds a value. */
    private fun assertInjected(target: Any) {
        // declaredFields holds only a class's own fields, so the loop walks up through every
        // superclass.
        var type: Class<*>? = target.javaClass
        while (type != null) {
            type.declaredFields.filter { it.isAnnotationPresent(Inject::class.java) }.forEach {
                it.isAccessible = true
                assertNotNull("${type!!.simpleName}.${it.name}", it.get(target))
            }
            type = type.superclass
        }
    }

    private fun collectTexts(view: View, into: MutableList<String>) {
        // The whole subtree of a view that is not visible is skipped.
        if (view.visibility != View.VISIBLE) return
        if (view is TextView && view.text.isNotBlank()) into += view.text.toString()
        // Depth-first in child order, so the texts come out in layout order.
        if (view is ViewGroup) (0 until view.childCount).forEach { collectTexts(view.getChildAt(it), into) }
    }
}
