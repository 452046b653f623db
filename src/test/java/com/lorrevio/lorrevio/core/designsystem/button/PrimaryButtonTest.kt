/*
 * Composes PrimaryButton in a themed ComponentActivity and lets the main looper run so that
 * composition and layout finish. It then finds the button by searching the semantics tree from the
 * window's Compose root, without a Compose test rule.
 */
package com.lorrevio.lorrevio.core.designsystem.button

import android.app.Application
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import com.lorrevio.lorrevio.core.designsystem.theme.LorreVioTheme
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.time.Duration

/** A design-system button composed in a real activity is laid out and clickable under its label. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PrimaryButtonTest {
    @Test
    fun primaryButtonIsLaidOutWithItsLabel() {
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        activity.setContent { LorreVioTheme { PrimaryButton(onClick = {}, text = "Sign in") } }
        // Until the paused main looper advances, nothing has been composed or measured, and the
        // semantics tree has no sized nodes.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))

        // A depth-first search of the view hierarchy that returns the first view that is a Compose
        // root; setContent places that root somewhere under the decor view.
        fun View.composeRoot(): RootForTest? = this as? RootForTest
            ?: (this as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { g.getChildAt(it).composeRoot() } }
        // Flattens the semantics tree, with each parent before its children.
        fun SemanticsNode.all(): List<SemanticsNode> = listOf(this) + children.flatMap { it.all() }

        val nodes = activity.window.decorView.composeRoot()!!.semanticsOwner.rootSemanticsNode.all()
        // single fails if no node, or more than one node, carries exactly this text.
        val button = nodes.single { it.config.getOrNull(SemanticsProperties.Text)?.joinToString() == "Sign in" }
        assertTrue(button.size.width > 0 && button.size.height > 0)
        assertTrue(SemanticsActions.OnClick in button.config)
    }
}
