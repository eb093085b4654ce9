/*
 * A Robolectric test hosts CategoryListFragment in a FragmentHostActivity with CoinOrigin.Category
 * as its argument and reads the rows through the Compose semantics tree. It taps the "Proof of
 * Work" row, builds the activity named by the intent that the tap started, and checks that
 * screen's title and the codes of its coins, in order.
 */
package com.zalveria.android.feature.discover.category.presentation

import android.app.Activity
import android.os.Bundle
import android.os.Looper
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import com.zalveria.android.R
import com.zalveria.android.util.RequiredArgument
import com.zalveria.test.CoinStandIn
import com.zalveria.test.FragmentHostActivity
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import unnamed.CoinOrigin

/** The discover tab's categories page lists the stand-in's categories, and a category opens the list of its coins. */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class CategoryListFragmentTest : CoinStandIn() {

    class HostActivity : FragmentHostActivity() {
        override fun onCreate(savedInstanceState: Bundle?) {
            super.onCreate(savedInstanceState)
            val page = CategoryListFragment()
            // The argument is written straight into the fragment's first delegated property before
            // the transaction attaches it, so the fragment finds it as soon as it is created.
            RequiredArgument.setValue(page, CategoryListFragment.delegatedProperties[0], CoinOrigin.Category)
            // commitNow attaches the fragment at once, so its view exists when setup returns.
            supportFragmentManager.beginTransaction().add(R.id.container, page, "categories").commitNow()
        }
    }

    private fun View.nodes(): List<SemanticsNode> {
        // Every call first advances the looper by one second, so pending loads reach the
        // composition before the tree is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        val root = (this as ComposeView).getChildAt(0) as RootForTest
        fun SemanticsNode.all(): List<SemanticsNode> = listOf(this) + children.flatMap { it.all() }
        return root.semanticsOwner.unmergedRootSemanticsNode.all()
    }

    /**
     * Collects a node's own texts followed by all its descendants' texts, so a row's list includes
     * the labels of its children.
     */
    private fun SemanticsNode.texts(): List<String> =
        config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } + children.flatMap { it.texts() }

    @Test
    fun aCategoryOpensItsCoins() {
        val activity = Robolectric.buildActivity(HostActivity::class.java).setup().get()
        val page = activity.supportFragmentManager.findFragmentByTag("categories") as CategoryListFragment
        // Only clickable nodes count as rows; the nine expected are the categories the server
        // provides.
        val rows = page.requireView().nodes().filter { it.config.getOrNull(SemanticsActions.OnClick) != null }
        assertEquals(9, rows.size)
        // single throws unless exactly one row holds that text.
        rows.single { "Proof of Work" in it.texts() }.config[SemanticsActions.OnClick].action!!.invoke()

        // the category's coins, in rank order, under its name
        val intent = shadowOf(activity).nextStartedActivity
        @Suppress("UNCHECKED_CAST")
        val coins = Robolectric.buildActivity(Class.forName(intent.component!!.className) as Class<Activity>, intent).setup().get()
        assertEquals("Proof of Work", (coins as AppCompatActivity).supportActionBar?.title)
        val list = coins.supportFragmentManager.findFragmentById(R.id.container)!!.requireView()
        val codes = list.nodes().flatMap { it.config.getOrNull(SemanticsProperties.Text).orEmpty() }.map { it.text }
            .filter { it.matches(Regex("[A-Z]{3,4}")) }.distinct()
        // Only the 3 to 4 capital-letter texts, with repeats folded, are compared, in the order
        // shown.
        assertEquals(listOf("BTC", "DOGE", "LTC"), codes)
    }
}
