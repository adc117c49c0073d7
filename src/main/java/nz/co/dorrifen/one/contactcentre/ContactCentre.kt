/*
 * Adapts a list of features to RecyclerView rows, each inflated from the contact centre binding.
 * Binding a row gives its layout the feature at that position and the click handler, so the layout
 * can pass a tapped feature to onFeatureSelected. The list is fixed at construction, and the row
 * count is its size.
 */
package nz.co.dorrifen.one.contactcentre

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding.ContactCentreBinding
import nz.co.dorrifen.one.features.FeatureModel

/**
 * The contact centre's rows, one feature each; a tapped row goes to the handler.
 */
class ContactCentre(
    private val features: List<FeatureModel>,
    private val handler: FeatureClickHandler,
) : RecyclerView.Adapter<ContactCentre.FeatureViewHolder>() {

    interface FeatureClickHandler {
        fun onFeatureSelected(feature: FeatureModel?)
    }

    class FeatureViewHolder(val binding: ContactCentreBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FeatureViewHolder =
        FeatureViewHolder(ContactCentreBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun getItemCount(): Int = features.size

    override fun onBindViewHolder(holder: FeatureViewHolder, position: Int) {
        holder.binding.setFeatureFlags(features[position])
        holder.binding.setContactCentre(handler)
        // Applies the new variables at once instead of on the next frame, so a recycled row does
        // not briefly show its previous feature.
        holder.binding.executePendingBindings()
    }
}
