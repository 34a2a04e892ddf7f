/*
 * Lists settings rows with DiffUtil-driven updates and binds each row's title, optional icon and
 * click callback. An "N" badge is added only to a version row that reports an update. The adapter
 * also exposes the index of the debug info row, which BottomGradientItemDecoration reads on each
 * draw to place its gradient.
 */
package kr.co.dralero.valrazo.presentation.mypage.mypage.view.adaptor

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.databinding.SettingItemBinding
import app.profile.SettingsItem
import kr.co.dralero.valrazo.presentation.view.toolbar.NotificationBadgeView

class SettingsAdapter(
    private val onSettingClick: (SettingsItem) -> Unit
)  : ListAdapter<SettingsItem, SettingsAdapter.SettingViewHolder>(DIFF_CALLBACK) {

    /**
     * Returns -1 when the current list has no DebugInfoItem, and the decoration then falls back to
     * the last row.
     */
    fun findTargetPosition(): Int {
        return getCurrentList().indexOfFirst { it is SettingsItem.DebugInfoItem }
    }

    inner class SettingViewHolder(
        val binding: SettingItemBinding
    ) : RecyclerView.ViewHolder(binding.root) {
        fun bind(item: SettingsItem) {
            binding.title = item.title
            // A null iconResId sets a null icon, so a recycled row keeps no icon from its previous
            // item.
            binding.icon = item.iconResId?.let {
                ContextCompat.getDrawable(binding.root.context, it)
            }
            binding.root.setOnClickListener {
                onSettingClick(item)
            }
            when(item) {
                is SettingsItem.VersionItem -> {
                    // Clearing first matters because holders are recycled: without it, a badge
                    // from an earlier bind would stay or a second badge would stack on rebind.
                    binding.container.removeAllViews()
                    if (item.hasUpdate) {
                        binding.container.addView(
                            NotificationBadgeView(binding.root.context).apply {
                                setNotificationText("N")
                            }
                        )
                    }
                }
                else -> {
                    // Rows other than the version row never carry extra views, so anything left
                    // from reuse is removed.
                    binding.container.removeAllViews()
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SettingViewHolder {
        return SettingViewHolder(
            SettingItemBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )
    }

    override fun onBindViewHolder(holder: SettingViewHolder, position: Int) {
        holder.bind(getItem(position))
    }

    companion object {
        private val DIFF_CALLBACK = object : DiffUtil.ItemCallback<SettingsItem>() {
            // Rows are matched by title alone, so two items with the same title count as one row.
            override fun areItemsTheSame(oldItem: SettingsItem, newItem: SettingsItem): Boolean {
                return oldItem.title == newItem.title
            }

            // Content changes are detected with the items' equals; a false result makes DiffUtil
            // rebind that row.
            override fun areContentsTheSame(oldItem: SettingsItem, newItem: SettingsItem): Boolean {
                return oldItem == newItem
            }
        }
    }
}
