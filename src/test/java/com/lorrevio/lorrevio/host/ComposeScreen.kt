/*
 * Finds Compose content in every window by reflectively reading WindowManagerGlobal's list of root
 * views. It collects each RootForTest's unmerged semantics tree and acts through semantics
 * actions, not touch events. Each action ends with idle, which runs the main looper for up to a
 * second so effects settle before the next lookup.
 */
package com.lorrevio.lorrevio.host

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import org.junit.Assert.assertFalse
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** What tests do on the app's Compose screens, through their semantics, as a user does. */

fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))

fun waitFor(condition: () -> Boolean) {
    val end = System.currentTimeMillis() + 15_000
    while (!condition()) {
        // Unlike a plain polling loop, this throws IllegalStateException once 15 seconds have
        // passed.
        check(System.currentTimeMillis() < end) { "timed out" }
        Thread.sleep(20)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
    }
    // A final idle lets any work triggered by the condition's change finish.
    idle()
}

/** The semantics of every window: the activities' and any dialog or sheet over them. */
@Suppress("UNCHECKED_CAST")
private fun nodes(): List<SemanticsNode> {
    val global = Class.forName("android.view.WindowManagerGlobal")
    // mViews is a private field of a hidden framework class, so it can only be read by reflection.
    val views = global.getDeclaredField("mViews").apply { isAccessible = true }
        .get(global.getMethod("getInstance").invoke(null)) as List<View>
    // A view that is itself a RootForTest is returned as it is, without searching its children.
    fun View.roots(): List<RootForTest> = (this as? RootForTest)?.let { listOf(it) }
        ?: (this as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { g.getChildAt(it).roots() } }.orEmpty()
    fun SemanticsNode.all(): List<SemanticsNode> = listOf(this) + children.flatMap { it.all() }
    // The unmerged tree keeps each text on the node that declares it.
    return views.toList().flatMap { it.roots() }.flatMap { it.semanticsOwner.unmergedRootSemanticsNode.all() }
}

private fun SemanticsNode.texts(): List<String> =
    config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } + children.flatMap { it.texts() }

/**
 * Matches on a substring of any node's text.
 */
fun shows(text: String) = nodes().any { n -> n.config.getOrNull(SemanticsProperties.Text).orEmpty().any { text in it.text } }

private fun fields() = nodes().filter { SemanticsActions.SetText in it.config }

/**
 * Returns null when no editable field has that index.
 */
fun field(index: Int) = fields().getOrNull(index)?.config?.getOrNull(SemanticsProperties.EditableText)?.text

fun type(index: Int, text: String) {
    fields()[index].config[SemanticsActions.SetText].action!!(AnnotatedString(text))
    idle()
}

/** Clicks the innermost clickable holding [text], [nth] among several, as a user can: not while it is disabled. */
fun click(text: String, nth: Int = 0) {
    val hits = nodes().filter { SemanticsActions.OnClick in it.config && text in it.texts() }
    // Keeps only hits that have no other hit beneath them. For example, if a clickable card holds
    // an OK button, both contain "OK" in their texts, and only the button remains. nth counts
    // among those that remain.
    val node = hits.filter { n -> hits.none { h -> h.id != n.id && generateSequence(h.parent) { it.parent }.any { it.id == n.id } } }[nth]
    assertFalse("$text is disabled", SemanticsProperties.Disabled in node.config)
    node.config[SemanticsActions.OnClick].action!!()
    idle()
}
