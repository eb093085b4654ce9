/*
 * Observes the view model's topics resource and renders it: Loading shows the progress view,
 * Success fills an Epoxy list of switches and stores the data, and any other resource finishes the
 * activity. The fragment is also its own menu provider. It is added against the view lifecycle in
 * onViewCreated and removed in onDestroyView. The inflated menu is kept so that each Success can
 * rerun onPrepareMenu and update the shortcut's visibility. permissionHelper is built in onCreate,
 * before onViewCreated adds the provider, so onPrepareMenu can rely on it.
 */
package com.zalveria.android.feature.notification.topic.presentation

import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import androidx.core.view.MenuProvider
import androidx.core.view.isGone
import androidx.core.view.isVisible
import com.zalveria.android.R
import com.zalveria.android.activity.BaseBindingFragment
import com.zalveria.android.feature.notification.topic.domain.NotificationTopicsModel
import com.zalveria.android.model.Loading
import com.zalveria.android.model.Success
import com.zalveria.android.util.PermissionHelperImpl
import com.zalveria.android.util.analytics.Analytics
import com.zalveria.android.util.epoxy.PlainEpoxyController
import com.zalveria.android.util.extensions.openNotificationPreferences
import org.koin.androidx.viewmodel.ext.android.viewModel
import unnamed.FormSwitchUiModel
import unnamed.FragmentEpoxyListBinding
import unnamed.TopicsViewModel

/**
 * Settings screen listing notification topics: the group's switch, then a switch per topic, each
 * saved at the server; also adds a menu item that opens the system notification preferences.
 */
class NotificationTopicListPreferenceFragment : BaseBindingFragment<FragmentEpoxyListBinding>(), MenuProvider {

    override val screen: Analytics.Screen = Analytics.Screen.NotificationSettings

    /**
     * Assigned in onCreate; onPrepareMenu reads it and would throw if it ran before that.
     */
    lateinit var permissionHelper: PermissionHelperImpl

    internal val viewModel: TopicsViewModel by viewModel()

    /** The last topics shown; the menu's shortcut reads its group flag. */
    var topicsData: NotificationTopicsModel? = null
    /**
     * Held from onCreateMenu until onMenuClosed; while it is null, a new Success does not refresh
     * the shortcut.
     */
    var menu: Menu? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        permissionHelper = PermissionHelperImpl(this, requireContext())
    }

    override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
        menuInflater.inflate(R.menu.menu_notification_topic_list, menu)
        this.menu = menu
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Unregisters the provider that onViewCreated added against the view's lifecycle owner.
        requireActivity().removeMenuProvider(this)
    }

    override fun onMenuClosed(menu: Menu) {
        super.onMenuClosed(menu)
        // Dropping the reference stops later data from re-preparing a menu that is no longer
        // shown.
        this.menu = null
    }

    /**
     * Returns true only for the shortcut, marking it handled; other items return false.
     */
    override fun onMenuItemSelected(menuItem: MenuItem): Boolean {
        return when (menuItem.itemId) {
            R.id.notification_settings -> {
                // The context is null once the fragment is detached; then nothing opens but the
                // item still counts as handled.
                context?.openNotificationPreferences()
                true
            }
            else -> false
        }
    }

    override fun onPrepareMenu(menu: Menu) {
        super.onPrepareMenu(menu)
        // The shortcut shows only when the topics are enabled and notification permission is
        // granted; no topics yet keeps it hidden.
        menu.findItem(R.id.notification_settings)?.isVisible =
            topicsData?.enabled == true && permissionHelper.isNotificationPermissionGranted()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val controller = PlainEpoxyController()
        binding.recyclerView.setController(controller)

        // Each Success replaces the whole list with freshly built models; Loading only toggles
        // visibility.
        viewModel.topicsLiveData.observe(viewLifecycleOwner) { resource ->
            when (resource) {
                is Success -> {
                    binding.recyclerView.isVisible = true
                    binding.progressInit.isGone = true
                    controller.setData(models(resource.data))
                    topicsData = resource.data
                    // topicsData must be assigned first, because onPrepareMenu reads its enabled
                    // flag to decide whether the shortcut is visible.
                    menu?.let { onPrepareMenu(it) }
                }
                is Loading -> {
                    binding.recyclerView.isGone = true
                    binding.progressInit.isVisible = true
                }
                else -> activity?.finish()
            }
        }

        // Added after the observer is set; the viewLifecycleOwner ties the registration to this
        // view.
        requireActivity().addMenuProvider(this, viewLifecycleOwner)
    }

    /** The group's switch first; the topics' switches are enabled only while the group is on. */
    private fun models(data: NotificationTopicsModel) =
        listOf(
            FormSwitchUiModel("enabled", getString(R.string.preferences_title_enable_notifications), data.enabled, true) { checked, _ ->
                viewModel.setEnabled(checked)
            }.id("enabled"),
        ) + data.topics.map { topic ->
            FormSwitchUiModel(topic.id, topic.title, topic.enabled, data.enabled) { checked, _ ->
                viewModel.setTopicEnabled(topic, checked)
            }.id("topic_${topic.id}")
        }
}
