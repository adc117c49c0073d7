/*
 * Shows a list of FeatureModel rows in a RecyclerView, binding each row's ContentBinding to its
 * model and to a click handler, then setting header visibility, icons and an optional badge. A row
 * shows its header only when its sortOrder exceeds the running maximum of the rows above it, which
 * starts at maxBadgeCount. Badges are Material BadgeDrawables attached with BadgeUtils and kept in
 * the badge view's tag under R.id.featureBadge. A recycled row can therefore drop its old badge
 * before a new one goes on. When the view is not yet laid out, attaching waits for a one-shot
 * layout listener.
 */
package nz.co.dorrifen.one.profile

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.RecyclerView
import app.binding.ContentBinding
import com.google.android.material.badge.BadgeDrawable
import com.google.android.material.badge.BadgeUtils
import androidx.appcompat.content.res.AppCompatResources
import app.features.FeatureVisitor
import nz.co.dorrifen.one.AppState
import nz.co.dorrifen.one.features.FeatureModel
import nz.co.dorrifen.one.R

/**
 * The adapter only reads dataList, and no method here changes it or calls a notify method, so
 * showing different items needs a new adapter.
 */
class MenuAdapter(
  private val dataList: List<FeatureModel>, private val handler: FeatureClickHandler, appState: AppState
        ) : RecyclerView.Adapter<MenuAdapter.FeatureViewHolder>() {

    /**
     * A row starts a section (shows its header) when its sortOrder exceeds this and those of the
     * rows above it: 1 when logged out and 0 when logged in.
     */
    private val maxBadgeCount = if (appState.isLoggedIn().not()) 1 else 0

    /**
     * One-shot listener that onBindViewHolder registers when the badge view has no valid layout
     * yet; on the next layout change it attaches a badge if the model it captured has one.
     */
    class BadgeLayoutListener(private val featureModel: FeatureModel, private val adapter: MenuAdapter, private val holder: FeatureViewHolder) : View.OnLayoutChangeListener {
        override fun onLayoutChange(
                v: View?, left: Int, top: Int, right: Int, bottom: Int, oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int
        ) {
            // Removed first so it fires once; left in place, every later layout pass of the reused
            // view would attach a fresh badge, possibly for a model the row no longer shows.
            v?.removeOnLayoutChangeListener(this)

            if (featureModel.hasBadge()) {
                adapter.attachBadge(holder.itemView.context, holder.itemView.requireViewById<View>(R.id.featureBadge))
            }
        }
    }

    interface FeatureClickHandler : FeatureVisitor

    inner class FeatureViewHolder(val binding: ContentBinding) : RecyclerView.ViewHolder(binding.root) {

        /**
         * executePendingBindings applies the new model and presenter now instead of on the next
         * frame, so the row is current before onBindViewHolder adjusts its views.
         */
        fun bind(data: FeatureModel) {
            binding.setViewModel(data)
            binding.setPresenter(handler)
            binding.executePendingBindings()
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FeatureViewHolder {
        // attachToParent is false because RecyclerView adds the row view itself.
        val binding = ContentBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return FeatureViewHolder(binding)
    }

    override fun getItemCount(): Int = dataList.size

    override fun onBindViewHolder(holder: FeatureViewHolder, position: Int) {
        if (position < 0 || position > dataList.size) {
            return
        }

        holder.bind(dataList[position])


        var currentItem = dataList.get(position)

        // Items that do not raise the highest sort order of the rows above them
        // show their container and hide the header; the others show the header.
        if (currentItem.sortOrder() > dataList.take(position).fold(maxBadgeCount) { max, item -> maxOf(max, item.sortOrder()) }) {
            // Example when logged in (start 0) with sortOrders 1, 1, 2: row 0 has 1 > 0 and shows
            // its header, row 1 has 1 > 1 false and hides it, and row 2 has 2 > 1 and shows it;
            // when logged out the start is 1, so a first row with sortOrder 1 shows no header.
            holder.binding.header.visibility = View.VISIBLE
        } else {
            holder.binding.container.visibility = View.VISIBLE
            holder.binding.header.visibility = View.GONE
        }

        // Highlighted features get their own drawable, which is set on titleIcon further down.
        val iconReference =
            if (currentItem.isHighlighted()) R.drawable.ic_feature_highlighted else R.drawable.ic_feature


        // The badge can only be attached once the target view has been laid out.
        val badge = holder.itemView.requireViewById<View>(R.id.featureBadge)
        // Row views are reused, so any badge left by the item bound here before is removed first,
        // whatever the new item needs.
        detachBadge(badge)
        // Not laid out yet, or a layout is pending: the listener attaches later and checks
        // hasBadge itself, so it is added even for items without a badge.
        if (ViewCompat.isLaidOut(badge).not()|| badge.isLayoutRequested) {
            badge.addOnLayoutChangeListener(BadgeLayoutListener(currentItem, this, holder))
        } else {
            if (currentItem.hasBadge()) {
                attachBadge(
                    holder.itemView.context, holder.itemView.requireViewById<View>(R.id.featureBadge)
                )
            }
        }


        holder.binding.titleIcon.setImageDrawable(AppCompatResources.getDrawable(holder.binding.root
                                                                 .getContext(),
                iconReference))

        // Both branches set visibility, so a reused row never keeps the previous item's action
        // icon state.
        holder.binding.actionIcon.visibility = if (currentItem.getIcon() != null) {
            View.VISIBLE
        } else {
            View.GONE
        }
    }

    /**
     * Builds a badge with the app's text and background colours anchored at the bottom start,
     * replaces any badge already on targetView, and keeps the drawable in the view's tag so
     * detachBadge can find it.
     */
    private fun attachBadge(context: Context, targetView: View, ) {
        val badgeDrawable = BadgeDrawable.create(context)
        badgeDrawable.badgeTextColor =
            ContextCompat.getColor(context, R.color.badge_text)
        badgeDrawable.backgroundColor =
            ContextCompat.getColor(context, R.color.badge_background)
        badgeDrawable.badgeGravity = BadgeDrawable.BOTTOM_START
        detachBadge(targetView)
        BadgeUtils.attachBadgeDrawable(badgeDrawable, targetView)
        targetView.setTag(R.id.featureBadge, badgeDrawable)
    }

    /**
     * Detaches the BadgeDrawable held in the tag, if there is one, and always clears the tag; on a
     * view with no badge it only clears the tag.
     */
    private fun detachBadge(targetView: View) {
        (targetView.getTag(R.id.featureBadge) as? BadgeDrawable)?.let {
            BadgeUtils.detachBadgeDrawable(it, targetView)
        }
        targetView.setTag(R.id.featureBadge, null)
    }
}
