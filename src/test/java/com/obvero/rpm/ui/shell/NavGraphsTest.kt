/*
 * Checks the app's navigation graphs without creating any fragments. Each graph gets a
 * NavController whose navigator, registered under "fragment", only records the destination it is
 * given. Actions are read straight from each graph's XML together with the fragment that holds
 * them; each one is replayed from that fragment, and the controller's current destination is
 * compared with the target in the XML. The second test goes through generated Directions classes
 * and checks that their arguments reach the back stack entry.
 */
package com.obvero.rpm.ui.shell

import android.app.Application
import android.content.Context
import android.content.res.XmlResourceParser
import android.os.Bundle
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import androidx.navigation.NavOptions
import androidx.navigation.Navigator
import androidx.test.core.app.ApplicationProvider
import com.obvero.rpm.R
import com.obvero.rpm.ui.profile.ProfileFragmentDirections
import com.obvero.rpm.ui.user_login.fragment.LoginViaOtpFragmentDirections
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.xmlpull.v1.XmlPullParser

/** The navigation graphs: every action reaches its destination, as the screens' Directions name them. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class NavGraphsTest {

    /** Stands in for the fragment navigator: records the destination instead of making the fragment. */
    @Navigator.Name("fragment")
    class RecordingNavigator : Navigator<NavDestination>() {
        /**
         * Every fragment tag in the graph becomes a plain NavDestination bound to this navigator.
         */
        override fun createDestination() = NavDestination(this)
        /**
         * Returning the destination tells the controller the move took place, so that destination
         * becomes current.
         */
        override fun navigate(
            destination: NavDestination, args: Bundle?, navOptions: NavOptions?, navigatorExtras: Extras?
        ) = destination
        /**
         * Reports every pop as done.
         */
        override fun popBackStack() = true
    }

    private val context = ApplicationProvider.getApplicationContext<Context>()

    private fun controller(graph: Int) = NavController(context).apply {
        // Added before setGraph, because inflating a graph needs a navigator for each tag; sharing
        // the name "fragment" puts this one in place of the fragment navigator.
        navigatorProvider.addNavigator(RecordingNavigator())
        setGraph(graph)
    }

    /** (source destination or null for a global action, action id, target destination) read from the graph's XML. */
    private fun actions(graph: Int): List<Triple<Int?, Int, Int>> {
        val parser: XmlResourceParser = context.resources.getXml(graph)
        val found = mutableListOf<Triple<Int?, Int, Int>>()
        // Holds the id of the fragment whose tag is open. Actions read while it is null are
        // treated as global.
        var source: Int? = null
        val android = "http://schemas.android.com/apk/res/android"
        val app = "http://schemas.android.com/apk/res-auto"
        while (parser.next() != XmlPullParser.END_DOCUMENT) {
            when {
                // Only fragment tags set the source, so an action directly under the graph, or
                // under any other tag, gets null.
                parser.eventType == XmlPullParser.START_TAG && parser.name == "fragment" ->
                    source = parser.getAttributeResourceValue(android, "id", 0)
                parser.eventType == XmlPullParser.END_TAG && parser.name == "fragment" -> source = null
                // A missing id or destination attribute reads as 0.
                parser.eventType == XmlPullParser.START_TAG && parser.name == "action" -> found += Triple(
                    source,
                    parser.getAttributeResourceValue(android, "id", 0),
                    parser.getAttributeResourceValue(app, "destination", 0)
                )
            }
        }
        return found
    }

    @Test
    fun everyActionOfEachGraphReachesItsDestination() {
        for (graph in listOf(R.navigation.main_nav_graph, R.navigation.nav_login_otp)) {
            val nav = controller(graph)
            val actions = actions(graph)
            // Guards against a parse that finds nothing, in which case the loop below would pass
            // without checking anything.
            assertTrue(actions.size > 10)
            for ((source, action, target) in actions) {
                // Global actions run from wherever the previous step left the controller.
                if (source != null) nav.navigate(source)
                nav.navigate(action)
                val name = context.resources.getResourceEntryName(action)
                // The action's resource name is the failure message, so a broken action is named
                // in the report.
                assertEquals(name, target, nav.currentDestination!!.id)
            }
        }
        // The DMP graph has no actions: DmpActivity moves between its three top-level screens by id.
        val dmp = controller(R.navigation.dmp_nav_graph)
        // Each of the three top-level destinations is reached by its id alone.
        for (dest in listOf(R.id.navigation_device_list, R.id.navigation_local_webpage, R.id.navigation_list_dmp)) {
            dmp.navigate(dest)
            assertEquals(dest, dmp.currentDestination!!.id)
        }
    }

    @Test
    fun screenDirectionsReachTheirDestinationsWithTheirArguments() {
        val nav = controller(R.navigation.main_nav_graph)
        nav.navigate(R.id.navigation_profile)
        nav.navigate(ProfileFragmentDirections.actionNavigationProfileToChangePassword())
        assertEquals(R.id.navigation_change_password, nav.currentDestination!!.id)
        assertTrue(nav.currentBackStackEntry!!.arguments!!.getBoolean("isChangePassword"))

        val login = controller(R.navigation.nav_login_otp)
        login.navigate(LoginViaOtpFragmentDirections.actionLoginOtpFragmentToOtpInputFragment("params", null))
        assertEquals(R.id.otpInputFragment, login.currentDestination!!.id)
        assertEquals("params", login.currentBackStackEntry!!.arguments!!.getString("authParams"))
    }
}
