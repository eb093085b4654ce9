/*
 * Lists contact entries for news providers, one row per distinct provider, under a toolbar made
 * the activity's action bar with back navigation. Rows are built once from a snapshot of the
 * repository's sources taken under that list's lock. Each row shows the name, site and full site,
 * and tapping a row copies the full site to the clipboard and shows a toast.
 */
package com.zalveria.android.feature.news.presentation

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.zalveria.android.R
import com.zalveria.android.activity.BaseBindingFragment
import com.zalveria.android.util.extensions.clipboardManager
import com.zalveria.android.util.extensions.putText
import com.zalveria.android.util.extensions.requireAppCompatActivity
import org.koin.androidx.viewmodel.ext.android.viewModel
import unnamed.MultiTypeAdapter
import unnamed.NewsProviderContact
import unnamed.ItemNewsProviderContactBinding
import unnamed.NewsProvidersBinding
import unnamed.NewsViewModel
import unnamed.showCopiedToast

class NewsProvidersFragment : BaseBindingFragment<NewsProvidersBinding>() {
    private val viewModel: NewsViewModel by viewModel()

    override fun onViewCreated(
            view: View,
            savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)

        val activity = requireAppCompatActivity()
        activity.setSupportActionBar(binding.toolbar)
        activity.supportActionBar?.let {
            it.setDisplayHomeAsUpEnabled(true)
            it.setTitle(R.string.news_providers)
        }
        binding.toolbar.setNavigationOnClickListener { activity.onBackPressed() }

        binding.list.layoutManager = LinearLayoutManager(context)
        // The source list is also used as its own lock; one entry per provider.
        val repository = viewModel.repository
        val items = synchronized(repository.sources) {
            // distinctBy keeps the first source for each provider in list order. For sources [A/x,
            // B/y, A/z], the rows are A with site x, then B with site y.
            repository.sources.distinctBy { it.provider }.map { item ->
                NewsProviderContact(
                        name = item.provider,
                        contact = item.site,
                        fullContact = item.siteFull
                )
            }
        }
        binding.list.adapter = MultiTypeAdapter(items, true).apply {
            map<NewsProviderContact, ItemNewsProviderContactBinding> {
                // The row index passed as the third argument is ignored.
                bindActionIndexed { row, item, _ ->
                    row.textTitle.text = item.name
                    row.textEmail.text = item.contact
                    row.textPhone.text = item.fullContact
                    // The lambda captures the row's own item, so each row copies its own
                    // provider's value.
                    row.itemLayout.setOnClickListener { copyToClipboard(item) }
                }
            }
        }
    }

    private fun copyToClipboard(item: NewsProviderContact) {
        // The full site value is copied, not the shorter site shown in textEmail.
        requireContext().clipboardManager.putText(item.fullContact)
        requireContext().showCopiedToast()
    }

}
