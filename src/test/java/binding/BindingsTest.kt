/*
 * Runs StatsBinding under Robolectric. Inflating its layout must give a root that is titleText's
 * parent. Binding a view without the required children must fail with the missing resource's full
 * name.
 */
package binding

import android.view.LayoutInflater
import android.widget.RelativeLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class BindingsTest {
    private val context = RuntimeEnvironment.getApplication()

    @Test
    fun statsBindingInflatesItsLayout() {
        val stats = StatsBinding.inflate(LayoutInflater.from(context))
        assertEquals(stats.root, stats.titleText.parent)
    }

    @Test
    fun missingViewIsNamedInTheError() {
        val error = assertThrows(NullPointerException::class.java) {
            // An empty RelativeLayout has no children, so the first lookup fails. imageIcon is
            // named in the package:type/entry form that getResourceName returns.
            StatsBinding.bind(RelativeLayout(context))
        }
        assertEquals(
            "Missing required view with ID: com.lorsaria.bigphonemousepad:id/imageIcon",
            error.message
        )
    }
}
