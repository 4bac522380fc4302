/*
 * A Robolectric test of UpdateProfileViewModel: rejected height input gives null from parseHeight,
 * and a valid height with gender code 1 is saved. It then waits on the view model's LiveData and
 * checks the height in the server profile and the height and gender code read back through the
 * session's UserAuth.
 */
package com.obvero.rpm.ui.home_scope

import android.app.Application
import android.os.Looper
import com.obvero.rpm.data.repository.RemoteUserRepository
import com.obvero.rpm.ui.profile_update.UpdateProfileViewModel
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The height and gender typed in reach the server profile and come back as the scale reads them. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class UpdateProfileTest {
    private val session = BackendSession()

    @After
    fun tearDown() = session.close()

    @Test
    fun savedHeightIsTheUsersHeight() {
        val vm = UpdateProfileViewModel(session.userAuth, RemoteUserRepository(session.endpoint))
        // parseHeight returns null both for a height of 20 and for empty input.
        assertNull(vm.parseHeight("20"))     // the screen shows its message instead of saving
        assertNull(vm.parseHeight(""))

        // The padded input " 172 " must parse to a height, which is saved with gender code 1.
        vm.save(vm.parseHeight(" 172 ")!!, 1)
        val until = System.currentTimeMillis() + 5000
        // The main looper is idled every 20 ms until save succeeds, an error appears, or 5 seconds
        // pass, whichever comes first.
        while (vm.isSaveSuccess.value != true && vm.error.value == null && System.currentTimeMillis() < until) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        // The error's text is the assertion message, so a failed save shows why.
        assertNull(vm.error.value?.toString(), vm.error.value)

        // The height from the input must come back from the server profile as 172.
        assertEquals(172, session.serverProfile()["healthData"].asJsonObject["height"].asInt)
        assertEquals(172, session.userAuth.height())
        assertEquals(1, session.userAuth.genderCode())
    }
}
