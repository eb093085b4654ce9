/*
 * One test walks from the start by touches alone, on a 360 x 740 dp phone with native graphics,
 * and gathers every layout fault in a list instead of failing at the first. touch dispatches a
 * down and an up at a view's centre through the window. started, frames and idle then find the
 * screen each touch opened and let it settle. check walks the shown view tree and records controls
 * and texts that are zero-sized, outside the window, or whose centre a touch would deliver to
 * another clickable view. The faults are compared with an empty string at the end, so a single
 * failure lists them all.
 */
package com.zalveria.android.ui.main

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Rect
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.AbsListView
import android.widget.HorizontalScrollView
import android.widget.ImageButton
import android.widget.ScrollView
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.core.view.GravityCompat
import androidx.core.widget.NestedScrollView
import androidx.drawerlayout.widget.DrawerLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.google.android.material.navigation.NavigationView
import com.zalveria.android.LachesisAndroidApplication
import com.zalveria.android.R
import com.zalveria.android.feature.alert.edit.presentation.AlertEditActivity
import com.zalveria.android.feature.news.presentation.NewsActivity
import com.zalveria.android.feature.pro.presentation.PaidSubscriptionActivity
import com.zalveria.android.feature.terms.presentation.AcceptTermsActivity
import com.zalveria.android.preferences.PreferencesActivity
import com.zalveria.android.ui.signin.SignInActivity
import com.zalveria.test.StartedApp
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/**
 * The screens a user reaches by touch from the start on a phone of 360 x 740 dp: the gate's terms screen, each bottom
 * tab, the new alert's form, the drawer and the screens its rows open. Each control and each text shown has a size,
 * lies on the screen (or in a list or pager that scrolls it into view) and takes the touch at its centre; each step
 * is a touch.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(sdk = [35], qualifiers = "w360dp-h740dp", application = LachesisAndroidApplication::class)
class PhoneScreensFromStartTest : StartedApp() {

    /**
     * Filled by check and by the test body; JUnit makes a new instance per test, so it starts
     * empty.
     */
    private val faults = mutableListOf<String>()

    @Test
    fun eachScreenWithinThreeTouchesShowsItsControlsOnThePhoneAndTakesTheirTouches() {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // the gate's terms screen: the user ticks the box and accepts
        val terms = Robolectric.buildActivity(AcceptTermsActivity::class.java, started(main, AcceptTermsActivity::class.java)).setup().get()
        // The terms screen is checked before it is touched, while it is still as the user first
        // meets it.
        check("terms", terms.window.decorView)
        touch(terms, terms.binding.termsCheckbox)
        touch(terms, terms.binding.btnSend)
        // Accepting must close the terms screen; an open one is recorded as a fault instead of
        // thrown.
        if (!terms.isFinishing) faults += "terms: the touches on the box and the button left the screen open"

        for (tab in listOf(R.id.navigation_item_watchlist, R.id.navigation_item_alerts, R.id.navigation_item_accounts,
                R.id.navigation_item_discover, R.id.navigation_item_wallet)) {
            // Bottom navigation gives each item's view its menu id, so the tab is found and tapped
            // by that id.
            touch(main, main.findViewById<View>(tab)!!)
            val name = main.resources.getResourceEntryName(tab)
            check("tab $name", main.window.decorView)
            if (tab == R.id.navigation_item_alerts) {
                // its add button opens the new alert's form
                touch(main, main.findViewById<View>(R.id.fab_create)!!)
                // The form is built from the intent the add button started, then checked like any
                // screen.
                check("new alert", Robolectric.buildActivity(AlertEditActivity::class.java, started(main, AlertEditActivity::class.java)).setup().get().window.decorView)
            }
        }

        val navigation = main.findViewById<NavigationView>(R.id.navigation_view)!!
        val drawer = navigation.parent as DrawerLayout
        val toolbar = main.findViewById<Toolbar>(R.id.toolbar)!!
        for ((row, screen) in listOf(R.id.navigation_item_sign_in to SignInActivity::class.java, R.id.navigation_pro to PaidSubscriptionActivity::class.java,
                R.id.navigation_item_news to NewsActivity::class.java, R.id.navigation_item_settings to PreferencesActivity::class.java)) {
            // The drawer opens by a tap on the first ImageButton among the toolbar's children, not
            // by calling open().
            touch(main, (0 until toolbar.childCount).map(toolbar::getChildAt).first { it is ImageButton })
            // Draws frames until the drawer reports open, so the check sees it at rest.
            frames(main) { drawer.isOpen }
            check("drawer", navigation)
            // The row is found by its shown title, so the touch goes through the drawn row rather
            // than the menu's action.
            val title = navigation.menu.findItem(row).title.toString()
            touch(main, rowOf(navigation, title))
            // isDrawerVisible stays true while the drawer slides out, so this waits for the full
            // close, which isOpen alone would not.
            frames(main) { !drawer.isDrawerVisible(GravityCompat.START) }
            val opened = Robolectric.buildActivity(screen, started(main, screen)).setup().get()
            // Two seconds of main-thread clock, so content loaded after setup is laid out before
            // the check.
            idle()
            check("drawer $title", opened.window.decorView)
        }
        // Comparing with an empty string prints every fault, one per line, in the failure message.
        assertEquals("", faults.joinToString("\n"))
    }

    /** The last screen that [activity] started of class [screen]. */
    private fun started(activity: Activity, screen: Class<*>): Intent =
        generateSequence { shadowOf(activity).nextStartedActivity }.lastOrNull { it.component?.className == screen.name }
            ?: throw AssertionError("${screen.simpleName} was not opened")

    /** Draws [activity]'s frames, the clock going on, until [done] and a few frames more, as a device does while a view slides. */
    private fun frames(activity: Activity, done: () -> Boolean) {
        val root = activity.window.decorView
        // The canvas matches the window's size, so the window must already be laid out; a 0 px
        // width or height makes createBitmap throw.
        val canvas = Canvas(Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888))
        var after = 0
        // At most 100 frames of 16 ms, about 1.6 s of clock, before the wait gives up.
        repeat(100) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16))
            // After done first holds, three more frames are drawn and the fourth returns: done
            // true at frame 10 draws frames 10 to 12 and returns at 13; after is never reset if
            // done turns false.
            if (done() && ++after > 3) return
            root.draw(canvas)
        }
        throw AssertionError("timed out: the drawer's slide")
    }

    /** The drawer's row that shows [title]. */
    private fun rowOf(navigation: NavigationView, title: String): View {
        // Follows first children down from the navigation view to the first RecyclerView it meets.
        val list = generateSequence<View>(navigation) { (it as? ViewGroup)?.takeIf { g -> g.childCount > 0 }?.getChildAt(0) }
            .first { it is RecyclerView } as RecyclerView
        for (i in 0 until list.adapter!!.itemCount) {
            // A RecyclerView binds only rows near the screen, so each position is scrolled to in
            // turn until a bound row shows the title.
            list.scrollToPosition(i)
            idle()
            val found = texts(list).firstOrNull { it.text.toString() == title }
            // Climbs from the matching text to the list's direct child, the whole row, so the tap
            // lands on the row's centre.
            if (found != null) return generateSequence<View>(found) { it.parent as? View }.first { it.parent === list }
        }
        throw AssertionError("no drawer row $title")
    }

    /**
     * Collects every TextView under v, depth first, whether shown or not.
     */
    private fun texts(v: View): List<TextView> =
        if (v is TextView) listOf(v) else (v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { texts(g.getChildAt(it)) } } ?: emptyList()

    private fun idle() {
        // 20 steps of 100 ms each, two seconds of main-looper clock.
        repeat(20) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)) }
    }

    /** A tap at the centre of [view], as the window's touch dispatch delivers it. */
    private fun touch(activity: Activity, view: View) {
        // The decor view's dispatch works in window coordinates, so the tap is the view's offset
        // plus half its size: a 200 x 48 view at (80, 600) is tapped at (180, 624).
        val at = IntArray(2).also(view::getLocationInWindow)
        val x = at[0] + view.width / 2f
        val y = at[1] + view.height / 2f
        // Down and up share one time, so the pair is a tap of no length.
        val time = SystemClock.uptimeMillis()
        for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP)) {
            val event = MotionEvent.obtain(time, time, action, x, y, 0)
            activity.window.decorView.dispatchTouchEvent(event)
            event.recycle()
        }
        // Lets what the tap started run before the caller reads any result.
        idle()
    }

    /** Adds a fault for each control or text under [view] that is 0 px, off the screen or covered. */
    private fun check(screen: String, view: View) {
        val root = view.rootView
        val frame = Rect(0, 0, root.width, root.height)
        visit(view, false) { shown, scrolled ->
            val control = shown.isClickable && shown.isEnabled
            if (!control && !(shown is TextView && shown.text.isNotBlank())) return@visit
            val name = describe(shown)
            val at = IntArray(2).also(shown::getLocationInWindow)
            val box = Rect(at[0], at[1], at[0] + shown.width, at[1] + shown.height)
            // Holds the visible rectangle only when its centre lies in the window; otherwise it is
            // null and the cover check is skipped.
            val seen = Rect().takeIf { shown.getGlobalVisibleRect(it) && frame.contains(it.centerX(), it.centerY()) }
            when {
                // The when records at most one fault per view: a 0 px view is not also reported as
                // off the screen.
                shown.width == 0 || shown.height == 0 -> faults += "$screen: $name is 0 px (${shown.width} x ${shown.height})"
                // Views inside a scrolling container may lie off the screen, since scrolling
                // brings them in.
                !scrolled && !frame.contains(box) -> faults += "$screen: $name is off the screen at $box"
                control && seen != null -> {
                    val target = target(root, seen.centerX(), seen.centerY())
                    // A hit on the view itself, on one of its descendants or on a parent that
                    // contains it is not a cover.
                    if (target != null && target !== shown && !isAncestor(shown, target) && !isAncestor(target, shown)) {
                        faults += "$screen: $name is covered by ${describe(target)}"
                    }
                }
            }
        }
    }

    private fun visit(view: View, scrolled: Boolean, each: (View, Boolean) -> Unit) {
        // Stops at views that are not shown, so hidden subtrees add no faults.
        if (!view.isShown) return
        each(view, scrolled)
        if (view is ViewGroup) {
            // Once under a scrolling container, every descendant is marked as scrolled.
            val scrolls = scrolled || view is RecyclerView || view is AbsListView || view is ScrollView || view is NestedScrollView ||
                view is HorizontalScrollView || view is ViewPager
            for (i in 0 until view.childCount) visit(view.getChildAt(i), scrolls, each)
        }
    }

    /** The view that a touch at ([x], [y]) reaches: the last drawn child under it that takes touches, deepest first. */
    private fun target(view: View, x: Int, y: Int): View? {
        if (view is ViewGroup) {
            // Children are tried from last to first, so the one drawn on top wins, as in touch
            // dispatch.
            for (i in view.childCount - 1 downTo 0) {
                val child = view.getChildAt(i)
                if (child.visibility != View.VISIBLE) continue
                // A child with no visible part gets an empty box, which contains no point.
                val box = Rect().also { if (!child.getGlobalVisibleRect(it)) it.setEmpty() }
                // When no view under the point in this child takes touches, the search goes on to
                // earlier children.
                if (box.contains(x, y)) target(child, x, y)?.let { return it }
            }
        }
        // A view is its own target only if it takes clicks or long clicks; otherwise null, and the
        // caller keeps looking.
        return view.takeIf { it.isClickable || it.isLongClickable }
    }

    /**
     * Walks only the view's parents, so a view is never its own ancestor.
     */
    private fun isAncestor(ancestor: View, view: View): Boolean =
        generateSequence(view.parent) { it.parent }.any { it === ancestor }

    private fun describe(view: View): String {
        // runCatching covers ids that have no resource name, for which getResourceEntryName
        // throws.
        val id = if (view.id != View.NO_ID) runCatching { view.resources.getResourceEntryName(view.id) }.getOrNull() else null
        // The text is cut to 30 characters and quoted, giving names such as TextView#title
        // "Settings".
        val text = (view as? TextView)?.text?.takeIf { it.isNotBlank() }?.let { " \"${it.toString().take(30)}\"" } ?: ""
        return "${view.javaClass.simpleName}${id?.let { "#$it" } ?: ""}$text"
    }
}
