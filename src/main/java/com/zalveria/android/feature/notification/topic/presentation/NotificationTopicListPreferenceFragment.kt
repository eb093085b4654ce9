package com.zalveria.android.feature.notification.topic.presentation

import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import androidx.core.view.MenuProvider
import com.zalveria.android.R
import com.zalveria.android.activity.BaseBindingFragment
import com.zalveria.android.activity.MainActivity
import com.zalveria.android.util.PermissionHelperImpl
import com.zalveria.android.util.analytics.Analytics
import com.zalveria.android.util.epoxy.PlainEpoxyController
import com.zalveria.android.util.extensions.openNotificationPreferences
import org.koin.androidx.viewmodel.ext.android.viewModel
import unnamed.FragmentEpoxyListBinding
import unnamed.NotificationTopic
import unnamed.PreferenceState
import unnamed.TopicsViewModel

/**
 * Settings screen listing notification topics; also adds a menu item that opens the system
 * notification preferences.
 */
class NotificationTopicListPreferenceFragment : BaseBindingFragment<FragmentEpoxyListBinding>(), MenuProvider {

    override val screen: Analytics.Screen = Analytics.Screen.NotificationSettings

    lateinit var permissionHelper: PermissionHelperImpl

    private val viewModel: TopicsViewModel by viewModel()

    private var preferenceState: PreferenceState? = null
    private var menu: Menu? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Created here rather than at construction because requireContext() throws until the
        // fragment is attached.
        permissionHelper = PermissionHelperImpl(this, requireContext())
    }

    override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
        menuInflater.inflate(R.menu.menu_notification_topic_list, menu)
        this.menu = menu
    }

    override fun onDestroyView() {
        super.onDestroyView()
        requireActivity().removeMenuProvider(this)
    }

    override fun onMenuClosed(menu: Menu) {
        super.onMenuClosed(menu)
        this.menu = null
    }

    override fun onMenuItemSelected(menuItem: MenuItem): Boolean {
        return when (menuItem.itemId) {
            R.id.notification_settings -> {
                context?.openNotificationPreferences()
                true
            }
            else -> false
        }
    }

    override fun onPrepareMenu(menu: Menu) {
        super.onPrepareMenu(menu)
        // The shortcut shows only when the preference state is enabled and notification permission
        // is granted; a null preferenceState keeps it hidden.
        menu.findItem(R.id.notification_settings)?.isVisible =
            preferenceState?.isEnabled == true && permissionHelper.isNotificationPermissionGranted
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val controller = PlainEpoxyController()
        binding.recyclerView.setController(controller)

        viewModel.topicsLiveData.observe(viewLifecycleOwner) { topics ->
            controller.setData {
                topics.forEachIndexed { index, topic ->
                    item {
                        // Alias is the Epoxy model id, so topics with duplicate aliases would
                        // collide in diffing.
                        id(topic.alias)
                        name(topic.name)
                        categories(topic.categories)
                        onClick { openNotificationTopic(topic) }
                        // Only the final row is flagged, so an empty list flags nothing.
                        isLastItem(index == topics.lastIndex)
                    }
                }
            }
        }
        // Each pending alias pushes a topic screen and logs analytics with its alert type, which
        // differs by stream.
        viewModel.pendingTriggerAlias.observe(viewLifecycleOwner) {
            showNotificationTopic(it, Analytics.AlertType.Trigger)
        }
        viewModel.pendingRelayAlias.observe(viewLifecycleOwner) {
            showNotificationTopic(it, Analytics.AlertType.Relay)
        }
        viewModel.pendingCommandAlias.observe(viewLifecycleOwner) {
            showNotificationTopic(it, Analytics.AlertType.Command)
        }

        // Tied to viewLifecycleOwner, so the provider is removed when the view is destroyed; the
        // explicit removal in onDestroyView repeats that.
        requireActivity().addMenuProvider(this, viewLifecycleOwner)
    }

    private fun openNotificationTopic(topic: NotificationTopic) {
        viewModel.openNotificationTopic(topic)
    }

    private fun showNotificationTopic(alias: String, type: Analytics.AlertType) {
        MainActivity.push(MainActivity.Action.OpenNotificationTopic(alias, type))
        Analytics.trackNotificationTopic(alias, type)
    }
}
